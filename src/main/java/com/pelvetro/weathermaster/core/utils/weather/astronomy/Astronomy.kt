/*
 * Computes sunrise, sunset, moonrise, moonset and the moon's phase from the place and date alone.
 * Low-precision series give each body's ecliptic position for a time in days since J2000,
 * toEquatorial rotates that position to right ascension and declination, and altitude turns it
 * into height above the horizon at a place. riseAndSet scans one local day, bounded by dayBounds
 * in the zone from zoneOf, for horizon crossings, and getSunTimings and getMoonTimings do this for
 * each requested date.
 */
package com.pelvetro.weathermaster.core.utils.weather.astronomy

import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

/** Sunrise and sunset of one day in epoch ms; null when the sun does not rise or set that day. */
data class SunTimings(val sunrise: Long?, val sunset: Long?)

/** Moonrise and moonset of one day in epoch ms (null when absent) and the moon's phase at noon. */
data class MoonTimings(val moonrise: Long?, val moonset: Long?, val phase: MoonPhase)

private const val RAD = PI / 180.0
/**
 * Arcseconds per radian; dividing an arcsecond sum by it gives radians.
 */
private const val ARCSEC = 206264.8062
/**
 * Milliseconds in a day, held as a Double so day counts keep their fraction.
 */
private const val DAY_MILLIS = 86_400_000.0
/**
 * Sampling step of riseAndSet; two crossings inside one step leave the sign unchanged and are not
 * detected.
 */
private const val STEP_MILLIS = 10 * 60 * 1000L

/** Altitude of the sun's centre at rise/set: refraction 34' plus semi-diameter 16'. */
private const val SUN_HORIZON = -0.833

/** Altitude of the moon's centre at rise/set: mean parallax 57' less refraction and semi-diameter. */
private const val MOON_HORIZON = 0.125

/**
 * Right ascension and declination in radians, plus the ecliptic longitude in radians they came
 * from, which moonPhaseAt reads.
 */
private class Equatorial(val ra: Double, val dec: Double, val longitude: Double)

/**
 * Fractional part, always in [0, 1) even for negative x, e.g. frac(-0.25) = 0.75.
 */
private fun frac(x: Double) = x - floor(x)

/** Days since J2000.0 (2000-01-01 12:00 TT, ignoring ΔT). */
private fun daysJ2000(epochMilli: Long) = epochMilli / DAY_MILLIS - 10957.5

private fun toEquatorial(lon: Double, lat: Double, d: Double): Equatorial {
    // eps is the obliquity of the ecliptic in radians, drifting slowly with d.
    val eps = (23.439291 - 0.0000004 * d) * RAD
    // Ecliptic-to-equatorial rotation; atan2 keeps ra in the right quadrant, within (−π, π].
    val ra = atan2(sin(lon) * cos(eps) - sin(lat) / cos(lat) * sin(eps), cos(lon))
    val dec = asin(sin(lat) * cos(eps) + cos(lat) * sin(eps) * sin(lon))
    return Equatorial(ra, dec, lon)
}

/** The sun's apparent position (Astronomical Almanac low-precision formulae, ~0.01°). */
private fun sunPosition(d: Double): Equatorial {
    // g is the sun's mean anomaly, and l its ecliptic longitude with the two equation-of-centre
    // terms added; the sun's ecliptic latitude is taken as 0.
    val g = (357.528 + 0.9856003 * d) * RAD
    val l = (280.460 + 0.9856474 * d + 1.915 * sin(g) + 0.020 * sin(2 * g)) * RAD
    return toEquatorial(l, 0.0, d)
}

/** The moon's geocentric position (Montenbruck & Pfleger's low-precision series, a few arcmin). */
private fun moonPosition(d: Double): Equatorial {
    // t is Julian centuries since J2000. l0 stays a fraction of a turn while l, ls, dd and f
    // become radians, and frac keeps each within one revolution first.
    val t = d / 36525.0
    val l0 = frac(0.606433 + 1336.855225 * t)
    val l = 2 * PI * frac(0.374897 + 1325.552410 * t)
    val ls = 2 * PI * frac(0.993133 + 99.997361 * t)
    val dd = 2 * PI * frac(0.827361 + 1236.853086 * t)
    val f = 2 * PI * frac(0.259086 + 1342.227825 * t)
    // dl is the longitude correction in arcseconds; it is later divided by 1296000, the arcseconds
    // in a full turn, and added to l0.
    val dl = 22640 * sin(l) - 4586 * sin(l - 2 * dd) + 2370 * sin(2 * dd) + 769 * sin(2 * l) -
        668 * sin(ls) - 412 * sin(2 * f) - 212 * sin(2 * l - 2 * dd) - 206 * sin(l + ls - 2 * dd) +
        192 * sin(l + 2 * dd) - 165 * sin(ls - 2 * dd) - 125 * sin(dd) - 110 * sin(l + ls) +
        148 * sin(l - ls) - 55 * sin(2 * f - 2 * dd)
    val s = f + (dl + 412 * sin(2 * f) + 541 * sin(ls)) / ARCSEC
    val h = f - 2 * dd
    val n = -526 * sin(h) + 44 * sin(l + h) - 31 * sin(-l + h) - 23 * sin(ls + h) +
        11 * sin(-ls + h) - 25 * sin(-2 * l + f) + 21 * sin(-l + f)
    val lon = 2 * PI * frac(l0 + dl / 1296000.0)
    // The latitude terms are in arcseconds and become radians through ARCSEC.
    val lat = (18520.0 * sin(s) + n) / ARCSEC
    return toEquatorial(lon, lat, d)
}

