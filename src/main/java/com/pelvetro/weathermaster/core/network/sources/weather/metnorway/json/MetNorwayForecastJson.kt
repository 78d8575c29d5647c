/*
 * Root of the forecast response; only its properties object is mapped.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

data class MetNorwayForecastJson(
    val properties: MetNorwayForecastPropertiesJson
)
