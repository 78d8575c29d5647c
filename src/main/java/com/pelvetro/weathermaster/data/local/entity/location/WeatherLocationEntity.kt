/*
 * Holds the saved locations. The weather, air-quality and NWS grid tables point at id, and
 * deleting a row here deletes their rows through their cascading foreign keys.
 */
package com.pelvetro.weathermaster.data.local.entity.location

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvetro.weathermaster.core.model.sources.WeatherSource

@Entity(tableName = "weather_locations")
data class WeatherLocationEntity(
    @PrimaryKey val id: String,
    val name: String,
    val country: String,
    val lat: Double,
    val lon: Double,
    val timezone: String,
    val source: WeatherSource,
    val state: String?,
    val isFavorite: Boolean,
    val isPinned: Boolean,
    val countryCode: String?,
    val isDefault: Boolean,
    val isDeviceLocation: Boolean
)
