/*
 * Supplies MET Norway weather through the shared cache helper. The helper decides whether to serve
 * stored data or run the lambda given here, which fetches and maps a fresh forecast. Both DAOs are
 * passed to the helper, so storage and refresh rules live there.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.mapper.weather.sources.metnorway.toDomain
import com.pelvetro.weathermaster.data.repository.WeatherRepository
import com.pelvetro.weathermaster.data.repository.getWeatherThroughCache

/**
 * MET Norway location forecast, cached in Room by the same rules as the other sources.
 */
class MetNorwayRepository(
    val dao: LocationsDao,
    val api: MetNorwayApi,
    val weatherDao: WeatherDao
) : WeatherRepository {
    /**
     * Rounding works by scaling: 59.913871 × 10000 = 599138.71, which rounds to 599139 and divides
     * back to 59.9139. A missing body maps to null, which the helper receives instead of a
     * Weather.
     */
    override suspend fun getWeather(
        location: Location,
        isManualRefresh: Boolean,
        isForceRefresh: Boolean
    ): WeatherResult = getWeatherThroughCache(location, isManualRefresh, isForceRefresh, dao, weatherDao) {
        // MET Norway asks clients to send at most four decimals.
        api.fetchForecast(
            latitude = Math.round(location.latitude * 10_000) / 10_000.0,
            longitude = Math.round(location.longitude * 10_000) / 10_000.0
        ).body()?.toDomain(location)
    }
}
