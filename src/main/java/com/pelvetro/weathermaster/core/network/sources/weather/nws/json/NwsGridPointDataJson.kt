package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * Raw grid data: each series lists values with a validTime such as
 * "2024-05-01T12:00:00+00:00/PT6H" (start and ISO-8601 duration).
 */
data class NwsGridPointDataJson(
    val properties: NwsGridPointDataPropertiesJson
)
