/*
 * Maps Open-Meteo air quality responses into the domain model, and maps domain current readings
 * into the database entity keyed by a location id.
 */
package com.pelvetro.weathermaster.data.local.mapper.airquality

import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.airquality.AirQualityCurrent
import com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo.OpenMeteoAqiDto
import com.pelvetro.weathermaster.data.local.entity.airquality.CurrentAirQualityEntity

/**
 * The timestamp is the moment this mapping runs, not a time taken from the response.
 */
fun OpenMeteoAqiDto.toDomain(): AirQuality {
    return AirQuality(
        current = AirQualityCurrent(
            usAqi = current.usAqi,
            pm10 = current.pm10,
            pm25 = current.pm25,
            carbonMonoxide = current.carbonMonoxide,
            nitrogenDioxide = current.nitrogenDioxide,
            sulphurDioxide = current.sulphurDioxide,
            ozone = current.ozone,
            lastUpdatedInMilli = System.currentTimeMillis()
        )
    )
}

/**
 * lastUpdatedInMilli is copied unchanged, so the time stamped by the response mapping is what gets
 * stored and later read back.
 */
fun AirQualityCurrent.toEntity(locationId: String) = CurrentAirQualityEntity(
    locationId = locationId,
    usAqi = usAqi,
    pm10 = pm10,
    pm25 = pm25,
    carbonMonoxide = carbonMonoxide,
    nitrogenDioxide = nitrogenDioxide,
    sulphurDioxide = sulphurDioxide,
    ozone = ozone,
    lastUpdatedInMilli = lastUpdatedInMilli
)
