/*
 * Room access to each location's current air quality row. An insert replaces a row that clashes on
 * a key or unique constraint, and a read returns the row with its relations, or null when the
 * location has none.
 */
package com.pelvetro.weathermaster.data.local.dao.airquality

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvetro.weathermaster.data.local.entity.airquality.AirQualityWithRelations
import com.pelvetro.weathermaster.data.local.entity.airquality.CurrentAirQualityEntity

@Dao
interface AirQualityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrentAirQuality(currentAirQuality: CurrentAirQualityEntity)

    /**
     * Returns null rather than throwing for a location with no air quality row.
     */
    @Query("SELECT * FROM air_quality_current WHERE locationId = :locationId")
    suspend fun getAirQualityForLocation(locationId: String): AirQualityWithRelations?

    @Query("DELETE FROM air_quality_current WHERE locationId = :id")
    suspend fun deleteCurrentAirQuality(id: String)
}
