package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * A measured value with its WMO unit code (e.g. "wmoUnit:degC", "wmoUnit:km_h-1"); value is null
 * when the station did not report it.
 */
data class NwsQuantityJson(
    val unitCode: String?,
    val value: Double?
)
