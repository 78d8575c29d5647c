/*
 * One grid high: its °C value and the interval it covers.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsGridPointDataMaxTemperatureValuesJson(
    val validTime: String,
    val value: Double
)
