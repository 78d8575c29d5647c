/*
 * Resolves a place's time zone from GeoNames and writes it onto a Location, wrapping every failure
 * in a Result. withTimezone runs the private lookup and copies the location only on success. A
 * failed lookup therefore gives the caller a failure, never a location with a half-filled or empty
 * time zone.
 */
package com.pelvetro.weathermaster.core.network.sources.search.geonames

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.network.sources.search.geonames.timezone.GeoNamesTimezoneApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Looks up the IANA time zone of a place by its coordinates.
 */
class GeoNamesTimezoneRepository(
    private val api: GeoNamesTimezoneApi
) {
    private suspend fun getTimezone(latitude: Double, longitude: Double): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching {
                val response = api.fetchTimezone(latitude = latitude, longitude = longitude)
                // A non-2xx answer has no body and is turned into an HttpException.
                val body = response.body() ?: throw HttpException(response)
                // A successful HTTP answer without timezoneId still counts as a failure. The error
                // message includes the coordinates that were asked about.
                body.timezoneId ?: throw IllegalStateException("No time zone for $latitude,$longitude")
            }
        }

    /** [location] with its time zone filled in. */
    suspend fun withTimezone(location: Location): Result<Location> =
        getTimezone(location.latitude, location.longitude).map { location.copy(timezone = it) }
}
