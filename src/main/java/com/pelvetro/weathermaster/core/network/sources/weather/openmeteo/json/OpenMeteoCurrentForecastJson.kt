/*
 * Gson shape of the current block of an Open-Meteo forecast, with JSON names that follow the
 * CURRENT variable list.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json

import com.google.gson.annotations.SerializedName

/**
 * time is a Long because the request asks for unix time. relativeHumidity and weatherCode are
 * non-nullable primitives, so a missing value reads as 0 instead of null.
 */
data class OpenMeteoCurrentForecastJson(
    val time: Long,
    @SerializedName("temperature_2m")
    val temperature: Double?,
    @SerializedName("relative_humidity_2m")
    val relativeHumidity: Double,
    @SerializedName("apparent_temperature")
    val feelsLike: Double?,
    @SerializedName("weather_code")
    val weatherCode: Int,
    @SerializedName("cloud_cover")
    val cloudCover: Double?,
    @SerializedName("pressure_msl")
    val pressureMsl: Double?,
    @SerializedName("wind_speed_10m")
    val windSpeed: Double?,
    @SerializedName("wind_direction_10m")
    val windDirection: Double?,
    @SerializedName("uv_index")
    val uvIndex: Double?
)
