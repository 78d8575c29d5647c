/*
 * Runs the app under Robolectric through MainActivity and checks the main screen against the
 * weather the app itself stored. Each test seeds places with AppTestSupport, launches the activity
 * with ActivityScenario, and lets the empty compose rule attach to it. Loading happens off the
 * test thread, so the tests wait for text before they check anything. Expected strings are worked
 * out from the stored rows rather than written in, so they hold for whatever TestServer returns.
 * The two drawing tests sample captured pixels, and the last one edits stored rows between two
 * launches.
 */
package com.pelvetro.weathermaster.main

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.core.model.weather.toLabel
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository
import kotlin.math.abs
import kotlin.math.roundToInt
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 5: the active place's weather from its own source (MET Norway, NWS, Open-Meteo), with
 * hourly card, daily list and blocks including air quality, in the chosen units.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {
    /**
     * The value is discarded; the read only forces TestServer to initialise before any rule or
     * test body runs.
     */
    init {
        TestServer.server
    }

    /**
     * An empty rule launches no activity; each test launches MainActivity itself, and the rule
     * then finds it.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun eachPlaceShowsItsWeatherFromItsSourceInTheChosenUnits() {
        AppTestSupport.saveLocations(AppTestSupport.oslo, AppTestSupport.newYork, AppTestSupport.london)
        // The units are written before launch, so the first screen the activity shows already uses
        // Fahrenheit, mph and inHg.
        withDatabase {
            WeatherUnitsRepository(it.weatherUnitsDao()).updateUnits(
                WeatherUnits(TemperatureUnits.FAHRENHEIT, WindSpeedUnits.MPH, DistanceUnits.MI, PressureUnits.INHG, PrecipitationUnits.INCH)
            )
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            var header = "Oslo, Oslo, Norway"
            showsWeatherOf(AppTestSupport.oslo, header)
            // Each round taps the current header to open the list of places, picks the next place
            // by name, and then expects that place's full header.
            for ((place, next) in listOf(
                AppTestSupport.newYork to "New York, New York, United States",
                AppTestSupport.london to "London, England, United Kingdom"
            )) {
                rule.onNodeWithText(header).performClick()
                rule.onNodeWithText(place.name).performClick()
                header = next
                showsWeatherOf(place, header)
            }
        }
    }

    private fun showsWeatherOf(place: Location, header: String) {
        // The ten-second waits cover the fetch. The header and source name must each appear
        // exactly once, but Air quality may appear in more than one node.
        rule.waitUntilExactlyOneExists(hasText(header), 10_000)
        rule.waitUntilExactlyOneExists(hasText(place.source.displayName), 10_000)
        rule.waitUntilAtLeastOneExists(hasText("Air quality"), 10_000)
        // The stored weather is read only after the screen shows it, so the fetch has finished
        // writing its rows; !! fails the test if nothing was stored.
        val weather = withDatabase { it.locations().getWeatherForLocation(place.id) }!!
        // Turns a stored Celsius value into the text the screen should show in Fahrenheit. For
        // example, 10.0 gives 10 × 9 / 5 + 32 = 50, shown as "50°", and -3.4 gives 25.88, rounded
        // to "26°". A null value fails the test through !!.
        fun f(celsius: Double?) = "${(celsius!! * 9 / 5 + 32).roundToInt()}°"
        // The first daily row counts as today. Its max and min must appear both in the summary
        // line and in the daily list.
        val today = weather.daily.first()
        rule.onNodeWithText(weather.current.weatherCondition.toLabel(ApplicationProvider.getApplicationContext())).assertExists()
        // The units come from the database apart from the weather.
        rule.waitUntilExactlyOneExists(hasText("Feels like ${f(weather.current.feelsLike)}"), 10_000)
        rule.onNodeWithText("Max ${f(today.temperatureMax)} · Min ${f(today.temperatureMin)}").assertExists()
        rule.onNodeWithText("Hourly forecast").assertExists()
        // One node of the daily list must hold both the day label and the max / min pair, for
        // example "Today" with "50° / 41°".
        rule.onNode(hasText("Today") and hasText("${f(today.temperatureMax)} / ${f(today.temperatureMin)}")).assertExists()
        // Pressure and wind speed have no derived value to compare here, so only their unit labels
        // are checked.
        rule.onNodeWithText("inHg").assertExists()
        rule.onNodeWithText("mph").assertExists()
    }

    /** In the Dark theme the Refresh and info buttons take the light colour of the text beside them. */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun refreshAndInfoIconsStayReadableInTheDarkTheme() {
        AppTestSupport.saveLocations(AppTestSupport.london)
        ActivityScenario.launch(MainActivity::class.java).use {
            // "Updated Just now" appears once the fetch has stored its weather, so the icons are
            // sampled in their final state.
            rule.waitUntilExactlyOneExists(hasText("Updated Just now"), 10_000)
            for (button in listOf("Refresh", "Weather sources info")) {
                val pixels = rule.onNodeWithContentDescription(button).captureToImage().toPixelMap()
                // Takes the lightest pixel anywhere in the button's captured image. An icon drawn
                // dark on the dark background would stay near 0, while a light icon passes the 0.5
                // threshold.
                val lightest = (0 until pixels.width).maxOf { x -> (0 until pixels.height).maxOf { y -> pixels[x, y].luminance() } }
                assertTrue("$button: $lightest", lightest > 0.5f)
            }
        }
    }

    /**
     * The blocks draw the stored day: 1010 hPa gives the moderate arc, which reaches the top, and a
     * moon that has set and rises later rests at the start of its arc, not in the sky.
     */
    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pressureArcAndMoonFollowTheStoredWeather() {
        // The method's qualifiers make the screen 3000dp tall instead of the class's 891dp, so the
        // blocks further down fall inside the captured root image.
        val london = AppTestSupport.london
        AppTestSupport.saveLocations(london)
        // The first launch only fetches and stores London's weather. It is closed before the rows
        // are edited, so the second launch reads the edited values.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilExactlyOneExists(hasText("Updated Just now"), 10_000)
        }
        // Both moon times come from one timestamp, so the moon set two hours (7,200,000 ms) before
        // now and rises two hours after it.
        val now = System.currentTimeMillis()
        withDatabase {
            // 1010.4 hPa is stored, and the screen is expected to show it as "1010".
            it.openHelper.writableDatabase.execSQL(
                "UPDATE weather_current SET pressureMsl = ? WHERE locationId = ?", arrayOf<Any>(1010.4, london.id)
            )
            // The subquery limits the change to London's earliest daily row, the one treated as
            // today.
            it.openHelper.writableDatabase.execSQL(
                "UPDATE weather_daily SET moonset = ?, moonrise = ? WHERE locationId = ? AND time = " +
                    "(SELECT MIN(time) FROM weather_daily WHERE locationId = ?)",
                arrayOf<Any>(now - 7_200_000, now + 7_200_000, london.id, london.id)
            )
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntilExactlyOneExists(hasText("1010"), 10_000)
            // boundsInRoot is in pixels, the same space as the captured root image, so these
            // bounds index the pixel map directly.
            val header = rule.onNodeWithText("Pressure").fetchSemanticsNode().boundsInRoot
            val x = rule.onNodeWithText("1010").fetchSemanticsNode().boundsInRoot.center.x.toInt()
            val moon = rule.onNodeWithText("Moon").fetchSemanticsNode().boundsInRoot
            val pixels = rule.onRoot().captureToImage().toPixelMap()
            // The arc is tinted with the theme's primary colour, its track with a grey.
            val arcAtTop = ((header.top.toInt() - 32) until (header.top.toInt() - 8)).any { y ->
                pixels[x, y].run { maxOf(red, green, blue) - minOf(red, green, blue) } > 0.25f
            }
            assertTrue(arcAtTop)
            // The moon's own colour, #9FA8DA, appears nowhere in the sky beside and below the header.
            val moonInSky = (moon.left.toInt() - 11 until moon.left.toInt() + 120).any { px ->
                (moon.bottom.toInt() until moon.bottom.toInt() + 60).any { py ->
                    pixels[px, py].run { abs(red - 0.624f) + abs(green - 0.659f) + abs(blue - 0.855f) < 0.05f }
                }
            }
            assertFalse(moonInSky)
        }
    }
}
