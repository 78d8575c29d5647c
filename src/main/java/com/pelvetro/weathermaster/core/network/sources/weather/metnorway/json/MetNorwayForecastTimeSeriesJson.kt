/*
 * Pairs one time step's time string with its forecast data.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

data class MetNorwayForecastTimeSeriesJson(
    val time: String,
    val data: MetNorwayForecastDataJson
)
