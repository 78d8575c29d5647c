/*
 * Reads and writes the user's unit choices as one stored row. The flow maps a missing row to
 * default WeatherUnits, and getUnitsOnce creates that row on first use. Each single-unit setter
 * calls getUnitsOnce before its column update.
 */
package com.pelvetro.weathermaster.data.repository

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherUnits
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.local.mapper.weather.toEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The chosen units, one row in `weather_units`; the defaults of WeatherUnits until one is chosen.
 */
class WeatherUnitsRepository @Inject constructor(
    private val dao: WeatherUnitsDao
) {
    /**
     * Before anything is stored, a null row emits the defaults instead of null, so collectors
     * always receive units.
     */
    fun getUnits(): Flow<WeatherUnits> = dao.getWeatherUnits().map { it?.toDomain() ?: WeatherUnits() }

    /**
     * Stores the defaults when no row exists yet, so the updates below have a row to change.
     */
    suspend fun getUnitsOnce(): WeatherUnits =
        dao.getOnce()?.toDomain() ?: WeatherUnits().also { dao.insert(it.toEntity()) }

    /**
     * Writes every unit at once through insert, unlike the setters below, which each touch a
     * single column.
     */
    suspend fun updateUnits(units: WeatherUnits) = dao.insert(units.toEntity())

    suspend fun updateTemperatureUnit(unit: TemperatureUnits) {
        // Called only for its side effect; the returned units are discarded. The same step comes
        // first in each setter below.
        getUnitsOnce()
        dao.updateTemperatureUnit(unit)
    }

    suspend fun updateWindSpeedUnit(unit: WindSpeedUnits) {
        getUnitsOnce()
        dao.updateWindSpeedUnit(unit)
    }

    suspend fun updateDistanceUnit(unit: DistanceUnits) {
        getUnitsOnce()
        dao.updateDistanceUnit(unit)
    }

    suspend fun updatePressureUnit(unit: PressureUnits) {
        getUnitsOnce()
        dao.updatePressureUnit(unit)
    }

    suspend fun updatePrecipitationUnit(unit: PrecipitationUnits) {
        getUnitsOnce()
        dao.updatePrecipitationUnit(unit)
    }
}
