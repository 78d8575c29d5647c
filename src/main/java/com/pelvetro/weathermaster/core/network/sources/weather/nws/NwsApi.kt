/*
 * Retrofit declarations for the chain of weather.gov calls. points/{lat},{lon} first resolves a
 * location to a forecast office and grid cell. Those three values then address the stations list,
 * the twelve-hour and hourly forecasts, and the raw grid data. A station identifier from that list
 * then addresses the latest observation. Every method sends the same User-Agent from the shared
 * constant.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws

import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsCurrentForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsGridPointDataJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsGridPointsJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsHourlyForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsStationsJson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * api.weather.gov. The service asks every client to name itself in User-Agent.
 */
interface NwsApi {
    /**
     * Must be called first, because its answer supplies the office and grid coordinates that every
     * gridpoints call needs.
     */
    @Headers(USER_AGENT)
    @GET("points/{latitude},{longitude}")
    suspend fun fetchGridPoints(
        @Path("latitude") latitude: Double,
        @Path("longitude") longitude: Double
    ): Response<NwsGridPointsJson>

    /**
     * Returns the station identifiers that fetchCurrentForecast needs.
     */
    @Headers(USER_AGENT)
    @GET("gridpoints/{office}/{gridX},{gridY}/stations")
    suspend fun fetchStations(
        @Path("office") officeId: String,
        @Path("gridX") gridX: Long,
        @Path("gridY") gridY: Long
    ): Response<NwsStationsJson>

    /**
     * Gets the latest observation of one station, using an identifier taken from fetchStations.
     */
    @Headers(USER_AGENT)
    @GET("stations/{stationIdentifier}/observations/latest")
    suspend fun fetchCurrentForecast(
        @Path("stationIdentifier") stationIdentifier: String
    ): Response<NwsCurrentForecastJson>

    /**
     * Twelve-hour periods for the grid cell.
     */
    @Headers(USER_AGENT)
    @GET("gridpoints/{office}/{gridX},{gridY}/forecast")
    suspend fun fetchForecast(
        @Path("office") officeId: String,
        @Path("gridX") gridX: Long,
        @Path("gridY") gridY: Long
    ): Response<NwsForecastJson>

    /**
     * Hour-by-hour periods for the same grid cell.
     */
    @Headers(USER_AGENT)
    @GET("gridpoints/{office}/{gridX},{gridY}/forecast/hourly")
    suspend fun fetchHourlyForecast(
        @Path("office") officeId: String,
        @Path("gridX") gridX: Long,
        @Path("gridY") gridY: Long
    ): Response<NwsHourlyForecastJson>

    /**
     * Raw time series for the grid cell, whose values carry interval-style validTime strings.
     */
    @Headers(USER_AGENT)
    @GET("gridpoints/{office}/{gridX},{gridY}")
    suspend fun fetchGridPointData(
        @Path("office") officeId: String,
        @Path("gridX") gridX: Long,
        @Path("gridY") gridY: Long
    ): Response<NwsGridPointDataJson>

    companion object {
        // Written as a full "Name: value" line because @Headers expects that form. Being const
        // lets every annotation reuse it.
        const val USER_AGENT = "User-Agent: WeatherMaster (com.pelvetro.weathermaster)"
    }
}
