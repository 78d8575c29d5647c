package com.pelvetro.weathermaster.core.network.sources.search.geonames.json

import com.google.gson.annotations.SerializedName

/**
 * An error answer (e.g. a bad username) carries no "geonames"; the default keeps that an empty list.
 */
data class GeoNamesSearchJson(
    val geonames: List<GeoNamesSearchResultJson> = emptyList()
)

/**
 * GeoNames sends lat and lng as strings; Gson reads them as numbers.
 */
data class GeoNamesSearchResultJson(
    val name: String,
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lng")
    val longitude: Double,
    val countryName: String,
    val countryCode: String?,
    @SerializedName("adminName1")
    val state: String?
)
