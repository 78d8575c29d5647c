package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

/**
 * A station's latest observation.
 */
data class NwsCurrentForecastJson(
    val properties: NwsCurrentForecastPropertiesJson
)

/**
 * timestamp is ISO-8601 with offset; icon is an NWS icon URL whose last segment names the sky.
 */
data class NwsCurrentForecastPropertiesJson(
    val timestamp: String,
    val textDescription: String?,
    val icon: String?,
    val temperature: NwsQuantityJson?,
    val dewpoint: NwsQuantityJson?,
    val windDirection: NwsQuantityJson?,
    val windSpeed: NwsQuantityJson?,
    val barometricPressure: NwsQuantityJson?,
    val seaLevelPressure: NwsQuantityJson?,
    val visibility: NwsQuantityJson?,
    val relativeHumidity: NwsQuantityJson?,
    val heatIndex: NwsQuantityJson?,
    val windChill: NwsQuantityJson?,
    val cloudLayers: List<NwsCloudLayerJson>?
)

/**
 * amount is CLR, FEW, SCT, BKN, OVC or VV.
 */
data class NwsCloudLayerJson(
    val amount: String?
)
