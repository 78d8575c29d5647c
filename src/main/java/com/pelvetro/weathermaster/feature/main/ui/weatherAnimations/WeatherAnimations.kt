/*
 * Chooses one weather animation from the current condition. Today's sunrise and sunset are used
 * only to pick sun or stars for clear and partly cloudy skies. Rain, thunderstorm and snow map to
 * fixed intensities, and any other condition falls back to the star field.
 */
package com.pelvetro.weathermaster.feature.main.ui.weatherAnimations

import androidx.compose.runtime.Composable
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition

@Composable
fun WeatherAnimations(weather: Weather) {
    val currentCondition = weather.current.weatherCondition
    val todaysWeather = weather.daily.firstOrNull()
    val isDay = if (todaysWeather != null) {
        // Both bounds are inclusive, so a time exactly at sunrise or sunset counts as day; with no
        // daily entry the code assumes day.
        weather.current.time in todaysWeather.sunrise..todaysWeather.sunset
    } else {
        true
    }

    when (currentCondition) {
        WeatherCondition.CLEAR_SKY -> {
            if (isDay) {
                SunCanvas()
            } else {
                StarsCanvas()
            }
        }

        WeatherCondition.MOSTLY_CLEAR, WeatherCondition.PARTLY_CLOUDY -> {
            if (isDay) {
                SunCanvas(showClouds = true)
            } else {
                StarsCanvas(showClouds = true)
            }
        }

        WeatherCondition.LIGHT_RAIN -> {
            RainCanvas(rainIntensity = 30)
        }

        WeatherCondition.RAIN -> {
            RainCanvas(rainIntensity = 50)
        }

        WeatherCondition.HEAVY_RAIN -> {
            RainCanvas(rainIntensity = 80)
        }

        WeatherCondition.OVERCAST -> {
            OvercastCanvas()
        }

        WeatherCondition.SNOW -> {

            SnowCanvas()
        }

        WeatherCondition.LIGHT_SNOW -> {

            SnowCanvas(snowIntensity = 15)
        }

        WeatherCondition.HEAVY_SNOW -> {

            SnowCanvas(snowIntensity = 50)
        }

        WeatherCondition.FOG_HAZE -> {
            FogHazeCanvas()
        }

        WeatherCondition.THUNDERSTORM -> {
            // Thunderstorm reuses the rain density of 50 and only adds thunder.
            RainCanvas(showThunder = true, rainIntensity = 50)
        }

        else -> {
            // Conditions not matched above show stars even in daytime.
            StarsCanvas()
        }
    }
}
