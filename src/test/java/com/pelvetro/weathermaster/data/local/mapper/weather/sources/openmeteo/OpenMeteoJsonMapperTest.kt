/*
 * Maps one Open-Meteo response with 48 hourly entries and two days into the domain model. It
 * checks that each day's condition is computed from the 24 hours starting at that day's own
 * timestamp. Day 0 has no rainy hours. Day 1 has exactly 6 rainy hours spread through it, the
 * quarter needed for a "with rain" result. Both days carry the same daily code, so the difference
 * can only come from the hours.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather.sources.openmeteo

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoCurrentForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoDailyForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoHourlyForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoWeatherJson
import org.junit.Assert.assertEquals
import org.junit.Test

/** A day's condition is computed from that day's own 24 hours, not from the hour before it. */
class OpenMeteoJsonMapperTest {
    @Test
    fun dailyConditionReadsTheDaysOwnHours() {
        val day0 = 1_718_928_000L // 2024-06-21T00:00Z
        // Every index is between 24 and 47, so all fall in day 1 and none in day 0. Hour 24, right
        // after day 0, stays dry.
        val rainyHours = setOf(25, 29, 33, 38, 43, 47) // 6 of day 1's 24 hours: a quarter
        // Timestamps are in epoch seconds, one per hour from day0.
        val times = (0 until 48).map { day0 + it * 3600L }
        // Rainy hours get 61 and all others 0; the only difference between the two days is this
        // hourly code.
        val codes = times.indices.map { if (it in rainyHours) 61 else 0 }
        val nulls = times.map { null }
        val json = OpenMeteoWeatherJson(
            utcOffsetSeconds = 0,
            current = OpenMeteoCurrentForecastJson(day0, 15.0, 60.0, 15.0, 0, 0.0, 1013.0, 5.0, 180.0, 3.0),
            hourly = OpenMeteoHourlyForecastJson(
                times, times.map { 15.0 }, nulls, nulls, times.map { 0.0 }, nulls, codes, nulls, nulls, nulls, nulls
            ),
            daily = OpenMeteoDailyForecastJson(
                listOf(day0, day0 + 86_400), listOf(0, 0), listOf(20.0, 20.0), listOf(10.0, 10.0), listOf(null, null),
                listOf(0.0, 1.0), listOf(null, null), listOf(null, null), listOf(null, null), listOf(null, null)
            )
        )
        val location = Location("x", "London", 51.5, -0.12, "United Kingdom", "UTC", "GB")

        val daily = json.toDomain(location).daily

        assertEquals(WeatherCondition.CLEAR_SKY, daily[0].weatherCondition)
        // Six rainy hours spread over a clear day meet the quarter threshold, giving clear with
        // rain.
        assertEquals(WeatherCondition.CLEAR_WITH_RAIN, daily[1].weatherCondition)
    }
}
