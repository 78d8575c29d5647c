/*
 * Gson shapes for the NWS twelve-hour forecast. Each period is marked as day or night by
 * isDaytime, and its temperature keeps the server's unit, so readers must check temperatureUnit
 * before converting.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * The twelve-hour (day and night) forecast.
 */
data class NwsForecastJson(
    val properties: NwsForecastPropertiesJson
)

/**
 * The periods keep the order the server sent.
 */
data class NwsForecastPropertiesJson(
    val periods: List<NwsForecastPeriodJson>
)

/**
 * temperature is in temperatureUnit ("F" or "C"); windSpeed is text such as "5 to 10 mph".
 */
data class NwsForecastPeriodJson(
    val startTime: String,
    val endTime: String,
    val isDaytime: Boolean,
    val temperature: Double,
    val temperatureUnit: String,
    val probabilityOfPrecipitation: NwsQuantityJson?,
    val windSpeed: String?,
    val windDirection: String?,
    val icon: String?,
    val shortForecast: String?
)
