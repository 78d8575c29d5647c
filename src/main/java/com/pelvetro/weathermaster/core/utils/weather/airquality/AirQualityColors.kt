/*
 * Maps each AQI level to a fixed display colour; the when lists every level, so a new AqiLevel
 * constant does not compile until it gets a colour.
 */
package com.pelvetro.weathermaster.core.utils.weather.airquality

import androidx.compose.ui.graphics.Color
import com.pelvetro.weathermaster.core.model.weather.airquality.AqiLevel

/** The US EPA colours of the AQI bands. */
object AirQualityColors {
    fun getColors(level: AqiLevel): Color = when (level) {
        AqiLevel.GOOD -> Color(0xFF00E400)
        AqiLevel.FAIR -> Color(0xFFFFFF00)
        AqiLevel.MODERATE -> Color(0xFFFF7E00)
        AqiLevel.POOR -> Color(0xFFFF0000)
        AqiLevel.VERY_POOR -> Color(0xFF8F3F97)
        AqiLevel.HAZARDOUS -> Color(0xFF7E0023)
    }
}
