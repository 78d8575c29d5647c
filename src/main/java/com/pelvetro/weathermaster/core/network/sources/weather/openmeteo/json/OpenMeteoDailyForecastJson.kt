package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json

import com.google.gson.annotations.SerializedName

/**
 * Parallel arrays, one entry per day; time is the local midnight of each day.
 */
data class OpenMeteoDailyForecastJson(
    val time: List<Long>,
    @SerializedName("weather_code")
    val weatherCode: List<Int>,
    @SerializedName("temperature_2m_max")
    val temperatureMax: List<Double>,
    @SerializedName("temperature_2m_min")
    val temperatureMin: List<Double>,
    @SerializedName("uv_index_max")
    val uvIndexMax: List<Double?>,
    @SerializedName("rain_sum")
    val rainSum: List<Double>,
    @SerializedName("snowfall_sum")
    val snowfallSum: List<Double?>,
    @SerializedName("precipitation_probability_max")
    val precipitationProbabilityMax: List<Int?>,
    @SerializedName("wind_speed_10m_max")
    val windSpeedMax: List<Double?>,
    @SerializedName("wind_direction_10m_dominant")
    val windDirectionDominant: List<Double?>
)
