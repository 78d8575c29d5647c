package com.pelvetro.weathermaster.data.local.entity.weather

import androidx.room.Embedded
import androidx.room.Relation
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

/**
 * A location with its stored weather; currentWeather is null and the lists are empty until the
 * first fetch is saved.
 */
data class WeatherWithRelations(
    @Embedded val location: WeatherLocationEntity,
    @Relation(parentColumn = "id", entityColumn = "locationId")
    val currentWeather: CurrentWeatherEntity?,
    @Relation(parentColumn = "id", entityColumn = "locationId")
    val hourlyWeather: List<HourlyWeatherEntity>,
    @Relation(parentColumn = "id", entityColumn = "locationId")
    val dailyWeather: List<DailyWeatherEntity>
)
