/*
 * Retrofit declaration of MET Norway's complete location forecast, queried by latitude and
 * longitude.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway

import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json.MetNorwayForecastJson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * api.met.no location forecast; MET Norway refuses requests without an identifying User-Agent.
 */
interface MetNorwayApi {
    /**
     * The annotation fixes this header on the method, so every call sends it without the caller
     * passing anything.
     */
    @Headers("User-Agent: WeatherMaster (com.pelvetro.weathermaster)")
    @GET("weatherapi/locationforecast/2.0/complete")
    suspend fun fetchForecast(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): Response<MetNorwayForecastJson>
}
