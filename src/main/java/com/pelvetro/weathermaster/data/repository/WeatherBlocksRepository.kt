/*
 * Stores which weather blocks each screen shows and in what order, as rows flagged isDaily with a
 * position. getBlocks seeds both default sets on first use and then reads them back from the DAO.
 * saveBlocks rewrites one screen's rows from scratch.
 */
package com.pelvetro.weathermaster.data.repository

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlock
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlockType
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.local.mapper.weather.toEntity
import javax.inject.Inject

/**
 * The order of the weather blocks on the main screen (isDaily false) and the daily screen.
 */
class WeatherBlocksRepository @Inject constructor(
    private val weatherBlocksDao: WeatherBlocksDao
) {
    /**
     * Every block of both screens by position; the first call stores the default sets.
     */
    suspend fun getBlocks(): List<WeatherBlock> {
        val stored = weatherBlocksDao.getBlocks()
        // Any stored row means seeding is skipped entirely.
        if (stored.isNotEmpty()) return stored.map { it.toDomain() }
        // The main screen gets every WeatherBlockType in enum order, at positions 0 to n−1.
        val main = WeatherBlockType.entries.mapIndexed { i, type ->
            WeatherBlock(isDaily = false, type = type, position = i)
        }
        // Daily positions restart at 0, so UV index is at 0 and moon at 5.
        val daily = DAILY_BLOCKS.mapIndexed { i, type ->
            WeatherBlock(isDaily = true, type = type, position = i)
        }
        weatherBlocksDao.insertBlocks((main + daily).map { it.toEntity() })
        return weatherBlocksDao.getBlocks().map { it.toDomain() }
    }

    /**
     * Stores the blocks of one screen in the given order; blocks of the other screen in the list
     * are left as they are.
     */
    suspend fun saveBlocks(blocks: List<WeatherBlock>, isDaily: Boolean) {
        // Positions are reassigned from list order: daily blocks passed with positions 4, 1 and 7
        // are stored as 0, 1 and 2.
        val ordered = blocks.filter { it.isDaily == isDaily }
            .mapIndexed { i, block -> block.copy(position = i).toEntity() }
        // Clearing first drops blocks missing from the list, so they no longer appear on that
        // screen.
        if (isDaily) weatherBlocksDao.clearDailyBlocks() else weatherBlocksDao.clearMainBlocks()
        weatherBlocksDao.insertBlocks(ordered)
    }

    private companion object {
        /** The blocks that show a chosen day's values. */
        val DAILY_BLOCKS = listOf(
            WeatherBlockType.UV_INDEX_BLOCK,
            WeatherBlockType.WIND_BLOCK,
            WeatherBlockType.RAIN_BLOCK,
            WeatherBlockType.SNOW_BLOCK,
            WeatherBlockType.SUN_BLOCK,
            WeatherBlockType.MOON_BLOCK
        )
    }
}
