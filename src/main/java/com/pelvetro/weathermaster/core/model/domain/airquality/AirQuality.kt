/*
 * Wraps the current air-quality reading and turns a US AQI into a band and a progress fraction.
 */
package com.pelvetro.weathermaster.core.model.domain.airquality

import com.pelvetro.weathermaster.core.model.weather.airquality.AqiLevel

data class AirQuality(
    val current: AirQualityCurrent
) {
    /** The US AQI, 0 when the source gave none. */
    val aqi: Int get() = current.usAqi ?: 0

    /** The US EPA band of [aqi]: 0–50, 51–100, 101–150, 151–200, 201–300, above 300. */
    fun getAqiLevel(aqi: Int): AqiLevel = when {
        // Branches are tested top down, so each needs only its upper bound: 120 passes 50 and 100
        // and stops at MODERATE, and a negative value gives GOOD.
        aqi <= 50 -> AqiLevel.GOOD
        aqi <= 100 -> AqiLevel.FAIR
        aqi <= 150 -> AqiLevel.MODERATE
        aqi <= 200 -> AqiLevel.POOR
        aqi <= 300 -> AqiLevel.VERY_POOR
        else -> AqiLevel.HAZARDOUS
    }

    /** [aqi] as a fraction of the scale's top (500), for a progress bar. */
    fun getAqiBarValue(aqi: Int): Float = (aqi / 500f).coerceIn(0f, 1f)
}
