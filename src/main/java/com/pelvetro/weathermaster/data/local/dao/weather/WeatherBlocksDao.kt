/*
 * Defines the Room data-access contract for the weather_blocks table: a bulk upsert of block rows,
 * a read of every row sorted by position, and two deletes that each clear one group split by the
 * isDaily flag.
 */
package com.pelvetro.weathermaster.data.local.dao.weather

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvetro.weathermaster.data.local.entity.weather.blocks.WeatherBlockEntity

@Dao
interface WeatherBlocksDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBlocks(blocks: List<WeatherBlockEntity>)

    @Query("SELECT * FROM weather_blocks ORDER BY position ASC")
    suspend fun getBlocks(): List<WeatherBlockEntity>

    @Query("DELETE FROM weather_blocks WHERE isDaily = 0")
    suspend fun clearMainBlocks()


    @Query("DELETE FROM weather_blocks WHERE isDaily = 1")
    suspend fun clearDailyBlocks()
}
