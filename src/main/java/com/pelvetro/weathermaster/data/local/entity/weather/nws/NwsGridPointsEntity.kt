/*
 * Stores one resolved NWS grid lookup per location, keyed by locationId and deleted together with
 * the location through the cascading foreign key.
 */
package com.pelvetro.weathermaster.data.local.entity.weather.nws

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

/**
 * The NWS forecast office, grid cell and observation station resolved for a location.
 */
@Entity(
    tableName = "nws_location_gridpoints",
    foreignKeys = [ForeignKey(
        entity = WeatherLocationEntity::class,
        parentColumns = ["id"],
        childColumns = ["locationId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("locationId")]
)
/**
 * gridX and gridY locate the cell within the office's grid, and lastUpdatedMilli is in epoch
 * milliseconds.
 */
data class NwsGridPointsEntity(
    @PrimaryKey val locationId: String,
    val officeId: String,
    val gridX: Long,
    val gridY: Long,
    val stationIdentifier: String,
    val lastUpdatedMilli: Long
)
