/*
 * Room access to saved weather locations. It covers inserting, counting, deleting and listing
 * locations, marking the default, updating the device location's coordinates or a location's
 * source, and reads that join a location with its stored weather. The Flow queries emit again
 * whenever their tables change. Marking a new default takes two calls in order,
 * clearDefaultLocations and then updateDefaultLocation.
 */
package com.pelvetro.weathermaster.data.local.dao.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity
import com.pelvetro.weathermaster.data.local.entity.weather.WeatherWithRelations
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationsDao {
    /**
     * An existing row with the same key is deleted and the new one written, not updated in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWeatherLocation(weatherLocation: WeatherLocationEntity)

    /**
     * The default location comes first.
     */
    @Query("SELECT * FROM weather_locations ORDER BY isDefault DESC")
    fun getLocations(): Flow<List<WeatherLocationEntity>>

    /**
     * Counts every saved location, the device location included.
     */
    @Query("SELECT COUNT(*) FROM weather_locations")
    suspend fun getLocationsCount(): Int

    /**
     * Only one row comes back even if several are marked default; with no ORDER BY, which one is
     * not fixed.
     */
    @Query("SELECT * FROM weather_locations WHERE isDefault = 1 LIMIT 1")
    fun getDefaultLocation(): Flow<WeatherLocationEntity?>

    /**
     * Throws when no location has this id.
     */
    @Transaction
    @Query("SELECT * FROM weather_locations WHERE id = :locationId LIMIT 1")
    suspend fun getWeatherForLocation(locationId: String): WeatherWithRelations

    @Transaction
    @Query("SELECT * FROM weather_locations WHERE id = :locationId")
    suspend fun getWeatherDataForLocation(locationId: String): WeatherWithRelations?

    @Transaction
    @Query("SELECT * FROM weather_locations")
    fun getAllLocationsWeather(): Flow<List<WeatherWithRelations>>

    /**
     * Its weather, air quality and NWS grid points go with it (ON DELETE CASCADE).
     */
    @Query("DELETE FROM weather_locations WHERE id = :id")
    suspend fun deleteLocation(id: String)

    /**
     * Clears the flag on every row; it must run before updateDefaultLocation, or the old default
     * stays marked as well.
     */
    @Query("UPDATE weather_locations SET isDefault = 0")
    suspend fun clearDefaultLocations()

    /**
     * Marks one row; an unknown id changes nothing and leaves no location as default.
     */
    @Query("UPDATE weather_locations SET isDefault = 1 WHERE id = :id")
    suspend fun updateDefaultLocation(id: String)

    /**
     * Updates every row marked as the device location; the coordinates change, but the stored
     * weather does not.
     */
    @Query("UPDATE weather_locations SET lat = :lat, lon = :lon WHERE isDeviceLocation = 1")
    suspend fun updateDeviceLocationPosition(lat: Double, lon: Double)

    /**
     * Changes only the source column; the weather already stored for the location stays.
     */
    @Query("UPDATE weather_locations SET source = :source WHERE id = :id")
    suspend fun updateSourceForLocation(id: String, source: WeatherSource)

    /**
     * Removes only the location's daily rows; its current weather and hourly rows stay.
     */
    @Query("DELETE FROM weather_daily WHERE locationId = :id")
    suspend fun deleteDailyDataForLocation(id: String)

    /**
     * Removes only the hourly rows of the location.
     */
    @Query("DELETE FROM weather_hourly WHERE locationId = :id")
    suspend fun deleteHourlyDataForLocation(id: String)
}
