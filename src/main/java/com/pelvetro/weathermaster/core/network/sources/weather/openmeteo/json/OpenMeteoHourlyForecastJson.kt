package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json

import com.google.gson.annotations.SerializedName

/**
 * Parallel arrays, one entry per hour of time.
 */
data class OpenMeteoHourlyForecastJson(
    val time: List<Long>,
    @SerializedName("temperature_2m")
    val temperature: List<Double>,
    @SerializedName("dew_point_2m")
    val dewPoint: List<Double?>,
    @SerializedName("precipitation_probability")
    val precipitationProbability: List<Int?>,
    val rain: List<Double>,
    val snowfall: List<Double?>,
    @SerializedName("weather_code")
    val weatherCode: List<Int>,
    val visibility: List<Int?>,
    @SerializedName("wind_speed_10m")
    val windSpeed: List<Double?>,
    @SerializedName("wind_direction_10m")
    val windDirection: List<Double?>,
    @SerializedName("uv_index")
    val uvIndex: List<Double?>
)
