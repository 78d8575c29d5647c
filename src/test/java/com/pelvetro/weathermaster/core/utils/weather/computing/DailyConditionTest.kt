/*
 * Pins down how the day's summary condition is picked from its hourly conditions and the
 * provider's daily code. Hours are built in blocks, such as 12 clear then 12 rain, and the day is
 * read as two 12-hour halves. Each half gets its commonest sky, with ties going to the heavier
 * one. Different halves give a "then" condition, and rain in at least a quarter of the hours
 * across the day gives a "with rain" one. Some daily codes, and an empty hour list, bypass the
 * hours entirely.
 */
package com.pelvetro.weathermaster.core.utils.weather.computing

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.CLEAR_SKY
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.HEAVY_RAIN
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.LIGHT_SNOW
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.MOSTLY_CLEAR
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.OVERCAST
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.PARTLY_CLOUDY
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.RAIN
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.THUNDERSTORM
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition.VERY_HOT
import org.junit.Assert.assertEquals
import org.junit.Test

/** The day's condition from its 24 hourly ones. */
class DailyConditionTest {
    /**
     * Expands count-condition pairs into a flat hour list in order; for example, (16 to OVERCAST,
     * 8 to PARTLY_CLOUDY) gives 24 entries, the first 16 overcast.
     */
    private fun hours(vararg parts: Pair<Int, WeatherCondition>) = parts.flatMap { (n, c) -> List(n) { c } }

    @Test
    fun dayConditionFromHours() {
        // One sky all day: the daily code when it belongs to that sky, else the commonest hourly one.
        assertEquals(MOSTLY_CLEAR, computeDailyWeatherCondition(hours(24 to CLEAR_SKY), MOSTLY_CLEAR))
        // RAIN does not fit an all-cloud day, so the commonest hourly sky wins: 16 overcast
        // against 8 partly cloudy.
        assertEquals(OVERCAST, computeDailyWeatherCondition(hours(16 to OVERCAST, 8 to PARTLY_CLOUDY), RAIN))
        // Halves that differ: clear morning, rainy afternoon; snow turning to cloud.
        assertEquals(WeatherCondition.CLEAR_THEN_RAIN, computeDailyWeatherCondition(hours(12 to CLEAR_SKY, 12 to RAIN), CLEAR_SKY))
        // The first half (hours 0–11) is all snow. The second half has 2 snow and 10 overcast
        // hours, so cloud is the commonest there.
        assertEquals(WeatherCondition.SNOW_THEN_CLOUDY, computeDailyWeatherCondition(hours(14 to LIGHT_SNOW, 10 to OVERCAST), LIGHT_SNOW))
        // Cloud all day with rain in 6 of 24 hours (a quarter) spread over both halves.
        val showers = hours(3 to OVERCAST, 3 to RAIN, 9 to PARTLY_CLOUDY, 3 to HEAVY_RAIN, 6 to OVERCAST)
        // First half: 3 overcast, 3 rain, 6 partly cloudy. Second half: 3 partly cloudy, 3 heavy
        // rain, 6 overcast. Both halves are cloudy, and the 6 rainy hours reach 24 / 4.
        assertEquals(WeatherCondition.CLOUDY_WITH_RAIN, computeDailyWeatherCondition(showers, OVERCAST))
        // 5 of 24 rainy hours is under a quarter: plain cloud.
        assertEquals(OVERCAST, computeDailyWeatherCondition(hours(4 to OVERCAST, 5 to RAIN, 15 to OVERCAST), OVERCAST))
        // A tie within a half goes to the heavier sky.
        assertEquals(WeatherCondition.RAIN_THEN_CLEAR, computeDailyWeatherCondition(hours(6 to CLEAR_SKY, 6 to RAIN, 12 to CLEAR_SKY), CLEAR_SKY))
        // Thunderstorm and very hot days, and days without hours, keep the daily code.
        assertEquals(THUNDERSTORM, computeDailyWeatherCondition(hours(24 to CLEAR_SKY), THUNDERSTORM))
        assertEquals(VERY_HOT, computeDailyWeatherCondition(hours(24 to RAIN), VERY_HOT))
        assertEquals(RAIN, computeDailyWeatherCondition(emptyList(), RAIN))
    }
}
