/*
 * Retrofit declaration of Open-Meteo's geocoding search. Callers pass the name and rely on the
 * defaults for the rest.
 */
package com.pelvetro.weathermaster.core.network.sources.search.openmeteo

import com.pelvetro.weathermaster.core.network.sources.search.openmeteo.json.OpenMeteoSearchJson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OpenMeteoSearchApi {
    /**
     * Results are capped at 20, and place names come back in English whatever the device language.
     */
    @GET("v1/search")
    suspend fun search(
        @Query("name") name: String,
        @Query("count") count: Int = 20,
        @Query("language") language: String = "en",
        @Query("format") format: String = "json"
    ): Response<OpenMeteoSearchJson>
}
