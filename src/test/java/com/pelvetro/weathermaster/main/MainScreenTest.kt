package com.pelvetro.weathermaster.main

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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
import kotlin.math.roundToInt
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
    init {
        TestServer.server
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun eachPlaceShowsItsWeatherFromItsSourceInTheChosenUnits() {
        AppTestSupport.saveLocations(AppTestSupport.oslo, AppTestSupport.newYork, AppTestSupport.london)
        withDatabase {
            WeatherUnitsRepository(it.weatherUnitsDao()).updateUnits(
                WeatherUnits(TemperatureUnits.FAHRENHEIT, WindSpeedUnits.MPH, DistanceUnits.MI, PressureUnits.INHG, PrecipitationUnits.INCH)
            )
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            var header = "Oslo, Oslo, Norway"
            showsWeatherOf(AppTestSupport.oslo, header)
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
        rule.waitUntilExactlyOneExists(hasText(header), 10_000)
        rule.waitUntilExactlyOneExists(hasText(place.source.displayName), 10_000)
        rule.waitUntilAtLeastOneExists(hasText("Air quality"), 10_000)
        val weather = withDatabase { it.locations().getWeatherForLocation(place.id) }!!
        fun f(celsius: Double?) = "${(celsius!! * 9 / 5 + 32).roundToInt()}°"
        val today = weather.daily.first()
        rule.onNodeWithText(weather.current.weatherCondition.toLabel(ApplicationProvider.getApplicationContext())).assertExists()
        // The units come from the database apart from the weather.
        rule.waitUntilExactlyOneExists(hasText("Feels like ${f(weather.current.feelsLike)}"), 10_000)
        rule.onNodeWithText("Max ${f(today.temperatureMax)} · Min ${f(today.temperatureMin)}").assertExists()
        rule.onNodeWithText("Hourly forecast").assertExists()
        rule.onNode(hasText("Today") and hasText("${f(today.temperatureMax)} / ${f(today.temperatureMin)}")).assertExists()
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
            rule.waitUntilExactlyOneExists(hasText("Updated Just now"), 10_000)
            for (button in listOf("Refresh", "Weather sources info")) {
                val pixels = rule.onNodeWithContentDescription(button).captureToImage().toPixelMap()
                val lightest = (0 until pixels.width).maxOf { x -> (0 until pixels.height).maxOf { y -> pixels[x, y].luminance() } }
                assertTrue("$button: $lightest", lightest > 0.5f)
            }
        }
    }
}
