/*
 * Room write access to a location's current, hourly and daily weather. The single inserts replace
 * conflicting rows and the deletes clear a location's hours or days. insertWeather chains these
 * calls in a fixed order inside one transaction, so a fetch fully replaces what was stored for
 * that location.
 */
package com.pelvetro.weathermaster.data.local.dao.weather

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelvetro.weathermaster.data.local.entity.weather.CurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.DailyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.HourlyWeatherEntity

@Dao
interface WeatherDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrentWeather(current: CurrentWeatherEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHourlyWeather(hourly: List<HourlyWeatherEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDailyWeather(daily: List<DailyWeatherEntity>)

    @Query("DELETE FROM weather_hourly WHERE locationId = :locationId")
    suspend fun deleteHourlyWeather(locationId: String)

    @Query("DELETE FROM weather_daily WHERE locationId = :locationId")
    suspend fun deleteDailyWeather(locationId: String)

    /**
     * Replaces the stored weather of a location with a fresh fetch in one transaction, so hours
     * and days outside the new forecast do not linger.
     */
    @Transaction
    suspend fun insertWeather(
        current: CurrentWeatherEntity,
        hourly: List<HourlyWeatherEntity>,
        daily: List<DailyWeatherEntity>,
        locationId: String
    ) {
        // Deletes must come before the inserts; in the other order they would wipe the rows just
        // written.
        deleteHourlyWeather(locationId)
        deleteDailyWeather(locationId)
        // The current row is not deleted first; it is written through REPLACE, like the lists.
        insertCurrentWeather(current)
        insertHourlyWeather(hourly)
        // A failure in any step rolls back the whole transaction, deletes included, so the old
        // weather remains.
        insertDailyWeather(daily)
    }
}
