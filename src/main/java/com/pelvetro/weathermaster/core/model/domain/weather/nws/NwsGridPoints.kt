package com.pelvetro.weathermaster.core.model.domain.weather.nws

/**
 * The NWS forecast office and grid cell of a location, with the observation station chosen for it.
 */
data class NwsGridPoints(
    val locationId: String,
    val officeId: String,
    val gridX: Long,
    val gridY: Long,
    val stationIdentifier: String?,
    val lastUpdatedMilli: Long
)
