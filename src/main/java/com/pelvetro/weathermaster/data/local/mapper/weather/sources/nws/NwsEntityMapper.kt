/*
 * Converts NWS grid-point data between the domain model and its database entity by copying fields
 * one to one, in both directions.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather.sources.nws

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.nws.NwsGridPoints
import com.pelvetro.weathermaster.data.local.entity.weather.nws.NwsGridPointsEntity

/**
 * Takes locationId from the given Location, not from the domain object, and needs
 * stationIdentifier to be non-null, or the !! throws NullPointerException.
 */
fun NwsGridPoints.toEntity(location: Location): NwsGridPointsEntity =
    NwsGridPointsEntity(
        locationId = location.id,
        officeId = officeId,
        gridX = gridX,
        gridY = gridY,
        stationIdentifier = stationIdentifier!!,
        lastUpdatedMilli = lastUpdatedMilli
    )

/**
 * Restores locationId from the stored row.
 */
fun NwsGridPointsEntity.toDomain(): NwsGridPoints =
    NwsGridPoints(
        locationId = locationId,
        officeId = officeId,
        gridX = gridX,
        gridY = gridY,
        stationIdentifier = stationIdentifier,
        lastUpdatedMilli = lastUpdatedMilli
    )
