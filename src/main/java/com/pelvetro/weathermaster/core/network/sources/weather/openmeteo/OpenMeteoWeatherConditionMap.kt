/*
 * Translates WMO codes, as Open-Meteo sends them, into app conditions with one when, so the whole
 * mapping reads as a single table.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.openmeteo

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition

/**
 * WMO weather interpretation codes, as Open-Meteo sends them, to conditions.
 */
object OpenMeteoWeatherConditionMap {
    /**
     * Several codes share one condition, so their finer distinctions are lost. A null or unlisted
     * code gives NO_CONDITION_FOUND.
     */
    fun getCondition(code: Int?): WeatherCondition = when (code) {
        0 -> WeatherCondition.CLEAR_SKY
        1 -> WeatherCondition.MOSTLY_CLEAR
        2 -> WeatherCondition.PARTLY_CLOUDY
        3 -> WeatherCondition.OVERCAST
        45, 48 -> WeatherCondition.FOG_HAZE
        51, 53, 55, 56, 57, 61, 66, 80 -> WeatherCondition.LIGHT_RAIN
        63, 67, 81 -> WeatherCondition.RAIN
        65, 82 -> WeatherCondition.HEAVY_RAIN
        71, 77, 85 -> WeatherCondition.LIGHT_SNOW
        73 -> WeatherCondition.SNOW
        75, 86 -> WeatherCondition.HEAVY_SNOW
        95, 96, 99 -> WeatherCondition.THUNDERSTORM
        else -> WeatherCondition.NO_CONDITION_FOUND
    }
}
