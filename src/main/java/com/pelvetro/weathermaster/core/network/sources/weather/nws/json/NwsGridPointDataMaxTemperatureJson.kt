package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * Daytime highs in °C.
 */
data class NwsGridPointDataMaxTemperatureJson(
    val values: List<NwsGridPointDataMaxTemperatureValuesJson>
)
