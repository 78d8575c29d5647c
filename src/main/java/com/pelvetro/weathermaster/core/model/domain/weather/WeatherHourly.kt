package com.pelvetro.weathermaster.core.model.domain.weather

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection

/**
 * One forecast hour: °C, km/h, rain in mm, snowfall in cm; time in epoch milliseconds.
 */
data class WeatherHourly(
    val temperature: Double,
    val windSpeed: Double?,
    val windDirection: WindDirection?,
    val rain: Double,
    val snowfall: Double?,
    val uvIndex: Double?,
    val weatherCondition: WeatherCondition,
    val time: Long,
    val precipitationProbability: Int?
)
