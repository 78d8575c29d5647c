package com.pelvetro.weathermaster.data.local.entity.weather.units

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits

/**
 * The single settings row: the DAO's updates address id 1.
 */
@Entity(tableName = "weather_units")
data class AppWeatherUnitsEntity(
    @PrimaryKey val id: Int = 1,
    val tempUnit: TemperatureUnits,
    val windUnit: WindSpeedUnits,
    val distanceUnit: DistanceUnits,
    val pressureUnit: PressureUnits,
    val precipitationUnit: PrecipitationUnits
)
