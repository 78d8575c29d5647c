package com.pelvetro.weathermaster.feature.daily

import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits

/**
 * The weather of the shown location (null until loaded), the chosen units and every block of both
 * screens.
 */
data class DailyScreenUiState(
    val weather: Weather? = null,
    val units: WeatherUnits = WeatherUnits(),
    val blocks: List<WeatherBlock> = emptyList()
)
