package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * Overnight lows in °C.
 */
data class NwsGridPointDataMinTemperatureJson(
    val values: List<NwsGridPointDataMinTemperatureValuesJson>
)
