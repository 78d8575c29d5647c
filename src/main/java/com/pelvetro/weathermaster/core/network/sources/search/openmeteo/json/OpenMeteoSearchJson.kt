package com.pelvetro.weathermaster.core.network.sources.search.openmeteo.json

import com.google.gson.annotations.SerializedName

/**
 * The server leaves out "results" when nothing matches; the default keeps that an empty list.
 */
data class OpenMeteoSearchJson(
    val results: List<OpenMeteoSearchResultJson> = emptyList()
)

/**
 * admin1 is the state or region, admin2 the district below it.
 */
data class OpenMeteoSearchResultJson(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val country: String,
    @SerializedName("country_code")
    val countryCode: String?,
    val timezone: String,
    @SerializedName("admin1")
    val state: String?,
    @SerializedName("admin2")
    val district: String?
)
