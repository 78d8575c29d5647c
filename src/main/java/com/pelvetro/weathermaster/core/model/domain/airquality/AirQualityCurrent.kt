package com.pelvetro.weathermaster.core.model.domain.airquality

/**
 * Current air quality: the US AQI and pollutant concentrations in μg/m³.
 */
data class AirQualityCurrent(
    val usAqi: Int?,
    val pm10: Double?,
    val pm25: Double?,
    val carbonMonoxide: Double?,
    val nitrogenDioxide: Double?,
    val sulphurDioxide: Double?,
    val ozone: Double?,
    val lastUpdatedInMilli: Long
)
