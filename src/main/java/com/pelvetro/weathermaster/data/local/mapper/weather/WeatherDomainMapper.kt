/*
 * Converts weather between domain models and database entities in both directions. Writing splits
 * a forecast into one current row plus lists of hourly and daily rows, each tagged with the given
 * location id. Reading joins them again under the mapped location, with hours and days sorted by
 * time. The current and hourly writers pass arguments by position, while the daily writer and all
 * readers use names, so a change to an entity's field order only threatens the positional writers.
 */
package com.pelvetro.weathermaster.data.local.mapper.weather

import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherCurrent
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.data.local.entity.weather.CurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.DailyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.HourlyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.WeatherWithRelations
import com.pelvetro.weathermaster.data.local.mapper.locations.toDomain

/**
 * Arguments are positional, so their order must match the CurrentWeatherEntity constructor
 * exactly. Neighbouring fields of the same type, such as cloudCover and uvIndex, would compile
 * if swapped but store wrong values.
 */
fun WeatherCurrent.toCurrentWeatherEntity(locationId: String): CurrentWeatherEntity =
    CurrentWeatherEntity(
        locationId,
        this.temperature,
        this.humidity,
        this.windSpeed,
        this.windDirection,
        this.pressureMsl,
        this.visibility,
        this.cloudCover,
        this.uvIndex,
        this.weatherCondition,
        this.feelsLike,
        this.time,
        this.dewPoint,
        this.utcOffsetSeconds,
        this.lastUpdatedInMilli,
    )

/**
 * Each hour gets the same locationId, and an empty list gives no rows.
 */
fun List<WeatherHourly>.toHourlyWeatherEntity(locationId: String): List<HourlyWeatherEntity> =
    this.map {
        // Positional like the current mapper. The order must track the HourlyWeatherEntity
        // constructor, or same-typed fields such as snowfall and uvIndex silently trade places.
        HourlyWeatherEntity(
            locationId,
            it.temperature,
            it.windSpeed,
            it.windDirection,
            it.rain,
            it.snowfall,
            it.uvIndex,
            it.weatherCondition,
            it.time,
            it.precipitationProbability
        )
    }

/**
 * Only daily rows carry sunrise, sunset, moon times and moon phase, and the given locationId is
 * copied onto every row.
 */
fun List<WeatherDaily>.toDailyWeatherEntity(locationId: String): List<DailyWeatherEntity> =
    this.map {
        // Named arguments bind by parameter name, so reordering the DailyWeatherEntity constructor
        // needs no change here.
        DailyWeatherEntity(
            locationId = locationId,
            temperatureMin = it.temperatureMin,
            temperatureMax = it.temperatureMax,
            windSpeed = it.windSpeed,
            windDirection = it.windDirection,
            rainSum = it.rainSum,
            snowfallSum = it.snowfallSum,
            uvIndexMax = it.uvIndexMax,
            weatherCondition = it.weatherCondition,
            time = it.time,
            precipitationProbabilityMax = it.precipitationProbabilityMax,
            sunrise = it.sunrise,
            sunset = it.sunset,
            moonrise = it.moonrise,
            moonset = it.moonset,
            moonPhase = it.moonPhase,
        )
    }

/**
 * Needs a stored current row (checked by the cache rules before callers map); hours and days come
 * back in time order.
 */
fun WeatherWithRelations.toDomain(): Weather = Weather(
    location = location.toDomain(),
    current = checkNotNull(currentWeather) { "No current weather stored for ${location.id}" }.toDomain(),
    hourly = hourlyWeather.sortedBy { it.time }.map { it.toDomain() },
    daily = dailyWeather.sortedBy { it.time }.map { it.toDomain() }
)

/**
 * This is the reverse of toCurrentWeatherEntity, and lastUpdatedInMilli comes back exactly as
 * stored, with no clock fallback as in the air quality mapping.
 */
fun CurrentWeatherEntity.toDomain(): WeatherCurrent = WeatherCurrent(
    temperature = temperature,
    humidity = humidity,
    windSpeed = windSpeed,
    windDirection = windDirection,
    pressureMsl = pressureMsl,
    visibility = visibility,
    cloudCover = cloudCover,
    uvIndex = uvIndex,
    weatherCondition = weatherCondition,
    feelsLike = feelsLike,
    time = time,
    dewPoint = dewPoint,
    utcOffsetSeconds = utcOffsetSeconds,
    lastUpdatedInMilli = lastUpdatedInMilli
)

/**
 * The stored locationId is dropped, since Weather holds its location once for all hours.
 */
fun HourlyWeatherEntity.toDomain(): WeatherHourly = WeatherHourly(
    temperature = temperature,
    windSpeed = windSpeed,
    windDirection = windDirection,
    rain = rain,
    snowfall = snowfall,
    uvIndex = uvIndex,
    weatherCondition = weatherCondition,
    time = time,
    precipitationProbability = precipitationProbability
)

/**
 * Field for field, this is the reverse of the daily writer, so a row written by
 * toDailyWeatherEntity reads back with the same values apart from the dropped locationId.
 */
fun DailyWeatherEntity.toDomain(): WeatherDaily = WeatherDaily(
    temperatureMin = temperatureMin,
    temperatureMax = temperatureMax,
    windSpeed = windSpeed,
    windDirection = windDirection,
    rainSum = rainSum,
    snowfallSum = snowfallSum,
    uvIndexMax = uvIndexMax,
    weatherCondition = weatherCondition,
    time = time,
    precipitationProbabilityMax = precipitationProbabilityMax,
    sunrise = sunrise,
    sunset = sunset,
    moonrise = moonrise,
    moonset = moonset,
    moonPhase = moonPhase
)
