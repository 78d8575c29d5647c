/*
 * Wraps the precipitation series as a list of timed value entries.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsGridPointDataQuantitativePrecipitationJson(
    val values: List<NwsGridPointDataQuantitativePrecipitationValuesJson>
)
