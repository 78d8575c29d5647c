/*
 * Precipitation amount for one forecast period; null when the response omits it.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

import com.google.gson.annotations.SerializedName

data class MetNorwayForecastNextHourDetailsJson(
    @field:SerializedName("precipitation_amount")
    val precipitationAmount: Double?
)
