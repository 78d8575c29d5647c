/*
 * Builds Weather from the NWS answers for one location. Rain and snow grid amounts are first
 * spread into per-hour maps keyed by epoch milliseconds. Hourly entries read those maps by exact
 * start time, and each day sums the hours within its local bounds. Current conditions come from
 * the station observation, with gaps filled from the first hourly period. Days come from the
 * distinct local dates of the twelve-hour periods, matched by index to sun and moon times.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather.sources.nws

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherCurrent
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.core.model.domain.weather.nws.NwsGridPoints
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.core.network.sources.weather.nws.NwsWeatherConditionMap
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsGridPointsJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsQuantityJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.bundle.NwsWeatherJsonBundle
import com.pelvetro.weathermaster.core.utils.weather.astronomy.getMoonTimings
import com.pelvetro.weathermaster.core.utils.weather.astronomy.getSunTimings
import com.pelvetro.weathermaster.core.utils.weather.computing.computeDailyWeatherCondition
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.roundToInt

/**
 * Exact km per mile, so 10 mph becomes 16.09 km/h.
 */
private const val MPH_TO_KPH = 1.609344

/**
 * Runs clockwise from north in 22.5° steps, so a name's index times 22.5 gives degrees: ENE is
 * index 3, which is 67.5°.
 */
private val COMPASS_POINTS = listOf(
    "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"
)

/** A grid validTime "2024-05-01T12:00:00+00:00/PT6H" as start and duration. */
private fun parseValidTime(validTime: String): NwsValidTime {
    // A string with no '/' leaves no second part and the destructuring throws. Anything after a
    // second '/' is ignored.
    val (start, duration) = validTime.split('/')
    return NwsValidTime(OffsetDateTime.parse(start).toInstant(), Duration.parse(duration))
}

/**
 * A malformed time string throws out of the whole mapping.
 */
private fun epochMillis(time: String): Long = OffsetDateTime.parse(time).toInstant().toEpochMilli()

/**
 * Only F or f converts, so 68 F gives 20.0. Any other unit is taken as already Celsius.
 */
private fun toCelsius(temperature: Double, unit: String): Double =
    if (unit.equals("F", ignoreCase = true)) (temperature - 32) * 5 / 9 else temperature

/** "10 mph", "5 to 10 mph" or "15 km/h" as km/h, taking the higher figure. */
private fun parseWindSpeed(text: String?): Double? {
    // Takes the last number in the text, so "5 to 10 mph" gives 10. Null text, or text without
    // digits, returns null.
    val speed = text?.let { Regex("""\d+(\.\d+)?""").findAll(it).lastOrNull()?.value?.toDouble() }
        ?: return null
    // Only text containing lowercase mph is converted; every other unit passes through unchanged
    // as km/h.
    return if (text.contains("mph")) speed * MPH_TO_KPH else speed
}

/** A sixteen-point compass name ("NNW") as a wind direction. */
private fun parseWindDirection(text: String?): WindDirection? =
    COMPASS_POINTS.indexOf(text?.trim()).takeIf { it >= 0 }
        ?.let { WindDirection.toWindDirectionFromDegrees(it * 22.5) }

/** Observation speeds come in km/h ("wmoUnit:km_h-1") or m/s. */
private fun NwsQuantityJson.kph(): Double? =
    value?.let { if (unitCode?.endsWith("m_s-1") == true) it * 3.6 else it }

/** Spreads each amount evenly over the hours of its validTime; keys are the hours' epoch ms. */
private fun hourlyAmounts(values: List<Pair<String, Double>>): Map<Long, Double> {
    val amounts = HashMap<Long, Double>()
    values.forEach { (validTime, value) ->
        val valid = parseValidTime(validTime)
        // Uses at least one hour, and toHours truncates, so PT30M and PT90M both put the whole
        // amount on the start hour.
        val hours = maxOf(1L, valid.duration.toHours())
        for (h in 0 until hours) {
            // An amount of 3.0 over PT6H from 12:00 adds 0.5 to each hour from 12:00 through
            // 17:00. merge sums windows that overlap the same hour.
            amounts.merge(valid.start.plus(Duration.ofHours(h)).toEpochMilli(), value / hours, Double::plus)
        }
    }
    return amounts
}

