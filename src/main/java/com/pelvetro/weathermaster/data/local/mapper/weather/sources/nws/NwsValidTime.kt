/*
 * Pairs a start instant with a duration, forming one time window.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather.sources.nws

import java.time.Duration
import java.time.Instant

internal data class NwsValidTime(
    val start: Instant,
    val duration: Duration
)
