/*
 * Gson shapes for a grid cell's stations list, reduced to the identifiers the observation call
 * needs.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * Observation stations of a grid cell, nearest first.
 */
data class NwsStationsJson(
    val features: List<NwsStationFeatureJson>
)

data class NwsStationFeatureJson(
    val properties: NwsStationPropertiesJson
)

/**
 * Only stationIdentifier is read from each station.
 */
data class NwsStationPropertiesJson(
    val stationIdentifier: String
)
