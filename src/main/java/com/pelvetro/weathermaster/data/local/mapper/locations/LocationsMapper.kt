/*
 * Turns location search results from two search services into domain Locations, and moves
 * Locations to and from the stored WeatherLocationEntity. Search results always get fresh ids and
 * isDefault false, while the entity mappings carry ids across.
 */
package com.pelvetro.weathermaster.data.local.mapper.locations

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.utils.ids.UuidGenerator
import com.pelvetro.weathermaster.core.network.sources.search.geonames.json.GeoNamesSearchJson
import com.pelvetro.weathermaster.core.network.sources.search.openmeteo.json.OpenMeteoSearchJson
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

/**
 * Each call creates new ids, so mapping the same search twice yields locations with different ids.
 * A missing state falls back to district, then to an empty string.
 */
fun OpenMeteoSearchJson.toDomain(): List<Location> {
    return this.results.map { json ->
        Location(
            id = UuidGenerator.generateId(),
            name = json.name,
            latitude = json.latitude,
            longitude = json.longitude,
            country = json.country,
            timezone = json.timezone,
            countryCode = json.countryCode,
            state = json.state ?: json.district ?: "",
            isDefault = false
        )
    }
}

/**
 * GeoNames results give no timezone here, so timezone is an empty string. A missing state also
 * becomes empty, and ids are fresh on every call, as in the Open-Meteo mapping.
 */
fun GeoNamesSearchJson.toDomain(): List<Location> =
    this.geonames.map { json ->
        Location(
            id = UuidGenerator.generateId(),
            name = json.name,
            latitude = json.latitude,
            longitude = json.longitude,
            country = json.countryName,
            timezone = "",
            countryCode = json.countryCode,
            state = json.state ?: "",
            isDefault = false,
        )
    }


/**
 * isFavorite and isPinned are written as false whatever the Location holds, while isDefault,
 * isDeviceLocation, id and source are copied across.
 */
fun Location.toEntity(): WeatherLocationEntity = WeatherLocationEntity(
    id = this.id,
    name = this.name,
    country = this.country,
    lat = this.latitude,
    lon = this.longitude,
    timezone = this.timezone,
    source = this.source,
    state = this.state,
    isFavorite = false,
    isPinned = false,
    countryCode = this.countryCode,
    isDefault = this.isDefault,
    isDeviceLocation = this.isDeviceLocation
)

/**
 * Maps each entity in list order, and an empty list gives an empty list.
 */
fun List<WeatherLocationEntity>.toDomain(): List<Location> = this.map { it.toDomain() }

/**
 * A null stored state becomes an empty string, like the search fallbacks, and the favourite,
 * pinned, default and device flags are read back exactly as stored.
 */
fun WeatherLocationEntity.toDomain(): Location = Location(
    id = this.id,
    name = this.name,
    latitude = this.lat,
    longitude = this.lon,
    country = this.country,
    timezone = this.timezone,
    countryCode = this.countryCode,
    state = this.state ?: "",
    source = this.source,
    isFavorite = this.isFavorite,
    isPinned = this.isPinned,
    isDefault = this.isDefault,
    isDeviceLocation = this.isDeviceLocation
)
