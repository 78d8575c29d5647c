/*
 * Holds the symbol code, read from symbol_code, that summarizes a forecast period's weather.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

import com.google.gson.annotations.SerializedName

data class MetNorwayForecastNextHourSummaryJson(
    @field:SerializedName("symbol_code")
    val symbolCode: String
)
