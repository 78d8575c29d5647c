/*
 * Sets Fahrenheit and miles per hour through the units dialogs. It then checks the shown values
 * against the cached Celsius and km/h weather, converted in the test. The check runs once in the
 * same activity and once in a freshly launched one, which shows the choice is stored.
 */
package com.pelvetro.weathermaster.settings

import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.test.core.app.ActivityScenario
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.MainActivity
import com.pelvetro.weathermaster.TestServer
import kotlin.math.roundToInt
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 11: Fahrenheit and mph chosen under appearance → units show on the main and daily screens, after a restart too. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UnitsTest {
    init {
        TestServer.server
        AppTestSupport.saveLocations(AppTestSupport.london)
    }

    /**
     * Empty rule: the test launches MainActivity itself, twice, through ActivityScenario, and the
     * rule finds the compose content of whichever activity is running.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Example: 21.3 °C gives 21.3 * 9 / 5 + 32 = 70.34, which rounds to 70.
     */
    private fun fahrenheit(celsius: Double) = (celsius * 9 / 5 + 32).roundToInt()

    /** Main: current "feels like" and today's max/min; daily page of day 1: its max/min and wind in mph. */
    private fun assertFahrenheitAndMph() {
        val weather = cachedWeather(AppTestSupport.london.id)
        val today = weather.daily[0]
        rule.waitForText("Feels like ${fahrenheit(weather.current.feelsLike!!)}°")
        rule.onNodeWithText("Max ${fahrenheit(today.temperatureMax)}° · Min ${fahrenheit(today.temperatureMin)}°").assertExists()

        val day = weather.daily[1]
        rule.openDay(1)
        // The daily page reads the units from the database apart from the weather.
        rule.waitForText("mph")
        val header = rule.onNodeWithText("London").onSiblings()
        header.filterToOne(hasText("${fahrenheit(day.temperatureMax)}°")).assertExists()
        header.filterToOne(hasText("${fahrenheit(day.temperatureMin)}°")).assertExists()
        val wind = rule.onNodeWithText("Wind").onSiblings()
        // The cached wind speed is in km/h; dividing by 1.609344 gives mph, for example 20.0 →
        // 12.43 → 12.
        wind.filterToOne(hasText("${(day.windSpeed!! / 1.609344).roundToInt()}")).assertExists()
        wind.filterToOne(hasText("mph")).assertExists()
        rule.navigateUp()
    }

    @Test
    fun fahrenheitAndMphShowEverywhereAndAreKept() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForWeather()
            rule.openSettings()
            rule.tap("Appearance")
            rule.tap("Units")
            rule.choose("Temperature unit", "Fahrenheit")
            rule.choose("Wind speed unit", "Miles per hour")
            rule.waitForText("Fahrenheit")
            // The three ups leave units, appearance and settings, so the assertions start on the
            // main screen.
            repeat(3) { rule.navigateUp() }
            assertFahrenheitAndMph()
        }
        // The second launch reads the saved units again from storage, so passing the same
        // assertions shows the choice survived the restart.
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForWeather()
            assertFahrenheitAndMph()
        }
    }
}
