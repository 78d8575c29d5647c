/*
 * Turns MET Norway symbol codes into the app's weather conditions.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.metnorway

import com.pelvetro.weathermaster.core.model.weather.WeatherCondition

/**
 * MET Norway symbol codes ("lightrainshowers_day", "cloudy", ...) to conditions; the day, night
 * and polar twilight variants map alike.
 */
object MetNorwayWeatherConditionMap {
    /**
     * Thunder and sleet are checked first because they occur inside longer codes:
     * "lightrainandthunder" becomes a thunderstorm, and "heavysleetshowers" becomes mixed rain and
     * snow. Removing "showers" turns "lightsnowshowers" into "lightsnow", so showers share the
     * condition of their base code. Any other symbol gives NO_CONDITION_FOUND.
     */
    fun getCondition(symbolCode: String?): WeatherCondition {
        // Everything from the first underscore is cut, so "rainshowers_night" and
        // "rainshowers_day" both become "rainshowers". A null code gives no condition.
        val symbol = symbolCode?.substringBefore('_') ?: return WeatherCondition.NO_CONDITION_FOUND
        return when {
            "thunder" in symbol -> WeatherCondition.THUNDERSTORM
            "sleet" in symbol -> WeatherCondition.RAIN_WITH_SNOW
            else -> when (symbol.removeSuffix("showers")) {
                "clearsky" -> WeatherCondition.CLEAR_SKY
                "fair" -> WeatherCondition.MOSTLY_CLEAR
                "partlycloudy" -> WeatherCondition.PARTLY_CLOUDY
                "cloudy" -> WeatherCondition.OVERCAST
                "fog" -> WeatherCondition.FOG_HAZE
                "lightrain" -> WeatherCondition.LIGHT_RAIN
                "rain" -> WeatherCondition.RAIN
                "heavyrain" -> WeatherCondition.HEAVY_RAIN
                "lightsnow" -> WeatherCondition.LIGHT_SNOW
                "snow" -> WeatherCondition.SNOW
                "heavysnow" -> WeatherCondition.HEAVY_SNOW
                else -> WeatherCondition.NO_CONDITION_FOUND
            }
        }
    }

    /** Whether the symbol's precipitation falls as snow. */
    fun isSnow(symbolCode: String?): Boolean = symbolCode?.contains("snow") == true
}
