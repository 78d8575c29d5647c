/*
 * Office id plus grid X and Y; officeId is read from JSON gridId.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

import com.google.gson.annotations.SerializedName

data class NwsGridPointsValuesJson(
    @SerializedName("gridId")
    val officeId: String,
    val gridX: Long,
    val gridY: Long
)
