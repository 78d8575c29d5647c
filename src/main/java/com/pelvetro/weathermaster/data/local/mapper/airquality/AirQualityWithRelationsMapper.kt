/*
 * Converts a stored air quality record with its related rows into the domain AirQuality, copying
 * each pollutant reading from the optional current row.
 */
package com.pelvetro.weathermaster.data.local.mapper.airquality

import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.airquality.AirQualityCurrent
import com.pelvetro.weathermaster.data.local.entity.airquality.AirQualityWithRelations

fun AirQualityWithRelations.toDomain(): AirQuality {
    // With no current row, every reading is null and lastUpdatedInMilli falls back to the clock
    // time at mapping, so the result carries a fresh timestamp with no data.
    return AirQuality(
        current = AirQualityCurrent(
            usAqi = current?.usAqi,
            pm10 = current?.pm10,
            pm25 = current?.pm25,
            carbonMonoxide = current?.carbonMonoxide,
            nitrogenDioxide = current?.nitrogenDioxide,
            sulphurDioxide = current?.sulphurDioxide,
            ozone = current?.ozone,
            lastUpdatedInMilli = current?.lastUpdatedInMilli ?: System.currentTimeMillis()
        )
    )
}
