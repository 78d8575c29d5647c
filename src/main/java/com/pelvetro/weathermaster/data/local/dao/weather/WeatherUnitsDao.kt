/*
 * Reads and writes the single row of unit settings in weather_units. insert stores or replaces the
 * whole row. The two reads either observe the row or fetch it once. Each update sets one column on
 * the row with id 1. An update that runs before any insert matches zero rows and changes nothing,
 * so the row must be inserted first.
 */
package com.pelvetro.weathermaster.data.local.dao.weather

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.data.local.entity.weather.units.AppWeatherUnitsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WeatherUnitsDao {
    /**
     * REPLACE overwrites a row with the same id, so inserting again resets every unit at once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(weatherUnits: AppWeatherUnitsEntity)

    /**
     * Room re-runs the query and emits again whenever the table changes, giving null while the
     * table is empty.
     */
    @Query("SELECT * FROM weather_units")
    fun getWeatherUnits(): Flow<AppWeatherUnitsEntity?>

    @Query("SELECT * FROM weather_units")
    suspend fun getWeatherUnitsOnce(): AppWeatherUnitsEntity?

    @Query("SELECT * FROM weather_units LIMIT 1")
    suspend fun getOnce(): AppWeatherUnitsEntity?

    @Query("UPDATE weather_units SET tempUnit = :tempUnit WHERE id = 1")
    suspend fun updateTemperatureUnit(tempUnit: TemperatureUnits)

    @Query("UPDATE weather_units SET pressureUnit = :pressureUnit WHERE id = 1")
    suspend fun updatePressureUnit(pressureUnit: PressureUnits)

    @Query("UPDATE weather_units SET windUnit = :windSpeedUnit WHERE id = 1")
    suspend fun updateWindSpeedUnit(windSpeedUnit: WindSpeedUnits)

    @Query("UPDATE weather_units SET distanceUnit = :distanceUnit WHERE id = 1")
    suspend fun updateDistanceUnit(distanceUnit: DistanceUnits)

    @Query("UPDATE weather_units SET precipitationUnit = :precipitationUnit WHERE id = 1")
    suspend fun updatePrecipitationUnit(precipitationUnit: PrecipitationUnits)
}
