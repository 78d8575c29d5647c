/*
 * Unit tests for two pure lookups: mapping degrees to an eight-point compass direction, and
 * listing the weather sources offered for a country code.
 */
package com.pelvetro.weathermaster.core.model

import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.sources.getWeatherSourcesForCountry
import com.pelvetro.weathermaster.core.model.sources.getWeatherSourcesGlobal
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection.Companion.toWindDirectionFromDegrees
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WindAndSourcesTest {
    @Test
    fun windDirectionIsTheNearestCompassPoint() {
        // Each point covers 45° centred on its heading, with the lower edge included. So 22.4
        // stays N, 22.5 becomes NE, and 337.5 wraps back to N. Values past 360 and negative ones
        // are expected to wrap around, so 450 reads as E and -90 as W.
        val expected = mapOf(
            0.0 to WindDirection.N, 22.4 to WindDirection.N, 22.5 to WindDirection.NE, 90.0 to WindDirection.E,
            134.0 to WindDirection.SE, 180.0 to WindDirection.S, 225.0 to WindDirection.SW, 270.0 to WindDirection.W,
            300.0 to WindDirection.NW, 337.4 to WindDirection.NW, 337.5 to WindDirection.N, 359.9 to WindDirection.N,
            360.0 to WindDirection.N, 450.0 to WindDirection.E, -45.0 to WindDirection.NW, -90.0 to WindDirection.W
        )
        expected.forEach { (degrees, direction) -> assertEquals("$degrees°", direction, toWindDirectionFromDegrees(degrees)) }
        // An integer argument is accepted too, while null and NaN give no direction at all.
        assertEquals(WindDirection.SW, toWindDirectionFromDegrees(210))
        assertNull(toWindDirectionFromDegrees(null))
        assertNull(toWindDirectionFromDegrees(Double.NaN))
        // toDegrees returns the heading as a Float, 225 for SW.
        assertEquals(225f, WindDirection.toDegrees(WindDirection.SW))
    }

    @Test
    fun sourcesOfferedForACountry() {
        // Country codes match regardless of case, and a code with no regional source (or a null
        // code) yields an empty list.
        assertEquals(listOf(WeatherSource.NWS), getWeatherSourcesForCountry("US"))
        assertEquals(listOf(WeatherSource.NWS), getWeatherSourcesForCountry("us"))
        // Passing the code as the message makes a failure name the country that broke.
        listOf("NO", "SE", "DK", "FI", "IS").forEach { assertEquals(it, listOf(WeatherSource.MET_NORWAY), getWeatherSourcesForCountry(it)) }
        assertEquals(emptyList<WeatherSource>(), getWeatherSourcesForCountry("GB"))
        assertEquals(emptyList<WeatherSource>(), getWeatherSourcesForCountry(null))
        // NWS serves only the US, so it is never offered globally.
        assertEquals(listOf(WeatherSource.OPEN_METEO, WeatherSource.MET_NORWAY), getWeatherSourcesGlobal())
    }
}
