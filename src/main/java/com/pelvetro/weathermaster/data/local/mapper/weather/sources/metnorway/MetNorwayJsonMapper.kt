/*
 * Turns a MET Norway forecast into Weather for one location. Each series entry becomes a
 * MetNorwayStep holding its start time and the gap to the next entry, and that gap decides which
 * forecast block the step reads. Current conditions come from the latest step that has started.
 * Hourly entries come from steps that have a one-hour block. Days come from steps grouped by local
 * date, with sun and moon times matched to each day by index.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather.sources.metnorway

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherCurrent
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayWeatherConditionMap
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json.MetNorwayForecastDataJson
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.json.MetNorwayForecastJson
import com.pelvetro.weathermaster.core.utils.weather.astronomy.getMoonTimings
import com.pelvetro.weathermaster.core.utils.weather.astronomy.getSunTimings
import com.pelvetro.weathermaster.core.utils.weather.computing.computeDailyWeatherCondition
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.exp

/**
 * One m/s is 3.6 km/h, so 5 m/s becomes 18 km/h.
 */
private const val MS_TO_KPH = 3.6
private const val HOUR_MILLIS = 3_600_000L

/**
 * Holds one series entry with its start time and hours, the whole hours until the next entry,
 * which decide which forecast block symbol and precipitation read.
 */
private class MetNorwayStep(val time: Long, val hours: Long, val data: MetNorwayForecastDataJson) {
    /** The summary of the window that starts here: one hour while the series is hourly. */
    val symbol: String? get() = (if (hours <= 1) data.nextHour else null)?.summary?.symbolCode
        ?: data.next6Hours?.summary?.symbolCode ?: data.nextHour?.summary?.symbolCode

    /** Precipitation until the next step, in mm. */
    val precipitation: Double
        get() = (if (hours <= 1) data.nextHour else data.next6Hours ?: data.nextHour)
            ?.details?.precipitationAmount ?: 0.0
}

/** Apparent temperature (Steadman, as used by the Australian BoM) from °C, % and m/s. */
private fun apparentTemperature(temperature: Double, humidity: Double, windSpeedMs: Double): Double {
    // Vapour pressure in hPa: at 20 °C and 50 % it is 0.5 × 6.105 × exp(1.340) ≈ 11.66. With 5 m/s
    // of wind the result is 20 + 3.85 − 3.5 − 4 ≈ 16.35 °C.
    val vapourPressure = humidity / 100 * 6.105 * exp(17.27 * temperature / (237.7 + temperature))
    return temperature + 0.33 * vapourPressure - 0.70 * windSpeedMs - 4.0
}

/**
 * Maps the location forecast to the domain model. MET Norway gives wind in m/s (converted to km/h),
 * total precipitation only (all counted as rain, no snowfall), no visibility, cloud cover or
 * precipitation chance. The series is hourly for about two days, then six-hourly; hourly entries
 * are its hourly part, days group every entry by the location's local date.
 */
