/*
 * Wraps the details object of a forecast step's instant readings.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

data class MetNorwayForecastInstantJson(
    val details: MetNorwayForecastDetailsJson
)
