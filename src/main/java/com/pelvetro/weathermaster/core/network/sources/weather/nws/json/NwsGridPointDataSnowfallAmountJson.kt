package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * Snowfall series, shaped the same as the precipitation wrapper above.
 */
data class NwsGridPointDataSnowfallAmountJson(
    val values: List<NwsGridPointDataSnowfallAmountValuesJson>
)
