package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType
import com.pelvetro.weathermaster.core.utils.weather.cache.isWeatherCacheSafe
import com.pelvetro.weathermaster.core.utils.weather.cache.shouldReturnWeatherCache
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.mapper.weather.sources.openmeteo.toDomain
import com.pelvetro.weathermaster.data.local.mapper.weather.toCurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDailyWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.local.mapper.weather.toHourlyWeatherEntity
import com.pelvetro.weathermaster.data.repository.WeatherRepository
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open-Meteo forecast, cached in Room by the same rules as the other sources.
 */
class OpenMeteoRepository @Inject constructor(
    val dao: LocationsDao,
    val weatherDao: WeatherDao,
    val api: OpenMeteoApi
) : WeatherRepository {
    override suspend fun getWeather(
        location: Location,
        isManualRefresh: Boolean,
        isForceRefresh: Boolean
    ): WeatherResult = withContext(Dispatchers.IO) {
        val cachedWeather = dao.getWeatherDataForLocation(location.id)

        when (shouldReturnWeatherCache(
            cache = cachedWeather,
            isRefresh = isManualRefresh,
            isForceRefresh = isForceRefresh
        )) {
            WeatherResultType.SUCCESS -> return@withContext WeatherResult.Success(cachedWeather!!.toDomain())
            WeatherResultType.REFRESH_TOO_EARLY -> return@withContext WeatherResult.RefreshNotAvailable
            else -> {}
        }

        try {
            val body = api.fetchWeather(
                latitude = location.latitude,
                longitude = location.longitude,
                timezone = location.timezone.ifEmpty { "auto" }
            ).body() ?: return@withContext WeatherResult.Error(UnknownHostException())

            val domain = body.toDomain(location)

            weatherDao.insertWeather(
                current = domain.current.toCurrentWeatherEntity(location.id),
                hourly = domain.hourly.toHourlyWeatherEntity(location.id),
                daily = domain.daily.toDailyWeatherEntity(location.id),
                locationId = location.id
            )

            WeatherResult.Success(domain)
        } catch (e: Exception) {
            val safeWeather = if (isWeatherCacheSafe(cachedWeather) && cachedWeather != null) {
                cachedWeather.toDomain()
            } else {
                null
            }
            WeatherResult.Error(e, safeWeather)
        }
    }
}