fun MetNorwayForecastJson.toDomain(location: Location): Weather {
    // ZoneId.of throws on an unknown zone id, so the mapping falls back to UTC instead of failing.
    val zone = runCatching { ZoneId.of(location.timezone) }.getOrDefault(ZoneOffset.UTC)
    // Read once so the chosen current step, the UTC offset and lastUpdatedInMilli all refer to the
    // same instant.
    val now = System.currentTimeMillis()
    val times = properties.data.map { Instant.parse(it.time).toEpochMilli() }
    // hours is the gap to the next entry, cut to whole hours. 12:00 then 13:00 gives 1, and 18:00
    // then 00:00 gives 6. The last entry has no successor and is taken as 6.
    val steps = properties.data.mapIndexed { i, json ->
        val hours = times.getOrNull(i + 1)?.let { (it - times[i]) / HOUR_MILLIS } ?: 6L
        MetNorwayStep(times[i], hours, json.data)
    }

    // Picks the latest step that has already started, or the first step if every step is still
    // ahead. An empty series makes first() throw.
    val currentStep = steps.lastOrNull { it.time <= now } ?: steps.first()
    val details = currentStep.data.instant.details
    // feelsLike uses the raw m/s wind from before the conversion. The offset is taken at now, so
    // it follows daylight saving.
    val current = WeatherCurrent(
        temperature = details.temperature,
        humidity = details.relativeHumidity,
        windSpeed = details.windSpeed * MS_TO_KPH,
        windDirection = WindDirection.toWindDirectionFromDegrees(details.windDirection),
        pressureMsl = details.pressureMsl,
        visibility = null,
        cloudCover = null,
        uvIndex = details.uvIndex,
        weatherCondition = MetNorwayWeatherConditionMap.getCondition(currentStep.symbol),
        feelsLike = apparentTemperature(details.temperature, details.relativeHumidity, details.windSpeed),
        time = currentStep.time,
        dewPoint = details.dewPoint,
        utcOffsetSeconds = zone.rules.getOffset(Instant.ofEpochMilli(now)).totalSeconds.toLong(),
        lastUpdatedInMilli = now
    )

    // The hourly part is found by the presence of a one-hour block, not by the gap, and each
    // hour's rain is that block's amount.
    val hourly = steps.filter { it.data.nextHour != null }.map { step ->
        val d = step.data.instant.details
        WeatherHourly(
            temperature = d.temperature,
            windSpeed = d.windSpeed * MS_TO_KPH,
            windDirection = WindDirection.toWindDirectionFromDegrees(d.windDirection),
            rain = step.data.nextHour?.details?.precipitationAmount ?: 0.0,
            snowfall = null,
            uvIndex = d.uvIndex,
            weatherCondition = MetNorwayWeatherConditionMap.getCondition(step.data.nextHour?.summary?.symbolCode),
            time = step.time,
            precipitationProbability = null
        )
    }

    // groupBy keeps first-seen order, so dates run in series order and days.values, midnights and
    // the sun and moon lists share indexes.
    val days = steps.groupBy { Instant.ofEpochMilli(it.time).atZone(zone).toLocalDate() }
    val midnights = days.keys.map { it.atStartOfDay(zone).toInstant().toEpochMilli() }
    val sunTimings = getSunTimings(midnights, location.timezone, location.latitude, location.longitude)
    val moonTimings = getMoonTimings(midnights, location.timezone, location.latitude, location.longitude)

    // groupBy never makes an empty group, so maxBy, minBy and maxOf cannot throw. Speed and
    // direction both come from the windiest step, so they describe the same moment. On a day whose
    // steps run from 14:00 to 23:00, morning is the 14:00 step.
    val daily = days.values.mapIndexed { i, daySteps ->
        val windiest = daySteps.maxBy { it.data.instant.details.windSpeed }
        // The twelve-hour summary starting nearest 06:00 local describes the day best.
        val morning = daySteps.minBy { abs(Instant.ofEpochMilli(it.time).atZone(zone).hour - 6) }
        val dayCondition = MetNorwayWeatherConditionMap.getCondition(
            morning.data.next12Hours?.summary?.symbolCode ?: morning.symbol
        )
        // Each step adds its amount up to the next step, so a six-hour window starting at 18:00
        // counts wholly toward the day it starts in. Only hourly steps feed the condition list,
        // which is therefore empty on six-hourly days. A missing sun or moon time becomes 0.
        WeatherDaily(
            temperatureMin = daySteps.minOf { it.data.instant.details.temperature },
            temperatureMax = daySteps.maxOf { it.data.instant.details.temperature },
            windSpeed = windiest.data.instant.details.windSpeed * MS_TO_KPH,
            windDirection = WindDirection.toWindDirectionFromDegrees(windiest.data.instant.details.windDirection),
            rainSum = daySteps.sumOf { it.precipitation },
            snowfallSum = null,
            uvIndexMax = daySteps.maxOf { it.data.instant.details.uvIndex },
            weatherCondition = computeDailyWeatherCondition(
                daySteps.filter { it.hours <= 1 }.map { MetNorwayWeatherConditionMap.getCondition(it.symbol) },
                dayCondition
            ),
            time = midnights[i],
            precipitationProbabilityMax = null,
            sunrise = sunTimings[i].sunrise ?: 0L,
            sunset = sunTimings[i].sunset ?: 0L,
            moonrise = moonTimings[i].moonrise ?: 0L,
            moonset = moonTimings[i].moonset ?: 0L,
            moonPhase = moonTimings[i].phase
        )
    }

    return Weather(location = location, current = current, hourly = hourly, daily = daily)
}
