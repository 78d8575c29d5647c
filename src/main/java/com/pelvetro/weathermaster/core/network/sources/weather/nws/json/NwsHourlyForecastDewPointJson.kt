/*
 * Holds one dew point reading as a single numeric value.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsHourlyForecastDewPointJson(
    val value: Double
)
