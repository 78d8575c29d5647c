/*
 * Holds the display unit chosen for each measured quantity. WeatherUnits() with no arguments gives
 * °C, km/h, km, hPa and mm, and any single field can be overridden by name.
 */
package com.pelvetro.weathermaster.core.model.domain.weather

import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits

data class WeatherUnits(
    val tempUnit: TemperatureUnits = TemperatureUnits.CELSIUS,
    val windUnit: WindSpeedUnits = WindSpeedUnits.KPH,
    val distanceUnit: DistanceUnits = DistanceUnits.KM,
    val pressureUnit: PressureUnits = PressureUnits.HPA,
    val precipitationUnit: PrecipitationUnits = PrecipitationUnits.MM
)
