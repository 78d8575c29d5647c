/*
 * Lists the forecast time steps, read from the timeseries key into data.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

import com.google.gson.annotations.SerializedName

data class MetNorwayForecastPropertiesJson(
    @field:SerializedName("timeseries")
    val data: List<MetNorwayForecastTimeSeriesJson>
)
