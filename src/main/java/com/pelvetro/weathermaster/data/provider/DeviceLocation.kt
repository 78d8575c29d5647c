/*
 * Holds a device position whose latitude and longitude may each be null.
 */
package com.pelvetro.weathermaster.data.provider

data class DeviceLocation(
    val latitude: Double?,
    val longitude: Double?
)
