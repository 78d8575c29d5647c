/*
 * Decides whether stored weather can be shown or must be fetched. The safety checks reject
 * incomplete cache rows and domain objects, and shouldReturnWeatherCache combines the cache check
 * with the age of the last update and the refresh flags to return a WeatherResultType.
 */
package com.pelvetro.weathermaster.core.utils.weather.cache

import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType
import com.pelvetro.weathermaster.data.local.entity.weather.WeatherWithRelations

/** Cached weather younger than this is served without a fetch. */
const val WEATHER_CACHE_VALIDITY_MILLIS: Long = 15 * 60 * 1000L

/** A manual refresh within this time of the last fetch is refused. */
const val MANUAL_REFRESH_DELAY_MILLIS: Long = 60 * 1000L

/** The cache is complete enough to show: current conditions, hours and days are all there. */
fun isWeatherCacheSafe(cache: WeatherWithRelations?): Boolean =
    cache?.currentWeather != null &&
        cache.hourlyWeather.isNotEmpty() &&
        cache.dailyWeather.isNotEmpty()

/**
 * Decides between the cache and a fetch. No usable cache or a forced refresh: FETCH. A manual
 * refresh: REFRESH_TOO_EARLY within [MANUAL_REFRESH_DELAY_MILLIS] of the last fetch, else FETCH.
 * Otherwise SUCCESS while the cache is younger than [WEATHER_CACHE_VALIDITY_MILLIS].
 */
fun shouldReturnWeatherCache(
    cache: WeatherWithRelations?,
    isRefresh: Boolean,
    isForceRefresh: Boolean,
    now: Long = System.currentTimeMillis()
): WeatherResultType {
    // Any unsafe cache returns FETCH here, so past this point the cache and its currentWeather are
    // non-null.
    if (!isWeatherCacheSafe(cache) || isForceRefresh) return WeatherResultType.FETCH
    // The age comes from the current-weather row's update time; the hour and day rows carry no
    // time of their own for this check.
    val age = now - cache!!.currentWeather!!.lastUpdatedInMilli
    return when {
        // A negative age, from an update time after now, lies outside both ranges and always leads
        // to FETCH. e.g. a manual refresh 30 s after the last fetch gets REFRESH_TOO_EARLY, and
        // one 90 s after gets FETCH.
        isRefresh -> if (age in 0 until MANUAL_REFRESH_DELAY_MILLIS) WeatherResultType.REFRESH_TOO_EARLY
        else WeatherResultType.FETCH
        // e.g. a plain load 10 minutes after the last fetch gets SUCCESS; at exactly 15 minutes or
        // later it gets FETCH.
        age in 0 until WEATHER_CACHE_VALIDITY_MILLIS -> WeatherResultType.SUCCESS
        else -> WeatherResultType.FETCH
    }
}

/** The air quality carries an index to show. */
fun isCurrentAirQualitySafe(airQuality: AirQuality?): Boolean = airQuality?.current?.usAqi != null

/**
 * A Weather with no hours has nothing for the hourly views.
 */
fun isWeatherHourlyDomainSafe(weather: Weather): Boolean = weather.hourly.isNotEmpty()

/**
 * Likewise a Weather with no days has nothing for the daily views.
 */
fun isWeatherDailyDomainSafe(weather: Weather): Boolean = weather.daily.isNotEmpty()
