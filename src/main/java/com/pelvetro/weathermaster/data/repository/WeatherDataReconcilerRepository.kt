/*
 * Follows a change of a location's source, or of the device position, with deletions. This keeps
 * old forecasts and NWS grid points from being reused for the new source or place.
 */
package com.pelvetro.weathermaster.data.repository

import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Keeps the stored weather consistent with a location's source and position.
 */
class WeatherDataReconcilerRepository @Inject constructor(
    private val nwsDao: NwsDao,
    private val locationDao: LocationsDao
) {
    /**
     * Keeps the new source for the location and drops the hours, days and NWS grid points of the
     * old one, so the cache no longer passes and the next fetch comes from the new source.
     */
    suspend fun updateSourceForLocation(locationId: String, source: WeatherSource) {
        // The source is written first; then the hourly, daily and grid-point rows of this location
        // are deleted, while no current-weather row is touched here.
        locationDao.updateSourceForLocation(locationId, source)
        locationDao.deleteHourlyDataForLocation(locationId)
        locationDao.deleteDailyDataForLocation(locationId)
        nwsDao.deleteGridPointsForLocation(locationId)
    }

    /**
     * Moves the device location; the NWS grid points found for its old position are dropped.
     */
    suspend fun updateDeviceLocationPosition(lat: Double, lon: Double) {
        locationDao.updateDeviceLocationPosition(lat, lon)
        // Read after the update as a one-time snapshot; every row flagged as a device location
        // loses its grid points, keyed by its id.
        locationDao.getLocations().first().filter { it.isDeviceLocation }
            .forEach { nwsDao.deleteGridPointsForLocation(it.id) }
    }
}
