/*
 * Gson shapes for the air-quality answer. Only the current block is read, and every reading is
 * nullable because any value may be absent.
 */
package com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo

import com.google.gson.annotations.SerializedName

/**
 * current is non-null in Kotlin, but Gson fills fields reflectively and can still leave it null
 * when the block is missing.
 */
data class OpenMeteoAqiDto(
    val current: OpenMeteoAqiCurrentDto
)

/**
 * Concentrations in μg/m³; us_aqi is the US index.
 */
data class OpenMeteoAqiCurrentDto(
    @SerializedName("us_aqi")
    val usAqi: Int?,
    val pm10: Double?,
    @SerializedName("pm2_5")
    val pm25: Double?,
    @SerializedName("carbon_monoxide")
    val carbonMonoxide: Double?,
    @SerializedName("nitrogen_dioxide")
    val nitrogenDioxide: Double?,
    @SerializedName("sulphur_dioxide")
    val sulphurDioxide: Double?,
    val ozone: Double?
)
