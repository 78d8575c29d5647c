/*
 * Maps each WeatherSource to the injected repository that serves it. Callers get the
 * WeatherRepository interface, never the concrete backend.
 */
package com.pelvetro.weathermaster.data.provider

import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayRepository
import com.pelvetro.weathermaster.core.network.sources.weather.nws.NwsRepository
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.OpenMeteoRepository
import com.pelvetro.weathermaster.data.repository.WeatherRepository
import javax.inject.Inject

/**
 * Picks the weather backend for a location's WeatherSource.
 */
class WeatherRepositoryProvider @Inject constructor(
    private val openMeteoRepository: OpenMeteoRepository,
    private val metNorwayRepository: MetNorwayRepository,
    private val nwsRepository: NwsRepository
) {
    /**
     * The when is exhaustive over the enum with no else branch, so a new WeatherSource fails to
     * compile until it gets a branch here.
     */
    fun getRepository(source: WeatherSource): WeatherRepository = when (source) {
        WeatherSource.OPEN_METEO -> openMeteoRepository
        WeatherSource.MET_NORWAY -> metNorwayRepository
        WeatherSource.NWS -> nwsRepository
    }
}
