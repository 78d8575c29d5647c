package com.pelvetro.weathermaster.data.local.mapper.weather.sources.openmeteo

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherCurrent
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.OpenMeteoWeatherConditionMap
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoHourlyForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.json.OpenMeteoWeatherJson
import com.pelvetro.weathermaster.core.utils.Extensions
import com.pelvetro.weathermaster.core.utils.weather.astronomy.getMoonTimings
import com.pelvetro.weathermaster.core.utils.weather.astronomy.getSunTimings
import com.pelvetro.weathermaster.core.utils.weather.computing.computeDailyWeatherCondition

/**
 * Returns the condition codes for the day that begins at time, given in seconds, by finding the
 * first hourly slot at or after that moment; hourly time and weatherCode must line up index by
 * index.
 */
private fun getHourlyConditionsForDay(
    data: OpenMeteoHourlyForecastJson,
    time: Long
): List<WeatherCondition> {

    val timeMs = Extensions.secondsToMilliseconds(time)

    // indexOfFirst gives -1 when no hourly time reaches the day start, and the clamp below then
    // makes the list start at index zero.
    val startIndex = data.time.indexOfFirst { Extensions.secondsToMilliseconds(it) >= timeMs }

    // Start at the day's first hourly entry, never below zero
    val safeIndex = maxOf(0, startIndex)

    // Yields at most 24 codes, and fewer near the end of the hourly range. Example: a day starting
    // at hourly index 48 reads codes 48 through 71.
    return data.weatherCode
        .drop(safeIndex)
        .take(24)
        .map { OpenMeteoWeatherConditionMap.getCondition(it) }
}


/**
 * The local current, hourly and daily values share names with the JSON blocks, but each comes into
 * scope only after its own initializer, so each initializer still reads the JSON block.
 */
fun OpenMeteoWeatherJson.toDomain(location: Location): Weather {


    // Sun and moon timings are read by daily position in the loop below, so each list needs an
    // entry for every daily date.
    val sunTimings =
        getSunTimings(
            daily.time.map { Extensions.secondsToMilliseconds(it) },
            location.timezone,
            location.latitude,
            location.longitude
        )

    val moonTimings =
        getMoonTimings(
            daily.time.map { Extensions.secondsToMilliseconds(it) },
            location.timezone,
            location.latitude,
            location.longitude
        )

    // Visibility and dew point come from the first hourly entry, so the hourly arrays must not be
    // empty. lastUpdatedInMilli is the mapping time, not the server time.
    val current = WeatherCurrent(
        temperature = current.temperature,
        humidity = current.relativeHumidity,
        windSpeed = current.windSpeed,
        windDirection = WindDirection.toWindDirectionFromDegrees(current.windDirection),
        pressureMsl = current.pressureMsl,
        visibility = hourly.visibility[0],
        cloudCover = current.cloudCover,
        uvIndex = current.uvIndex,
        weatherCondition = OpenMeteoWeatherConditionMap.getCondition(current.weatherCode),
        feelsLike = current.feelsLike,
        time = Extensions.secondsToMilliseconds(current.time),
        dewPoint = hourly.dewPoint[0],
        utcOffsetSeconds = utcOffsetSeconds,
        lastUpdatedInMilli = System.currentTimeMillis(),
    )

    // One entry per hourly time, so every other hourly array must be at least as long as
    // hourly.time.
    val hourly = hourly.time.indices.map { i ->
        WeatherHourly(
            temperature = hourly.temperature[i],
            windSpeed = hourly.windSpeed[i],
            windDirection = WindDirection.toWindDirectionFromDegrees(hourly.windDirection[i]),
            rain = hourly.rain[i],
            snowfall = hourly.snowfall[i],
            uvIndex = hourly.uvIndex[i],
            weatherCondition = OpenMeteoWeatherConditionMap.getCondition(hourly.weatherCode[i]),
            time = Extensions.secondsToMilliseconds(hourly.time[i]),
            precipitationProbability = hourly.precipitationProbability[i]
        )

    }

    // Inside this loop the name hourly refers to the mapped list built above, so this.hourly is
    // needed to reach the JSON hourly arrays.
    val daily = daily.time.indices.map { i ->

        val condition = computeDailyWeatherCondition(
            getHourlyConditionsForDay(this.hourly, daily.time[i]),
            OpenMeteoWeatherConditionMap.getCondition(daily.weatherCode[i])
        )

        // A missing sunrise, sunset, moonrise or moonset is stored as 0L, so zero stands for no
        // value, while the moon phase passes through unchanged.
        WeatherDaily(
            temperatureMin = daily.temperatureMin[i],
            temperatureMax = daily.temperatureMax[i],
            windSpeed = daily.windSpeedMax[i],
            windDirection = WindDirection.toWindDirectionFromDegrees(daily.windDirectionDominant[i]),
            rainSum = daily.rainSum[i],
            snowfallSum = daily.snowfallSum[i],
            uvIndexMax = daily.uvIndexMax[i],
            weatherCondition = condition,
            time = Extensions.secondsToMilliseconds(daily.time[i]),
            precipitationProbabilityMax = daily.precipitationProbabilityMax[i],
            sunrise = sunTimings[i].sunrise ?: 0L,
            sunset = sunTimings[i].sunset ?: 0L,
            moonrise = moonTimings[i].moonrise ?: 0L,
            moonset = moonTimings[i].moonset ?: 0L,
            moonPhase = moonTimings[i].phase
        )

    }

    return Weather(
        location = location,
        current = current,
        hourly = hourly,
        daily = daily
    )
}
