/*
 * Bundles one location's current, hourly and daily forecast into a single value.
 */
package com.pelvetro.weathermaster.core.model.domain.weather

import com.pelvetro.weathermaster.core.model.domain.location.Location

data class Weather(
    val location: Location,
    val current: WeatherCurrent,
    val hourly: List<WeatherHourly>,
    val daily: List<WeatherDaily>
)
