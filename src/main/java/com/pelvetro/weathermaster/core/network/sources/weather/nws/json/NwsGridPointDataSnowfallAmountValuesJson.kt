/*
 * One snowfall entry, the same shape as the precipitation and temperature entries.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsGridPointDataSnowfallAmountValuesJson(
    val validTime: String,
    val value: Double
)
