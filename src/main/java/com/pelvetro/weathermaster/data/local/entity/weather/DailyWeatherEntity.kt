/*
 * Keeps one forecast row per location and day in weather_daily, removed together with its
 * location.
 */
package com.pelvetro.weathermaster.data.local.entity.weather

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

/**
 * The composite key makes (locationId, time) unique, so a location can have only one row for each
 * day start. The separate locationId index backs the foreign key.
 */
@Entity(
    tableName = "weather_daily",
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
 * The sun and moon times are non-null Longs, so a missing time still needs a value. Snowfall,
 * wind, UV and precipitation probability may be null.
 */
data class DailyWeatherEntity(
    val locationId: String,
    val temperatureMin: Double,
    val temperatureMax: Double,
    val windSpeed: Double?,
    val windDirection: WindDirection?,
    val rainSum: Double,
    val snowfallSum: Double?,
    val uvIndexMax: Double?,
    val weatherCondition: WeatherCondition,
    val time: Long,
    val precipitationProbabilityMax: Int?,
    val sunrise: Long,
    val sunset: Long,
    val moonrise: Long,
    val moonset: Long,
    val moonPhase: MoonPhase
)
