/*
 * Top-level hourly forecast response, exposing only its properties object of periods.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsHourlyForecastJson(
    val properties: NwsHourlyForecastPeriodsJson
)
