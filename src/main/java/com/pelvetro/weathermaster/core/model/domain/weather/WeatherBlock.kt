package com.pelvetro.weathermaster.core.model.domain.weather

/**
 * A block of the main (isDaily false) or daily screen; position orders the blocks, id 0 is a new
 * row.
 */
data class WeatherBlock(
    val id: Long = 0,
    val isDaily: Boolean,
    val type: WeatherBlockType,
    val isHidden: Boolean = false,
    val position: Int
)
