/*
 * Gson shapes for the NWS hourly forecast. Unlike the twelve-hour periods, each hour has a
 * startTime but no endTime, and its dew point has its own type.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * The periods keep the order they arrived in; nothing here sorts or trims them.
 */
data class NwsHourlyForecastPeriodsJson(
    val periods: List<NwsHourlyForecastPeriodJson>
)

/**
 * One hour; same units as the twelve-hour periods, dew point in °C.
 */
data class NwsHourlyForecastPeriodJson(
    val startTime: String,
    val isDaytime: Boolean,
    val temperature: Double,
    val temperatureUnit: String,
    val probabilityOfPrecipitation: NwsQuantityJson?,
    val dewpoint: NwsHourlyForecastDewPointJson?,
    val relativeHumidity: NwsQuantityJson?,
    val windSpeed: String?,
    val windDirection: String?,
    val icon: String?,
    val shortForecast: String?
)
