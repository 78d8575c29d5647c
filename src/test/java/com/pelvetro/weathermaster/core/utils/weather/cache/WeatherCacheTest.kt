/*
 * Checks the pure cache rules that decide whether stored weather is served, refetched or a refresh
 * is refused, and whether cached or domain data is complete enough to use. Every case is built
 * from one location plus optional current, hourly and daily rows, aged against a fixed clock. The
 * rows are mapped through the same entity mappers the database uses. Each decision goes through
 * one helper, so only the cache shape and the two flags change between assertions.
 */
package com.pelvetro.weathermaster.core.utils.weather.cache

import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import com.pelvetro.weathermaster.core.model.domain.airquality.AirQuality
import com.pelvetro.weathermaster.core.model.domain.airquality.AirQualityCurrent
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherCurrent
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType.FETCH
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType.REFRESH_TOO_EARLY
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType.SUCCESS
import com.pelvetro.weathermaster.data.local.entity.weather.WeatherWithRelations
import com.pelvetro.weathermaster.data.local.mapper.locations.toEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toCurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDailyWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toHourlyWeatherEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The cache decision every weather repository takes before going to the network. */
class WeatherCacheTest {
    /**
     * Fixed clock handed to every decision, so cache ages are exact and do not depend on when the
     * test runs.
     */
    private val now = 1_718_000_000_000L
    private val minute = 60_000L
    private val location = Location("l", "Oslo", 59.9, 10.7, "Norway", "Europe/Oslo", "NO", "Oslo", WeatherSource.MET_NORWAY)
    /**
     * The same timestamp fills both the observation time and the last-updated field, so the age
     * seen by the cache rule is `updated` whichever field it reads.
     */
    private fun current(updated: Long) = WeatherCurrent(
        4.0, 80.0, 10.0, null, 1010.0, 10000, 50.0, 1.0, WeatherCondition.OVERCAST, 2.0, updated, 1.0, 7200, updated
    )
    private val hour = WeatherHourly(4.0, 10.0, null, 0.0, null, 1.0, WeatherCondition.OVERCAST, now, 10)
    private val day = WeatherDaily(
        1.0, 6.0, 10.0, null, 0.0, null, 1.0, WeatherCondition.OVERCAST, now, 10, 0, 0, 0, 0, MoonPhase.FULL_MOON
    )

    /**
     * A null age leaves out the current row entirely, and the flags empty the hourly or daily
     * lists. This gives the incomplete caches the rules must refuse. The age turns into `now -
     * minutes * 60_000`.
     */
    private fun cache(updatedMinutesAgo: Long?, hours: Boolean = true, days: Boolean = true) = WeatherWithRelations(
        location.toEntity(),
        updatedMinutesAgo?.let { current(now - it * minute).toCurrentWeatherEntity("l") },
        if (hours) listOf(hour).toHourlyWeatherEntity("l") else emptyList(),
        if (days) listOf(day).toDailyWeatherEntity("l") else emptyList()
    )

    private fun decide(cache: WeatherWithRelations?, refresh: Boolean = false, force: Boolean = false) =
        shouldReturnWeatherCache(cache, refresh, force, now)

    @Test
    fun freshCacheIsServedStaleOrIncompleteIsFetchedAndEarlyRefreshRefused() {
        // Opening the screen: served while younger than 15 minutes.
        assertEquals(SUCCESS, decide(cache(0)))
        // Age 14 means updated 840,000 ms before now, still under the 15-minute window.
        assertEquals(SUCCESS, decide(cache(14)))
        // At exactly 15 minutes (900,000 ms) the cache already counts as stale, so the boundary
        // itself fetches.
        assertEquals(FETCH, decide(cache(15)))
        assertEquals(FETCH, decide(cache(60 * 24)))
        // A manual refresh within a minute of the last fetch is refused, later it fetches.
        assertEquals(REFRESH_TOO_EARLY, decide(cache(0), refresh = true))
        // Two minutes is past the one-minute refusal window, so a manual refresh goes to the
        // network instead of answering too early.
        assertEquals(FETCH, decide(cache(2), refresh = true))
        // A forced refresh (source changed) always fetches, even a fresh cache.
        assertEquals(FETCH, decide(cache(0), force = true))
        // The force flag wins over refresh: the early-refresh refusal is not returned even for a
        // brand-new cache.
        assertEquals(FETCH, decide(cache(0), refresh = true, force = true))
        // No cache, or one missing current, hours or days: fetch, never serve or refuse.
        assertEquals(FETCH, decide(null))
        // A cache with a location but no current row is treated like no cache at all.
        assertEquals(FETCH, decide(cache(null)))
        // An incomplete cache fetches even with refresh set, so the too-early refusal never blocks
        // filling in missing hours.
        assertEquals(FETCH, decide(cache(0, hours = false), refresh = true))
        assertEquals(FETCH, decide(cache(0, days = false)))
        // Completeness, not age, decides safety here: a cache 500 minutes old still passes.
        assertTrue(isWeatherCacheSafe(cache(500)))
        assertFalse(isWeatherCacheSafe(cache(0, hours = false)))
        assertFalse(isWeatherCacheSafe(cache(null)))
        assertFalse(isWeatherCacheSafe(null))
    }

    @Test
    fun domainAndAirQualityChecksNeedTheirData() {
        // A complete domain object with one hour and one day; each copy below empties just one
        // list to show that each check looks only at its own list.
        val full = Weather(location, current(now), listOf(hour), listOf(day))
        assertTrue(isWeatherHourlyDomainSafe(full) && isWeatherDailyDomainSafe(full))
        assertFalse(isWeatherHourlyDomainSafe(full.copy(hourly = emptyList())))
        assertFalse(isWeatherDailyDomainSafe(full.copy(daily = emptyList())))

        fun aq(usAqi: Int?) = AirQuality(AirQualityCurrent(usAqi, 10.0, 5.0, 200.0, 9.0, 1.0, 60.0, now))
        assertTrue(isCurrentAirQualitySafe(aq(42)))
        // An index of 0 still counts as present, so the check tests for null and not for a
        // positive value.
        assertTrue(isCurrentAirQualitySafe(aq(0)))
        assertFalse(isCurrentAirQualitySafe(aq(null)))
        assertFalse(isCurrentAirQualitySafe(null))
    }
}
