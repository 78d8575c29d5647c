/*
 * Serves current air quality for a location. When asked, it prefers a recent copy from Room;
 * otherwise it fetches from Open-Meteo and stores the result. The stored reading is loaded and
 * vetted first. Its age is then checked against the weather cache window, and only a successful
 * fetch writes back. Every failure path returns that vetted copy, so the result is null only when
 * nothing usable exists.
 */
package com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo

import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.utils.weather.cache.WEATHER_CACHE_VALIDITY_MILLIS
import com.pelvetro.weathermaster.core.utils.weather.cache.isCurrentAirQualitySafe
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao
import com.pelvetro.weathermaster.data.local.mapper.airquality.toDomain
import com.pelvetro.weathermaster.data.local.mapper.airquality.toEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Air quality for every weather source comes from Open-Meteo, stored per location.
 */
class OpenMeteoAqiRepository @Inject constructor(
    private val api: OpenMeteoAqiApi,
    private val airQualityDao: AirQualityDao
) {
    /**
     * With [useCache], a stored reading younger than the weather cache is returned without a request.
     * Otherwise fetches and stores a fresh one; on failure falls back to the stored reading while
     * it is safe, else null.
     */
    suspend fun getAirQuality(location: Location, useCache: Boolean = false): AirQuality? =
        withContext(Dispatchers.IO) {
            // A stored reading that isCurrentAirQualitySafe rejects is dropped completely, so it
            // can serve neither as a cache hit nor as a fallback.
            val cached = airQualityDao.getAirQualityForLocation(location.id)?.toDomain()
                ?.takeIf { isCurrentAirQualitySafe(it) }
            // Without a cached reading the age becomes the whole epoch time, but the cached !=
            // null check below already excludes that case.
            val age = System.currentTimeMillis() - (cached?.current?.lastUpdatedInMilli ?: 0L)
            // A negative age, as after the clock is set back, falls outside the range and forces a
            // fetch.
            if (useCache && cached != null && age in 0 until WEATHER_CACHE_VALIDITY_MILLIS) {
                return@withContext cached
            }
            try {
                val body = api.fetchAirQuality(location.latitude, location.longitude).body()
                    ?: return@withContext cached
                val airQuality = body.toDomain()
                // Only the current reading is stored, keyed by the location's id.
                airQualityDao.insertCurrentAirQuality(airQuality.current.toEntity(location.id))
                airQuality
            } catch (e: Exception) {
                // Network, mapping and insert failures all end here, so a failed insert also
                // throws away the freshly fetched reading.
                cached
            }
        }
}
