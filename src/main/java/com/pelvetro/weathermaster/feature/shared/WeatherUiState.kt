package com.pelvetro.weathermaster.feature.shared

import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits

/**
 * isInitialized turns true once the saved locations are known and the active one's first fetch
 * has ended; weather stays null until a fetch or the cache gives some.
 */
data class WeatherUiState(
    val locations: List<Location> = emptyList(),
    val activeLocation: Location? = null,
    val weather: Weather? = null,
    val airQuality: AirQuality? = null,
    val units: WeatherUnits = WeatherUnits(),
    val blocks: List<WeatherBlock> = emptyList(),
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false
)
