/*
 * Reports one device position through a success or failure callback. A call first takes the newest
 * cached fix of GPS or network. When there is none, it registers a one-shot listener on the first
 * enabled provider, bounded by a timeout on the main-thread handler. The fields hold that pending
 * request so stopUpdates can undo it.
 */
package com.pelvetro.weathermaster.data.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

/**
 * Reads the device position from Android's LocationManager: the newest last-known fix of the GPS
 * and network providers, else one fresh update. Callers must hold a location permission.
 */
class GetDeviceLocation {

    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Reports the position through [onSuccess], or [onFailed] when no position can be had. */
    @SuppressLint("MissingPermission")
    fun getDeviceLocation(
        context: Context,
        onFailed: () -> Unit,
        onSuccess: (DeviceLocation) -> Unit
    ) {
        // Cancels any earlier pending request of this instance first, so that request's callbacks
        // never run.
        stopUpdates()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return onFailed()
        try {
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { it in manager.allProviders }
            // The newest fix by time wins, whatever its age: a GPS fix at 1000 ms loses to a
            // network fix at 2000 ms.
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) {
                return onSuccess(DeviceLocation(last.latitude, last.longitude))
            }
            // GPS is tried before network because of the order of the list above.
            val provider = providers.firstOrNull { manager.isProviderEnabled(it) } ?: return onFailed()
            val single = LocationListener { location ->
                stopUpdates()
                onSuccess(DeviceLocation(location.latitude, location.longitude))
            }
            locationManager = manager
            listener = single
            manager.requestLocationUpdates(provider, 0L, 0f, single, Looper.getMainLooper())
            handler.postDelayed({
                // Fails only if this same listener is still waiting for its fix.
                if (listener === single) {
                    stopUpdates()
                    onFailed()
                }
            }, UPDATE_TIMEOUT_MS)
        } catch (e: SecurityException) {
            // Thrown when location permission is missing; any partial registration is undone
            // before reporting failure.
            stopUpdates()
            onFailed()
        }
    }

    /** Cancels a pending single update, if any. */
    fun stopUpdates() {
        handler.removeCallbacksAndMessages(null)
        listener?.let { locationManager?.removeUpdates(it) }
        listener = null
        locationManager = null
    }

    private companion object {
        const val UPDATE_TIMEOUT_MS = 15_000L
    }
}
