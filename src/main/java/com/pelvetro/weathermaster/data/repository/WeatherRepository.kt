/*
 * A single suspending call per backend, returned by WeatherRepositoryProvider for a WeatherSource.
 * The manual and force refresh flags let the caller ask for fresh weather.
 */
package com.pelvetro.weathermaster.data.repository

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.weather.WeatherResult

/**
 * One weather source. A repository serves the cached weather while the cache rules allow it,
 * otherwise fetches, stores and returns fresh weather; on failure the error carries the cached
 * weather when that is still safe to show.
 */
interface WeatherRepository {
    suspend fun getWeather(
        location: Location,
        isManualRefresh: Boolean,
        isForceRefresh: Boolean
    ): WeatherResult
}
