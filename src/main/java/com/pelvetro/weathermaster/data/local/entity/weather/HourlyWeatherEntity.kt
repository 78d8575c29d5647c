/*
 * Keeps one forecast row per location and hour in weather_hourly, removed together with its
 * location.
 */
package com.pelvetro.weathermaster.data.local.entity.weather

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

/**
 * The key (locationId, time) allows only one row per hour start for each location.
 */
@Entity(
    tableName = "weather_hourly",
    primaryKeys = ["locationId", "time"],
    foreignKeys = [ForeignKey(
        entity = WeatherLocationEntity::class,
        parentColumns = ["id"],
        childColumns = ["locationId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("locationId")]
)
/**
 * temperature, rain and weatherCondition are required. Wind, snowfall, UV and precipitation
 * probability are nullable because the sources mapped here leave some of them out.
 */
data class HourlyWeatherEntity(
    val locationId: String,
    val temperature: Double,
    val windSpeed: Double?,
    val windDirection: WindDirection?,
    val rain: Double,
    val snowfall: Double?,
    val uvIndex: Double?,
    val weatherCondition: WeatherCondition,
    val time: Long,
    val precipitationProbability: Int?
)
