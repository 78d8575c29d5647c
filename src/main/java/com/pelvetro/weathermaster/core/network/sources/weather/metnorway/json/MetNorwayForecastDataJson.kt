/*
 * Holds one forecast time step: instant readings plus summaries for the next one, six and twelve
 * hours.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

import com.google.gson.annotations.SerializedName

/**
 * All three periods reuse one nullable type.
 */
data class MetNorwayForecastDataJson(
    val instant: MetNorwayForecastInstantJson,

    @field:SerializedName("next_1_hours")
    val nextHour: MetNorwayForecastNextHourJson?,

    @field:SerializedName("next_6_hours")
    val next6Hours: MetNorwayForecastNextHourJson?,

    @field:SerializedName("next_12_hours")
    val next12Hours: MetNorwayForecastNextHourJson?
)
