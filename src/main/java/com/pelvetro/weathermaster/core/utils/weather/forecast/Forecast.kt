/*
 * Picks the parts of a forecast that the screens show. findMatchingHourly cuts the next 24 hours
 * out of the hourly list and trims MET Norway's coarser tail, and findMatchingDaily finds the
 * entry for the calendar day of a given instant.
 */
package com.pelvetro.weathermaster.core.utils.weather.forecast

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import java.time.Instant
import java.time.ZoneId

private const val HOUR_MILLIS = 3_600_000L

/**
 * The next 24 hours starting with the hour that holds [currentMilli]: entry 0 is the current hour.
 * Every source gives hour-start times; MET Norway's steps grow to 6 hours later in its range, so
 * for it the list stops at the first longer step.
 */
fun findMatchingHourly(
    hourly: List<WeatherHourly>,
    currentMilli: Long,
    source: WeatherSource
): List<WeatherHourly> {
    val sorted = hourly.sortedBy { it.time }
    // The last hour starting at or before now is the current one. If every hour is in the future,
    // the window starts at the first; an empty list gives -1, which is raised to 0, so getOrNull
    // returns null and the result is empty.
    val start = sorted.indexOfLast { it.time <= currentMilli }.coerceAtLeast(0)
    val end = sorted.getOrNull(start)?.time?.plus(24 * HOUR_MILLIS) ?: return emptyList()
    // e.g. hourly steps from 14:00 give a window of 14:00 through 13:00 the next day, 24 entries.
    val window = sorted.drop(start).takeWhile { it.time < end }
    if (source != WeatherSource.MET_NORWAY) return window
    // gap is the index of the entry that begins the first longer step, so take(gap + 1) keeps up
    // to and including it; steps of 1 h, 1 h and 6 h give gap 2 and three entries.
    val gap = window.zipWithNext().indexOfFirst { (a, b) -> b.time - a.time > HOUR_MILLIS }
    return if (gap < 0) window else window.take(gap + 1)
}

/** The day of [daily] that holds [time], calendar days taken in [timezone]. */
fun findMatchingDaily(time: Long, daily: List<WeatherDaily>, timezone: String): WeatherDaily? {
    // ZoneId.of throws for an unknown zone id; a daily list with no entry on that date gives null.
    val zone = ZoneId.of(timezone)
    val date = Instant.ofEpochMilli(time).atZone(zone).toLocalDate()
    return daily.firstOrNull { Instant.ofEpochMilli(it.time).atZone(zone).toLocalDate() == date }
}
