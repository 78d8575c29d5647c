package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * Snowfall series, shaped the same as [NwsGridPointDataQuantitativePrecipitationJson].
 */
data class NwsGridPointDataSnowfallAmountJson(
    val values: List<NwsGridPointDataSnowfallAmountValuesJson>
)
