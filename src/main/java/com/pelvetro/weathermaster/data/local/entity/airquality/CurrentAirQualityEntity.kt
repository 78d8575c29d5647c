/*
 * Stores the latest air-quality readings, at most one row per location, because locationId is both
 * the primary key and a foreign key to weather_locations. Deleting the location deletes its row.
 * Each pollutant is nullable, so a missing reading stays absent rather than becoming zero.
 */
package com.pelvetro.weathermaster.data.local.entity.airquality

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity

@Entity(
    tableName = "air_quality_current",
    foreignKeys = [ForeignKey(
        entity = WeatherLocationEntity::class,
        parentColumns = ["id"],
        childColumns = ["locationId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("locationId")]
)
data class CurrentAirQualityEntity(
    @PrimaryKey val locationId: String,
    val usAqi: Int?,
    val pm10: Double?,
    val pm25: Double?,
    val carbonMonoxide: Double?,
    val nitrogenDioxide: Double?,
    val sulphurDioxide: Double?,
    val ozone: Double?,
    val lastUpdatedInMilli: Long
)
