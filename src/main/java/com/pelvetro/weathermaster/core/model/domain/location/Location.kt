package com.pelvetro.weathermaster.core.model.domain.location

import com.pelvetro.weathermaster.core.model.sources.WeatherSource

/**
 * A saved or searched place. timezone is an IANA id ("Europe/Oslo"); it is empty for GeoNames
 * results until their time zone is looked up.
 */
data class Location(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val country: String,
    val timezone: String,
    val countryCode: String?,
    val state: String = "",
    val source: WeatherSource = WeatherSource.OPEN_METEO,
    val isFavorite: Boolean = false,
    val isPinned: Boolean = false,
    val isDefault: Boolean = false,
    val isDeviceLocation: Boolean = false
)
