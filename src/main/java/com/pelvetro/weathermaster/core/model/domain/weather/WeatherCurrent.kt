/*
 * Holds a location's current conditions. Fields a source may omit are nullable, while humidity,
 * time and condition are always present.
 */
package com.pelvetro.weathermaster.core.model.domain.weather

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection

/**
 * Current conditions in base units: °C, km/h, hPa, metres, %. time is the observation time and
 * lastUpdatedInMilli the moment the data was fetched, both epoch milliseconds.
 */
data class WeatherCurrent(
    val temperature: Double?,
    val humidity: Double,
    val windSpeed: Double?,
    val windDirection: WindDirection?,
    val pressureMsl: Double?,
    val visibility: Int?,
    val cloudCover: Double?,
    val uvIndex: Double?,
    val weatherCondition: WeatherCondition,
    val feelsLike: Double?,
    val time: Long,
    val dewPoint: Double?,
    val utcOffsetSeconds: Long?,
    val lastUpdatedInMilli: Long
) {
    /**
     * These flags test only for null: a UV index of 0.0 or a visibility of 0 still counts as
     * valid, and humidity, which is never null, has no flag.
     */
    val isUvIndexValid: Boolean get() = uvIndex != null
    val isPressureValid: Boolean get() = pressureMsl != null
    val isVisibilityValid: Boolean get() = visibility != null
    val isWindSpeedValid: Boolean get() = windSpeed != null
}
