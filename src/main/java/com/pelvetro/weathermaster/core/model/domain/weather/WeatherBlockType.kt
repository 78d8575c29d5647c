/*
 * Names the kinds of detail block; each WeatherBlock row carries one of them as its type.
 */
package com.pelvetro.weathermaster.core.model.domain.weather

enum class WeatherBlockType {
    HUMIDITY_BLOCK,
    VISIBILITY_BLOCK,
    UV_INDEX_BLOCK,
    PRESSURE_BLOCK,
    SUN_BLOCK,
    MOON_BLOCK,
    AIR_QUALITY_BLOCK,
    RAIN_BLOCK,
    SNOW_BLOCK,
    WIND_BLOCK
}
