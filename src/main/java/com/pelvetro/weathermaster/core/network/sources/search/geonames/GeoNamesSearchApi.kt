/*
 * Retrofit declaration of the GeoNames place search. Every argument except the query has a
 * default.
 */
package com.pelvetro.weathermaster.core.network.sources.search.geonames

import com.pelvetro.weathermaster.BuildConfig
import com.pelvetro.weathermaster.core.network.sources.search.geonames.json.GeoNamesSearchJson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Results are capped at 20. The username default comes from the build config, so each request
 * carries the account name the build was given.
 */
interface GeoNamesSearchApi {
    /** Populated places (feature class P) whose name matches [query]. */
    @GET("searchJSON")
    suspend fun search(
        @Query("q") query: String,
        @Query("maxRows") maxRows: Int = 20,
        @Query("featureClass") featureClass: String = "P",
        @Query("username") username: String = BuildConfig.GEO_NAMES_USERNAME
    ): Response<GeoNamesSearchJson>
}
