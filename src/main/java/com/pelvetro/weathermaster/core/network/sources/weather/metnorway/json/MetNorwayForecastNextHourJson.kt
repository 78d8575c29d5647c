/*
 * Describes one forecast period by its symbol summary and precipitation details.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

data class MetNorwayForecastNextHourJson(
    val summary: MetNorwayForecastNextHourSummaryJson,
    val details: MetNorwayForecastNextHourDetailsJson
)
