/*
 * Models the outcome of a weather fetch and the cache decision made before it, so callers branch
 * exhaustively on the sealed result instead of checking flags.
 */
package com.pelvetro.weathermaster.core.model.weather

import com.pelvetro.weathermaster.core.model.domain.weather.Weather

/**
 * What a weather fetch gives back. Error carries the cached weather when it is still safe to show.
 */
sealed interface WeatherResult {
    data class Success(val weather: Weather) : WeatherResult
    /**
     * cachedWeather defaults to null, which tells the caller that nothing is left to display.
     */
    data class Error(val exception: Throwable, val cachedWeather: Weather? = null) : WeatherResult
    data object RefreshNotAvailable : WeatherResult
}

/**
 * The cache decision: SUCCESS serves the cache, REFRESH_TOO_EARLY refuses a manual refresh made
 * too soon, FETCH asks for fresh data.
 */
enum class WeatherResultType {
    SUCCESS,
    REFRESH_TOO_EARLY,
    FETCH
}