/**
 * Null or an unknown sky-cover code gives null, which the caller's mapNotNull drops.
 */
private fun cloudCoverPercent(amount: String?): Double? = when (amount) {
    "SKC", "CLR" -> 0.0
    "FEW" -> 25.0
    "SCT" -> 50.0
    "BKN" -> 75.0
    "OVC", "VV" -> 100.0
    else -> null
}

/**
 * The office and grid cell from a points answer; lastUpdatedMilli is the mapping time.
 */
fun NwsGridPointsJson.toDomain(location: Location, stationIdentifier: String?): NwsGridPoints =
    NwsGridPoints(
        locationId = location.id,
        officeId = points.officeId,
        gridX = points.gridX,
        gridY = points.gridY,
        stationIdentifier = stationIdentifier,
        lastUpdatedMilli = System.currentTimeMillis()
    )

/**
 * Maps the NWS answers to the domain model: current conditions from the station observation,
 * hours from the hourly forecast, days from the twelve-hour periods, with highs, lows, rain and
 * snowfall from the grid data. Temperatures become °C, wind km/h, pressure hPa, snowfall cm.
 * NWS gives no UV index.
 */
fun NwsWeatherJsonBundle.toDomain(location: Location): Weather {
    val zone = runCatching { ZoneId.of(location.timezone) }.getOrDefault(ZoneOffset.UTC)
    val now = System.currentTimeMillis()
    val grid = gridPointDataJson.properties
    val rainByHour = hourlyAmounts(grid.quantitativePrecipitation.values.map { it.validTime to it.value })
    // Snow is divided by 10 before spreading, so 20 over six hours becomes about 0.33 per hour.
    val snowByHour = hourlyAmounts(grid.snowfallAmount.values.map { it.validTime to it.value / 10 })
    val hourlyPeriods = hourlyForecastJson.properties.periods

    // The grid maps are looked up by exact start millisecond, so an hour with no matching key gets
    // 0.0 rain and snow rather than null.
    val hourly = hourlyPeriods.map { period ->
        val time = epochMillis(period.startTime)
        WeatherHourly(
            temperature = toCelsius(period.temperature, period.temperatureUnit),
            windSpeed = parseWindSpeed(period.windSpeed),
            windDirection = parseWindDirection(period.windDirection),
            rain = rainByHour[time] ?: 0.0,
            snowfall = snowByHour[time] ?: 0.0,
            uvIndex = null,
            weatherCondition = NwsWeatherConditionMap.getCondition(period.icon),
            time = time,
            precipitationProbability = period.probabilityOfPrecipitation?.value?.roundToInt()
        )
    }

    val observation = currentForecastJson.properties
    val temperature = observation.temperature?.value
    val observedCondition = NwsWeatherConditionMap.getCondition(observation.icon)
    // Pressure prefers sea level over station pressure and is divided by 100, so 101325 becomes
    // 1013.25. Humidity falls back to the first hourly period, then 0.0. Cloud cover takes the
    // highest known layer, so FEW with BKN gives 75. feelsLike tries heat index, then wind chill,
    // then the temperature. An unmatched observed icon yields to the first hourly condition.
    val current = WeatherCurrent(
        temperature = temperature,
        humidity = observation.relativeHumidity?.value
            ?: hourlyPeriods.firstOrNull()?.relativeHumidity?.value ?: 0.0,
        windSpeed = observation.windSpeed?.kph(),
        windDirection = WindDirection.toWindDirectionFromDegrees(observation.windDirection?.value),
        pressureMsl = (observation.seaLevelPressure?.value ?: observation.barometricPressure?.value)?.div(100),
        visibility = observation.visibility?.value?.roundToInt(),
        cloudCover = observation.cloudLayers?.mapNotNull { cloudCoverPercent(it.amount) }?.maxOrNull(),
        uvIndex = null,
        weatherCondition = observedCondition.takeIf { it != WeatherCondition.NO_CONDITION_FOUND }
            ?: hourly.firstOrNull()?.weatherCondition ?: observedCondition,
        feelsLike = observation.heatIndex?.value ?: observation.windChill?.value ?: temperature,
        time = epochMillis(observation.timestamp),
        dewPoint = observation.dewpoint?.value,
        utcOffsetSeconds = zone.rules.getOffset(Instant.ofEpochMilli(now)).totalSeconds.toLong(),
        lastUpdatedInMilli = now
    )

    val periods = nwsForecastJson.properties.periods
    fun localDate(epochMilli: Long): LocalDate = Instant.ofEpochMilli(epochMilli).atZone(zone).toLocalDate()
    // associate keeps the last value for a date, so if two highs start on the same local day, the
    // later one wins.
    val maxByDate = grid.maxTemperature.values
        .associate { localDate(parseValidTime(it.validTime).start.toEpochMilli()) to it.value }
    // A low is the night that ends on the morning of its day.
    val minByDate = grid.minTemperature.values.associate {
        // A low counts for the date its validity ends: one from 18:00 lasting 13 hours ends at
        // 07:00 and belongs to the next day.
        val valid = parseValidTime(it.validTime)
        localDate(valid.start.plus(valid.duration).toEpochMilli()) to it.value
    }
    // distinct keeps first-seen order, so dates, midnights and the sun and moon lists share
    // indexes.
    val dates = periods.map { localDate(epochMillis(it.startTime)) }.distinct()
    val midnights = dates.map { it.atStartOfDay(zone).toInstant().toEpochMilli() }
    val sunTimings = getSunTimings(midnights, location.timezone, location.latitude, location.longitude)
    val moonTimings = getMoonTimings(midnights, location.timezone, location.latitude, location.longitude)

    val daily = dates.mapIndexed { i, date ->
        val start = midnights[i]
        // The end is the next date's start, so a 23-hour or 25-hour day around a clock change
        // keeps its true length.
        val end = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val dayPeriods = periods.filter { localDate(epochMillis(it.startTime)) == date }
        // dates came from these same periods, so dayPeriods is never empty and first() cannot
        // throw. A day whose only period is the night uses that period.
        val dayPeriod = dayPeriods.firstOrNull { it.isDaytime } ?: dayPeriods.first()
        val hours = hourly.filter { it.time in start until end }
        val periodTemperatures = dayPeriods.map { toCelsius(it.temperature, it.temperatureUnit) }
        // Each extreme tries the grid first, then the day's hourly temperatures, then the period
        // temperatures, which are never empty.
        val max = maxByDate[date] ?: hours.maxOfOrNull { it.temperature } ?: periodTemperatures.max()
        val min = minByDate[date] ?: hours.minOfOrNull { it.temperature } ?: periodTemperatures.min()
        val chances = dayPeriods.mapNotNull { it.probabilityOfPrecipitation?.value?.roundToInt() } +
            hours.mapNotNull { it.precipitationProbability }

        // minOf and maxOf order the pair, so a grid low of 12 with an hourly high of 10 gives 10
        // to 12. Wind is the strongest hourly speed, otherwise the chosen period's text. Rain and
        // snow sum every spread hour in [start, end), including hours beyond the hourly forecast.
        // A missing sun or moon time becomes 0.
        WeatherDaily(
            temperatureMin = minOf(min, max),
            temperatureMax = maxOf(min, max),
            windSpeed = hours.mapNotNull { it.windSpeed }.maxOrNull() ?: parseWindSpeed(dayPeriod.windSpeed),
            windDirection = parseWindDirection(dayPeriod.windDirection),
            rainSum = rainByHour.filterKeys { it in start until end }.values.sum(),
            snowfallSum = snowByHour.filterKeys { it in start until end }.values.sum(),
            uvIndexMax = null,
            weatherCondition = computeDailyWeatherCondition(
                hours.map { it.weatherCondition },
                NwsWeatherConditionMap.getCondition(dayPeriod.icon)
            ),
            time = start,
            precipitationProbabilityMax = chances.maxOrNull(),
            sunrise = sunTimings[i].sunrise ?: 0L,
            sunset = sunTimings[i].sunset ?: 0L,
            moonrise = moonTimings[i].moonrise ?: 0L,
            moonset = moonTimings[i].moonset ?: 0L,
            moonPhase = moonTimings[i].phase
        )
    }

    return Weather(location = location, current = current, hourly = hourly, daily = daily)
}
