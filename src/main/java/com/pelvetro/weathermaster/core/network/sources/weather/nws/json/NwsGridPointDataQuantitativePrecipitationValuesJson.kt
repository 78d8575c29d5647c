/*
 * One precipitation entry, pairing the raw validTime string with a numeric value.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsGridPointDataQuantitativePrecipitationValuesJson(
    val validTime: String,
    val value: Double
)