/** Altitude in degrees of a body at [epochMilli] seen from [latitude], [longitude]. */
private fun altitude(position: (Double) -> Equatorial, epochMilli: Long, latitude: Double, longitude: Double): Double {
    val d = daysJ2000(epochMilli)
    val p = position(d)
    // The first two terms are Greenwich sidereal time in degrees; adding an east-positive
    // longitude and subtracting right ascension gives the local hour angle, which needs no
    // reduction to 360° because only its cosine is used.
    val hourAngle = (280.46061837 + 360.98564736629 * d + longitude) * RAD - p.ra
    val phi = latitude * RAD
    // sin h = sin φ sin δ + cos φ cos δ cos H, converted back to degrees.
    return asin(sin(phi) * sin(p.dec) + cos(phi) * cos(p.dec) * cos(hourAngle)) / RAD
}

/**
 * The first rising and setting of a body in [from, to): the altitude is sampled every 10 minutes
 * and each horizon crossing refined by bisection to under a second.
 */
private fun riseAndSet(from: Long, to: Long, horizon: Double, alt: (Long) -> Double): Pair<Long?, Long?> {
    var rise: Long? = null
    var set: Long? = null
    var t0 = from
    // Heights are kept relative to the horizon so that a change of sign marks a crossing.
    var a0 = alt(t0) - horizon
    // Stops once both events are found; on a day with no crossing of one kind the loop runs to the
    // end and that value stays null.
    while (t0 < to && (rise == null || set == null)) {
        // The last step is clipped to the day's end, so the final sample falls exactly at to.
        val t1 = minOf(t0 + STEP_MILLIS, to)
        val a1 = alt(t1) - horizon
        // A sign change between two samples means a crossing in (t0, t1]; going from below to
        // above is a rise.
        if ((a0 < 0) != (a1 < 0)) {
            var lo = t0
            var hi = t1
            // Bisection keeps lo on a0's side and hi on the other until they are within 500 ms, so
            // hi is a moment just past the crossing; a 600 000 ms step halves 11 times, down to
            // about 293 ms.
            while (hi - lo > 500) {
                val mid = (lo + hi) / 2
                if ((alt(mid) - horizon < 0) == (a0 < 0)) lo = mid else hi = mid
            }
            // Only the first rise and the first set of the day are kept; later crossings of the
            // same kind are ignored.
            if (a0 < 0) { if (rise == null) rise = hi } else { if (set == null) set = hi }
        }
        t0 = t1
        a0 = a1
    }
    return rise to set
}

/**
 * An unknown zone id falls back to UTC instead of throwing.
 */
private fun zoneOf(timezone: String): ZoneId =
    runCatching { ZoneId.of(timezone) }.getOrDefault(ZoneOffset.UTC)

/** The local day [start, end) that holds [epochMilli] in [zone]. */
private fun dayBounds(epochMilli: Long, zone: ZoneId): Pair<Long, Long> {
    // Using the zone's own start of day gives days of 23 or 25 hours around clock changes, not a
    // fixed 24 hours.
    val date = Instant.ofEpochMilli(epochMilli).atZone(zone).toLocalDate()
    return date.atStartOfDay(zone).toInstant().toEpochMilli() to
        date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
}

/**
 * Sunrise and sunset for each day in [dates] (epoch ms of any moment of the local day, normally
 * its midnight) at the given place, days taken in [timezone].
 */
fun getSunTimings(dates: List<Long>, timezone: String, latitude: Double, longitude: Double): List<SunTimings> {
    val zone = zoneOf(timezone)
    // One result per input date, in the same order; duplicate dates give duplicate results.
    return dates.map { date ->
        val (start, end) = dayBounds(date, zone)
        // Each sample recomputes the sun's position, about 145 samples per day plus the bisection
        // steps.
        val (rise, set) = riseAndSet(start, end, SUN_HORIZON) { altitude(::sunPosition, it, latitude, longitude) }
        SunTimings(rise, set)
    }
}

/** The phase from the moon's elongation east of the sun, 45° per phase centred on 0°, 45°... */
fun moonPhaseAt(epochMilli: Long): MoonPhase {
    val d = daysJ2000(epochMilli)
    // Difference of ecliptic longitudes in degrees, wrapped into [0, 360) by the double modulo,
    // because Kotlin's % keeps the sign of the dividend.
    val elongation = ((moonPosition(d).longitude - sunPosition(d).longitude) / RAD % 360 + 360) % 360
    // Adding 22.5 centres each 45° band on its phase: 350° gives 372.5 / 45 = 8.3, so 8 % 8 = 0,
    // the first entry; 100° gives 2.7, so the third entry. The entries must be declared in order
    // of growing elongation.
    return MoonPhase.entries[((elongation + 22.5) / 45).toInt() % 8]
}

/**
 * Moonrise, moonset and the noon moon phase for each day in [dates] (as in [getSunTimings]).
 */
fun getMoonTimings(dates: List<Long>, timezone: String, latitude: Double, longitude: Double): List<MoonTimings> {
    val zone = zoneOf(timezone)
    return dates.map { date ->
        val (start, end) = dayBounds(date, zone)
        val (rise, set) = riseAndSet(start, end, MOON_HORIZON) { altitude(::moonPosition, it, latitude, longitude) }
        // The phase is taken at the midpoint of the day, which is local noon on a 24-hour day.
        MoonTimings(rise, set, moonPhaseAt((start + end) / 2))
    }
}
