/*
 * Shared cache-then-network flow for the single-call weather sources, run on the IO dispatcher. It
 * reads the stored weather once and lets shouldReturnWeatherCache decide whether to answer from
 * it, refuse the refresh or go on. It then calls fetch, stores the result under the location id
 * and returns it. The snapshot read at the start is also the fallback on failure.
 */
package com.pelvetro.weathermaster.data.repository

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType
import com.pelvetro.weathermaster.core.utils.weather.cache.isWeatherCacheSafe
import com.pelvetro.weathermaster.core.utils.weather.cache.shouldReturnWeatherCache
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.mapper.weather.toCurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDailyWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.local.mapper.weather.toHourlyWeatherEntity
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cache rules and storage of a source with a single forecast call: [fetch] runs only when the
 * cache can't answer; its weather is stored. A null answer is an error without weather, and a
 * thrown failure hands back the cached weather while it is safe to show.
 */
suspend fun getWeatherThroughCache(
    location: Location,
    isManualRefresh: Boolean,
    isForceRefresh: Boolean,
    dao: LocationsDao,
    weatherDao: WeatherDao,
    fetch: suspend () -> Weather?
): WeatherResult = withContext(Dispatchers.IO) {
    val cachedWeather = dao.getWeatherDataForLocation(location.id)

    when (shouldReturnWeatherCache(
        cache = cachedWeather,
        isRefresh = isManualRefresh,
        isForceRefresh = isForceRefresh
    )) {
        // The !! relies on SUCCESS being returned only when stored weather is present.
        WeatherResultType.SUCCESS -> return@withContext WeatherResult.Success(cachedWeather!!.toDomain())
        WeatherResultType.REFRESH_TOO_EARLY -> return@withContext WeatherResult.RefreshNotAvailable
        else -> {}
    }

    try {
        // This return leaves the try directly, so a null fetch never reaches the catch and its
        // error carries no cached weather.
        val domain = fetch() ?: return@withContext WeatherResult.Error(UnknownHostException())

        // Stored before returning so the next call's cache check sees it; an exception thrown here
        // also falls into the catch.
        weatherDao.insertWeather(
            current = domain.current.toCurrentWeatherEntity(location.id),
            hourly = domain.hourly.toHourlyWeatherEntity(location.id),
            daily = domain.daily.toDailyWeatherEntity(location.id),
            locationId = location.id
        )

        WeatherResult.Success(domain)
    } catch (e: Exception) {
        // Only a snapshot that passes isWeatherCacheSafe rides along with the error; otherwise the
        // error carries no weather.
        val safeWeather = if (isWeatherCacheSafe(cachedWeather) && cachedWeather != null) {
            cachedWeather.toDomain()
        } else {
            null
        }
        WeatherResult.Error(e, safeWeather)
    }
}
