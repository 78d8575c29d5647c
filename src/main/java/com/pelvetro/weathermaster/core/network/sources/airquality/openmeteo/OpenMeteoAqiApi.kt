/*
 * Retrofit declaration of the air-quality endpoint. It returns the raw Response so callers can
 * handle a missing body.
 */
package com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OpenMeteoAqiApi {
    /**
     * The default current list names the fields that OpenMeteoAqiCurrentDto reads.
     */
    @GET("v1/air-quality")
    suspend fun fetchAirQuality(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String =
            "us_aqi,pm10,pm2_5,carbon_monoxide,nitrogen_dioxide,sulphur_dioxide,ozone"
    ): Response<OpenMeteoAqiDto>
}
