package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json

import com.google.gson.annotations.SerializedName

/**
 * Forecast answer asked with timeformat=unixtime, so every time is in epoch seconds.
 */
data class OpenMeteoWeatherJson(
    @SerializedName("utc_offset_seconds")
    val utcOffsetSeconds: Long,
    val current: OpenMeteoCurrentForecastJson,
    val hourly: OpenMeteoHourlyForecastJson,
    val daily: OpenMeteoDailyForecastJson
)
