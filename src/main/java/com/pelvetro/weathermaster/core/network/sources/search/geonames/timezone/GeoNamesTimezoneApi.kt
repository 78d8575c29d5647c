/*
 * Retrofit declaration of the GeoNames time-zone lookup by coordinates.
 */
package com.pelvetro.weathermaster.core.network.sources.search.geonames.timezone

import com.pelvetro.weathermaster.BuildConfig
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoNamesTimezoneApi {
    /**
     * Returns the raw Response so the caller can treat a missing body as a failure.
     */
    @GET("timezoneJSON")
    suspend fun fetchTimezone(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("username") username: String = BuildConfig.GEO_NAMES_USERNAME
    ): Response<GeoNamesTimezoneJson>
}
