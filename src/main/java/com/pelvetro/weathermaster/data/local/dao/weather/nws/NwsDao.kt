/*
 * Declares the Room operations for cached grid-point rows keyed by locationId: an upsert, a lookup
 * that yields null when nothing matches, and a delete.
 */
package com.pelvetro.weathermaster.data.local.dao.weather.nws

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvetro.weathermaster.data.local.entity.weather.nws.NwsGridPointsEntity

@Dao
interface NwsDao {
    /**
     * A row that collides on the primary key or a unique key replaces the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocationGridPoints(grid: NwsGridPointsEntity)

    @Query("SELECT * FROM nws_location_gridpoints WHERE locationId = :locationId")
    suspend fun getGridPointsForLocation(locationId: String): NwsGridPointsEntity?

    @Query("DELETE FROM nws_location_gridpoints WHERE locationId = :locationId")
    suspend fun deleteGridPointsForLocation(locationId: String)
}
