package com.pelvetro.weathermaster.core.network.sources.weather.nws.json.bundle

import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsCurrentForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsGridPointDataJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsHourlyForecastJson

/**
 * The four NWS answers that together make one Weather.
 */
data class NwsWeatherJsonBundle(
    val nwsForecastJson: NwsForecastJson,
    val currentForecastJson: NwsCurrentForecastJson,
    val hourlyForecastJson: NwsHourlyForecastJson,
    val gridPointDataJson: NwsGridPointDataJson
)
