/*
 * Converts stored unit preferences to and from the domain WeatherUnits, passing the same five unit
 * fields across.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.data.local.entity.weather.units.AppWeatherUnitsEntity

/**
 * Arguments are positional, so their order must match the WeatherUnits constructor, or same-typed
 * units could swap and still compile.
 */
fun AppWeatherUnitsEntity.toDomain(): WeatherUnits = WeatherUnits(
    tempUnit,
    windUnit,
    distanceUnit,
    pressureUnit,
    precipitationUnit
)

fun WeatherUnits.toEntity(): AppWeatherUnitsEntity = AppWeatherUnitsEntity(
    tempUnit = this.tempUnit,
    windUnit = this.windUnit,
    distanceUnit = this.distanceUnit,
    pressureUnit = this.pressureUnit,
    precipitationUnit = this.precipitationUnit
)
