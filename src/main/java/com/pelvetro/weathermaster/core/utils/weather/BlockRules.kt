package com.pelvetro.weathermaster.core.utils.weather

/**
 * What decides which weather blocks show: the view (daily or current), the day's rain and snow
 * in the user's unit (0.0 hides the block) and whether each reading is valid.
 */
data class BlockRules(
    val isDaily: Boolean,
    val rainForTheDay: Double,
    val snowForTheDay: Double,
    val isAirQualityValid: Boolean,
    val isUvIndexValid: Boolean,
    val isPressureValid: Boolean,
    val isVisibilityValid: Boolean,
    val isWindValid: Boolean
)
