/*
 * Checks getSunTimings, getMoonTimings and moonPhaseAt against fixed UTC times for four places.
 * Each helper turns a date into the epoch millisecond of local midnight in the place's zone and
 * passes it as a one-element list, so each function is asked about one local day. assertNear then
 * allows a set number of minutes either way and fails on null.
 */
package com.pelvetro.weathermaster.core.utils.weather.astronomy

import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Sun and moon times and moon phases against published ephemeris values (upper limb with standard
 * refraction, as almanacs give them), to within two minutes for the sun and three for the moon.
 */
class AstronomyTest {
    /**
     * A place is a latitude and longitude in degrees, with north and east positive, plus a zone
     * id.
     */
    private class Place(val lat: Double, val lon: Double, val zone: String)

    private val oslo = Place(59.91273, 10.74609, "Europe/Oslo")
    private val london = Place(51.50853, -0.12574, "Europe/London")
    private val newYork = Place(40.71427, -74.00597, "America/New_York")
    private val tromso = Place(69.6496, 18.9560, "Europe/Oslo")

    /**
     * Uses local midnight, not UTC midnight: for Oslo in summer that is 22:00 UTC of the previous
     * day.
     */
    private fun midnight(place: Place, date: String) =
        LocalDate.parse(date).atStartOfDay(ZoneId.of(place.zone)).toInstant().toEpochMilli()

    /**
     * single() requires exactly one result for the one day asked.
     */
    private fun sun(place: Place, date: String) =
        getSunTimings(listOf(midnight(place, date)), place.zone, place.lat, place.lon).single()

    private fun moon(place: Place, date: String) =
        getMoonTimings(listOf(midnight(place, date)), place.zone, place.lat, place.lon).single()

    private fun assertNear(expectedUtc: String, actual: Long?, minutes: Int) {
        val expected = Instant.parse(expectedUtc).toEpochMilli()
        /**
         * The message prints the actual time as an Instant, or null, so a miss shows both sides in
         * UTC.
         */
        assertTrue("expected $expectedUtc, was ${actual?.let { Instant.ofEpochMilli(it) }}",
            actual != null && abs(actual - expected) <= minutes * 60_000L)
    }

    @Test
    fun sunriseAndSunsetIncludingPolarDayAndNight() {
        // Oslo midsummer 03:54 / 22:44 CEST, midwinter 09:18 / 15:12 CET, and the 23-hour DST day.
        sun(oslo, "2024-06-21").let { assertNear("2024-06-21T01:53:56Z", it.sunrise, 2); assertNear("2024-06-21T20:43:53Z", it.sunset, 2) }
        sun(oslo, "2024-12-21").let { assertNear("2024-12-21T08:18:19Z", it.sunrise, 2); assertNear("2024-12-21T14:12:16Z", it.sunset, 2) }
        sun(oslo, "2024-03-31").let { assertNear("2024-03-31T04:44:17Z", it.sunrise, 2); assertNear("2024-03-31T17:59:15Z", it.sunset, 2) }
        sun(london, "2024-06-21").let { assertNear("2024-06-21T03:43:13Z", it.sunrise, 2); assertNear("2024-06-21T20:21:36Z", it.sunset, 2) }
        // Expected times are in UTC, so for New York in winter 12:16:48Z is 07:16 local time.
        sun(newYork, "2024-12-21").let { assertNear("2024-12-21T12:16:48Z", it.sunrise, 2); assertNear("2024-12-21T21:32:03Z", it.sunset, 2) }
        // Tromsø: midnight sun in June, polar night in December; neither has a rise or a set.
        assertEquals(SunTimings(null, null), sun(tromso, "2024-06-21"))
        assertEquals(SunTimings(null, null), sun(tromso, "2024-12-21"))
        // Several days at once, in order.
        val days = getSunTimings(listOf(midnight(oslo, "2024-06-21"), midnight(oslo, "2024-12-21")), oslo.zone, oslo.lat, oslo.lon)
        // The result list follows the input order, one entry per day.
        assertNear("2024-06-21T01:53:56Z", days[0].sunrise, 2)
        assertNear("2024-12-21T08:18:19Z", days[1].sunrise, 2)
    }

    @Test
    fun moonriseAndMoonsetIncludingDaysWithoutThem() {
        // A moonset earlier than the moonrise is normal, since both fall within the same local
        // day: 05:47 and 19:43 EDT on 23 April.
        moon(newYork, "2024-04-23").let { assertNear("2024-04-23T23:43:43Z", it.moonrise, 3); assertNear("2024-04-23T09:47:01Z", it.moonset, 3) }
        moon(oslo, "2024-12-21").let { assertNear("2024-12-21T22:01:14Z", it.moonrise, 3); assertNear("2024-12-21T11:11:57Z", it.moonset, 3) }
        moon(tromso, "2024-12-21").let { assertNear("2024-12-21T21:04:11Z", it.moonrise, 3); assertNear("2024-12-21T11:10:18Z", it.moonset, 3) }
        // New York 27 April 2024: the moon rises just after midnight of the 28th, so no moonrise that day.
        moon(newYork, "2024-04-27").let { assertNull(it.moonrise); assertNear("2024-04-27T11:51:29Z", it.moonset, 3) }
        // Tromsø at midsummer: the nearly full moon stays below the horizon all day.
        moon(tromso, "2024-06-21").let { assertNull(it.moonrise); assertNull(it.moonset) }
    }

    @Test
    fun moonPhaseFollowsTheLunarCycle() {
        // April 2024: new moon 8th 18:21 UTC (total solar eclipse), first quarter 15th 19:13,
        // full 23rd 23:49, last quarter 1 May 11:27; the others midway (elongation 45°, 135°...).
        val expected = listOf(
            "2024-04-08T18:21:25Z" to MoonPhase.NEW_MOON,
            "2024-04-12T02:06:49Z" to MoonPhase.WAXING_CRESCENT,
            "2024-04-15T19:13:46Z" to MoonPhase.FIRST_QUARTER,
            "2024-04-19T21:15:18Z" to MoonPhase.WAXING_GIBBOUS,
            "2024-04-23T23:49:38Z" to MoonPhase.FULL_MOON,
            "2024-04-27T20:54:34Z" to MoonPhase.WANING_GIBBOUS,
            "2024-05-01T11:27:50Z" to MoonPhase.LAST_QUARTER,
            "2024-04-05T13:14:17Z" to MoonPhase.WANING_CRESCENT,
            "2022-11-08T11:02:00Z" to MoonPhase.FULL_MOON // total lunar eclipse
        )
        // The time string is the assertion message, so a failure names the instant that broke.
        expected.forEach { (time, phase) -> assertEquals(time, phase, moonPhaseAt(Instant.parse(time).toEpochMilli())) }
        // The daily phase is taken at the local day's middle.
        assertEquals(MoonPhase.NEW_MOON, moon(newYork, "2024-04-08").phase)
        // The full moon at 23:49 UTC is 19:49 EDT on the 23rd, a few hours after local midday, and
        // still counts as full.
        assertEquals(MoonPhase.FULL_MOON, moon(newYork, "2024-04-23").phase)
    }
}
