/*
 * Retrofit declaration of the Open-Meteo forecast. The requested variables are kept as constants
 * so the request and the JSON classes agree on names. Only the coordinates and time zone change
 * from call to call.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo

import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoWeatherJson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Open-Meteo forecast. Times come back as epoch seconds and days start at local midnight of the
 * asked time zone.
 */
interface OpenMeteoApi {
    /**
     * Asks for ten days of data as unix timestamps. Changing timeformat would break the Long time
     * fields in the JSON classes.
     */
    @GET("v1/forecast")
    suspend fun fetchWeather(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("timezone") timezone: String,
        @Query("current") current: String = CURRENT,
        @Query("hourly") hourly: String = HOURLY,
        @Query("daily") daily: String = DAILY,
        @Query("forecast_days") forecastDays: Int = 10,
        @Query("timeformat") timeFormat: String = "unixtime"
    ): Response<OpenMeteoWeatherJson>

    companion object {
        // Each name must match a @SerializedName in OpenMeteoCurrentForecastJson. Dropping one
        // leaves that field unset.
        const val CURRENT = "temperature_2m,relative_humidity_2m,apparent_temperature,weather_code," +
            "cloud_cover,pressure_msl,wind_speed_10m,wind_direction_10m,uv_index"
        // Hourly variables, comma-separated without spaces like the other lists.
        const val HOURLY = "temperature_2m,dew_point_2m,precipitation_probability,rain,snowfall," +
            "weather_code,visibility,wind_speed_10m,wind_direction_10m,uv_index"
        // Must stay in step with the fields of OpenMeteoDailyForecastJson, which hold one array
        // per name.
        const val DAILY = "weather_code,temperature_2m_max,temperature_2m_min,uv_index_max,rain_sum," +
            "snowfall_sum,precipitation_probability_max,wind_speed_10m_max,wind_direction_10m_dominant"
    }
}
