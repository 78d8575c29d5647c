/*
 * Holds a query result whose columns fill an optional embedded CurrentAirQualityEntity.
 */
package com.pelvetro.weathermaster.data.local.entity.airquality

import androidx.room.Embedded

data class AirQualityWithRelations(
    @Embedded val current: CurrentAirQualityEntity?
)
