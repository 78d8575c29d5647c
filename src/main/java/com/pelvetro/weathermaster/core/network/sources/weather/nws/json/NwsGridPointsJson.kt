/*
 * Wraps the gridpoint result; Gson fills points from the JSON key properties.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

import com.google.gson.annotations.SerializedName

data class NwsGridPointsJson (
    @SerializedName("properties")
    val points: NwsGridPointsValuesJson
)
