package com.pelvetro.weathermaster.data.local.entity.weather.blocks

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlockType

/**
 * An id of 0 makes SQLite assign a new one on insert.
 */
@Entity(tableName = "weather_blocks")
data class WeatherBlockEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val isDaily: Boolean,
    val type: WeatherBlockType,
    val isHidden: Boolean,
    val position: Int
)
