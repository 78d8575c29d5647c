/*
 * Holds one forecast day. Temperatures, rain sum, condition and the sun and moon times are always
 * set, while values a source may lack are nullable.
 */
package com.pelvetro.weathermaster.core.model.domain.weather

import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection

/**
 * One forecast day: time is the local midnight of the day; sunrise, sunset, moonrise and moonset
 * are epoch milliseconds, 0 when the event does not happen that day.
 */
data class WeatherDaily(
    val temperatureMin: Double,
    val temperatureMax: Double,
    val windSpeed: Double?,
    val windDirection: WindDirection?,
    val rainSum: Double,
    val snowfallSum: Double?,
    val uvIndexMax: Double?,
    val weatherCondition: WeatherCondition,
    val time: Long,
    val precipitationProbabilityMax: Int?,
    val sunrise: Long,
    val sunset: Long,
    val moonrise: Long,
    val moonset: Long,
    val moonPhase: MoonPhase
) {
    /**
     * Only null is invalid, so a maximum of 0.0 still counts. isDay in WeatherCondition.kt reads
     * the 0 convention for sunrise and sunset.
     */
    val isUvIndexMaxValid: Boolean get() = uvIndexMax != null
}
