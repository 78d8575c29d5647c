/*
 * Wraps LocationsDao for the saved locations and maps entities to domain models on every emission.
 * Inserts settle the default flag and the single device location before writing. getDeviceLocation
 * turns the callback-based GetDeviceLocation into a suspending call on the main thread.
 */
package com.pelvetro.weathermaster.data.repository

import android.content.Context
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.mapper.locations.toDomain
import com.pelvetro.weathermaster.data.local.mapper.locations.toEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.provider.DeviceLocation
import com.pelvetro.weathermaster.data.provider.GetDeviceLocation
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The saved locations and their stored weather. The default location comes first.
 */
class LocationsRepository @Inject constructor(
    private val dao: LocationsDao,
    private val airQualityDao: AirQualityDao,
    @ApplicationContext private val context: Context
) {
    fun getLocations(): Flow<List<Location>> = dao.getLocations().map { it.toDomain() }

    fun getDefaultLocation(): Flow<Location?> = dao.getDefaultLocation().map { it?.toDomain() }

    suspend fun getLocationsCount(): Int = dao.getLocationsCount()

    /**
     * Every saved location that has weather stored.
     */
    fun getAllLocationsWeather(): Flow<List<Weather>> = dao.getAllLocationsWeather()
        .map { list -> list.filter { it.currentWeather != null }.map { it.toDomain() } }

    /**
     * The stored weather of a location, null when none is stored yet.
     */
    suspend fun getWeatherForLocation(locationId: String): Weather? =
        dao.getWeatherDataForLocation(locationId)?.takeIf { it.currentWeather != null }?.toDomain()

    /**
     * The first location saved becomes the default. Saving an existing id replaces the row, and
     * its stored weather goes with it.
     */
    suspend fun insertLocation(location: Location) {
        // Counted before the insert, so only a save into an empty table is forced to be default.
        // With 0 rows, a location with isDefault false is saved as default; with 3 rows it stays
        // false.
        val isFirst = dao.getLocationsCount() == 0
        dao.insertWeatherLocation(location.copy(isDefault = location.isDefault || isFirst).toEntity())
    }

    /**
     * Keeps one device location: a new position replaces the earlier one under the same id and
     * default flag.
     */
    suspend fun saveDeviceLocation(location: Location) {
        // A one-time snapshot of the current list, not a subscription.
        val existing = dao.getLocations().first().firstOrNull { it.isDeviceLocation }
        // Example: a stored device location with id a and default true, plus a new position with
        // id b, is saved as id a with default true, replacing row a.
        insertLocation(
            location.copy(
                id = existing?.id ?: location.id,
                isDefault = existing?.isDefault ?: location.isDefault,
                isDeviceLocation = true
            )
        )
    }

    /**
     * The device's position from Android's LocationManager, null when none can be had. Needs a
     * location permission.
     */
    suspend fun getDeviceLocation(): DeviceLocation? = withContext(Dispatchers.Main) {
        // Runs on Main because GetDeviceLocation's timeout and listener use the main looper; it
        // suspends until one callback resumes it.
        suspendCancellableCoroutine { continuation ->
            val helper = GetDeviceLocation()
            // Cancelling the coroutine unregisters the listener and drops the timeout.
            continuation.invokeOnCancellation { helper.stopUpdates() }
            // The isActive checks in both callbacks keep a late callback from resuming a
            // continuation that is already cancelled or resumed.
            helper.getDeviceLocation(
                context = context,
                onFailed = { if (continuation.isActive) continuation.resume(null) },
                onSuccess = { if (continuation.isActive) continuation.resume(it) }
            )
        }
    }

    /**
     * Its weather, air quality and NWS grid points are deleted with it.
     */
    suspend fun deleteLocation(id: String) = dao.deleteLocation(id)

    suspend fun setDefaultLocation(id: String) {
        // Every default is cleared before one is set, so the previous default does not stay marked
        // alongside the new one.
        dao.clearDefaultLocations()
        dao.updateDefaultLocation(id)
    }
}
