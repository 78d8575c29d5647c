/*
 * Keeps one row of current conditions per location, keyed by locationId and deleted together with
 * its location, so a location never holds two current readings.
 */
package com.pelvetro.weathermaster.data.local.entity.weather

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

@Entity(
    tableName = "weather_current",
    foreignKeys = [ForeignKey(
        entity = WeatherLocationEntity::class,
        parentColumns = ["id"],
        childColumns = ["locationId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("locationId")]
)
/**
 * humidity and weatherCondition are required, while most other readings are nullable. time and
 * lastUpdatedInMilli are epoch milliseconds, and utcOffsetSeconds is the location's offset in
 * seconds.
 */
data class CurrentWeatherEntity(
    @PrimaryKey val locationId: String,
    val temperature: Double?,
    val humidity: Double,
    val windSpeed: Double?,
    val windDirection: WindDirection?,
    val pressureMsl: Double?,
    val visibility: Int?,
    val cloudCover: Double?,
    val uvIndex: Double?,
    val weatherCondition: WeatherCondition,
    val feelsLike: Double?,
    val time: Long,
    val dewPoint: Double?,
    val utcOffsetSeconds: Long?,
    val lastUpdatedInMilli: Long
)
