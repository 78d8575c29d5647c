/*
 * Groups the four gridpoint series read together: precipitation, snowfall, and maximum and minimum
 * temperature, each its own wrapper type.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws.json

data class NwsGridPointDataPropertiesJson(
    val quantitativePrecipitation: NwsGridPointDataQuantitativePrecipitationJson,
    val snowfallAmount: NwsGridPointDataSnowfallAmountJson,
    val maxTemperature: NwsGridPointDataMaxTemperatureJson,
    val minTemperature: NwsGridPointDataMinTemperatureJson
)
