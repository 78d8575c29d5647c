/*
 * Formats epoch-millisecond instants as local times, dates and weekday names. Each public function
 * passes its own pattern to one private helper, which moves the instant into the named zone and
 * formats it in the app's current locale.
 */
package com.pelvetro.weathermaster.core.utils.formatters

import com.pelvetro.weathermaster.core.utils.locale.getCurrentAppLocale
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * ZoneId.of throws for an unknown zone id, so timezone must be a valid region or offset id.
 */
private fun format(epochMilli: Long, timezone: String, pattern: String): String =
    DateTimeFormatter.ofPattern(pattern, getCurrentAppLocale())
        .format(Instant.ofEpochMilli(epochMilli).atZone(ZoneId.of(timezone)))

/** [time] (epoch ms) on a 12-hour clock in [timezone]; the default gives e.g. "3 PM". */
fun to12HourTimeString(time: Long, timezone: String, pattern: String = "h a"): String =
    format(time, timezone, pattern)

/** [time] (epoch ms) as a date in [timezone], e.g. "Monday, May 5". */
fun toDateString(time: Long, timezone: String): String = format(time, timezone, "EEEE, MMMM d")

/** This epoch-ms instant's short weekday in [timezone], e.g. "Mon". */
fun Long.toWeekdayString(timezone: String): String = format(this, timezone, "EEE")
