/*
 * Reads the sky code out of an NWS icon URL and maps it to the app's conditions.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition

/**
 * NWS icon URLs ("https://api.weather.gov/icons/land/day/tsra_hi,40/rain,60?size=medium") to
 * conditions, by the first code after the day or night segment.
 */
object NwsWeatherConditionMap {
    fun getCondition(iconUrl: String?): WeatherCondition {
        // The query string is cut first, so "?size=medium" never reaches a segment. A null URL
        // gives no segments.
        val segments = iconUrl?.substringBefore('?')?.split('/') ?: emptyList()
        val index = segments.indexOfFirst { it == "day" || it == "night" }
        // With no day or night segment, index is -1 and getOrNull(0) would return the first
        // segment, so takeIf throws it away. Only the first code counts: in the example
        // "tsra_hi,40" becomes "tsra_hi", and "rain,60" is ignored.
        val code = segments.getOrNull(index + 1)?.takeIf { index >= 0 }?.substringBefore(',')
        // A "wind_" prefix is removed so windy variants such as "wind_skc" map like their calm
        // code. A null code gives NO_CONDITION_FOUND.
        return when (code?.removePrefix("wind_")) {
            "skc" -> WeatherCondition.CLEAR_SKY
            "few" -> WeatherCondition.MOSTLY_CLEAR
            "sct" -> WeatherCondition.PARTLY_CLOUDY
            "bkn", "ovc" -> WeatherCondition.OVERCAST
            "rain_showers_hi" -> WeatherCondition.LIGHT_RAIN
            "rain", "rain_showers", "fzra", "rain_fzra" -> WeatherCondition.RAIN
            "snow" -> WeatherCondition.SNOW
            "blizzard" -> WeatherCondition.HEAVY_SNOW
            "rain_snow", "rain_sleet", "snow_sleet", "sleet", "snow_fzra" -> WeatherCondition.RAIN_WITH_SNOW
            "tsra", "tsra_sct", "tsra_hi", "tornado", "hurricane", "tropical_storm" ->
                WeatherCondition.THUNDERSTORM
            "fog", "haze", "smoke", "dust" -> WeatherCondition.FOG_HAZE
            "hot" -> WeatherCondition.VERY_HOT
            "cold" -> WeatherCondition.VERY_COLD
            else -> WeatherCondition.NO_CONDITION_FOUND
        }
    }
}
