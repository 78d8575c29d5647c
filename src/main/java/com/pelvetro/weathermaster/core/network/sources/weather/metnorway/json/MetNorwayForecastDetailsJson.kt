/*
 * Maps the instant weather readings of one time step from snake_case JSON keys to Kotlin
 * properties.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json

import com.google.gson.annotations.SerializedName

data class MetNorwayForecastDetailsJson(
    @field:SerializedName("air_pressure_at_sea_level")
    val pressureMsl: Double,

    @field:SerializedName("air_temperature")
    val temperature: Double,

    @field:SerializedName("dew_point_temperature")
    val dewPoint: Double,

    @field:SerializedName("relative_humidity")
    val relativeHumidity: Double,

    @field:SerializedName("ultraviolet_index_clear_sky")
    val uvIndex: Double,

    @field:SerializedName("wind_speed")
    val windSpeed: Double,

    @field:SerializedName("wind_from_direction")
    val windDirection: Double
)
