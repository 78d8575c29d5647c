/*
 * Supplies Open-Meteo weather through the shared cache helper. The helper chooses between stored
 * data and the fetch lambda given here, which returns a mapped Weather or null.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.mapper.weather.sources.openmeteo.toDomain
import com.pelvetro.weathermaster.data.repository.WeatherRepository
import com.pelvetro.weathermaster.data.repository.getWeatherThroughCache
import javax.inject.Inject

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
    ): WeatherResult = getWeatherThroughCache(location, isManualRefresh, isForceRefresh, dao, weatherDao) {
        // An empty time zone asks for "auto", so Open-Meteo works it out from the coordinates and
        // days still start at local midnight. Coordinates are sent unrounded, and a missing body
        // gives null for the helper to handle.
        api.fetchWeather(
            latitude = location.latitude,
            longitude = location.longitude,
            timezone = location.timezone.ifEmpty { "auto" }
        ).body()?.toDomain(location)
    }
}
