/*
 * One minimum-temperature entry: its validTime string and numeric value.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsGridPointDataMinTemperatureValuesJson(
    val validTime: String,
    val value: Double
)
