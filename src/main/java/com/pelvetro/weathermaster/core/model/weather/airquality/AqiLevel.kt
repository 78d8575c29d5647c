/*
 * Maps the six air quality bands, listed from best to worst, to display names taken from string
 * resources.
 */
package com.pelvetro.weathermaster.core.model.weather.airquality

import android.content.Context
import com.pelvetro.weathermaster.R

enum class AqiLevel { GOOD, FAIR, MODERATE, POOR, VERY_POOR, HAZARDOUS }

/**
 * The when is exhaustive, so a new level will not compile until it gets a string. The text comes
 * in the language of the given context.
 */
fun toName(level: AqiLevel, context: Context): String = context.getString(
    when (level) {
        AqiLevel.GOOD -> R.string.weather_airquality_good
        AqiLevel.FAIR -> R.string.weather_airquality_fair
        AqiLevel.MODERATE -> R.string.weather_airquality_moderate
        AqiLevel.POOR -> R.string.weather_airquality_poor
        AqiLevel.VERY_POOR -> R.string.weather_airquality_very_poor
        AqiLevel.HAZARDOUS -> R.string.weather_airquality_hazardous
    }
)
