/*
 * Serves a location's weather either from the local cache or by calling NwsApi. On a miss, stored
 * grid points are reused if present; otherwise the grid is looked up by coordinates and
 * getValidObservationAndStation picks a station with a recent observation, which is kept so that
 * station is not queried twice. Forecast, hourly forecast and grid point data are then fetched,
 * bundled into one domain model, and written through nwsDao and weatherDao before returning. Any
 * failure becomes WeatherResult.Error, carrying cached weather only when isWeatherCacheSafe
 * accepts it.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws

import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.nws.NwsGridPoints
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.core.model.weather.WeatherResultType
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsCurrentForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsStationFeatureJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.bundle.NwsWeatherJsonBundle
import com.pelvetro.weathermaster.core.utils.weather.cache.isWeatherCacheSafe
import com.pelvetro.weathermaster.core.utils.weather.cache.shouldReturnWeatherCache
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao
import com.pelvetro.weathermaster.data.local.mapper.weather.sources.nws.toDomain
import com.pelvetro.weathermaster.data.local.mapper.weather.sources.nws.toEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toCurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDailyWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toHourlyWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.repository.WeatherRepository
import java.net.UnknownHostException
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Grid points are persisted per location, so after the first successful fetch later calls skip the
 * grid and station lookup and go straight to the forecast requests.
 */
class NwsRepository @Inject constructor(
    val dao: LocationsDao,
    val weatherDao: WeatherDao,
    val nwsDao: NwsDao,
    val api: NwsApi
) : WeatherRepository {
    override suspend fun getWeather(
        location: Location,
        isManualRefresh: Boolean,
        isForceRefresh: Boolean
    ): WeatherResult = withContext(Dispatchers.IO) {
        // Both cached reads happen before the cache decision; cachedWeather is also the fallback
        // handed back from the catch block.
        val cachedWeather = dao.getWeatherDataForLocation(location.id)
        val cachedGridPoints = nwsDao.getGridPointsForLocation(location.id)

        val cacheCheck = shouldReturnWeatherCache(
            cache = cachedWeather,
            isRefresh = isManualRefresh,
            isForceRefresh = isForceRefresh
        )


        // SUCCESS returns the stored weather unchanged and REFRESH_TOO_EARLY returns without data;
        // every other result type falls through to a network fetch.
        when (cacheCheck) {
            WeatherResultType.SUCCESS -> {
                val domain = cachedWeather!!.toDomain()
                return@withContext WeatherResult.Success(domain)
            }

            WeatherResultType.REFRESH_TOO_EARLY -> {
                return@withContext WeatherResult.RefreshNotAvailable
            }

            else -> {}
        }

        try {
            var gridPointsDomain: NwsGridPoints

            var currentForecast: NwsCurrentForecastJson? = null


            // With cached grid points currentForecast stays null, so the current observation is
            // fetched later from the stored stationIdentifier.
            if (cachedGridPoints != null) {
                gridPointsDomain = cachedGridPoints.toDomain()
            } else {
                val gridPointsResponse =
                    api.fetchGridPoints(
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                // A missing body on any request is reported as an UnknownHostException error
                // rather than thrown, so it bypasses the cached-weather fallback in the catch
                // block.
                val gridPointsBody = gridPointsResponse.body()
                    ?: return@withContext WeatherResult.Error(UnknownHostException())

                gridPointsDomain = gridPointsBody.toDomain(location, null)

                val stationsResponse = api.fetchStations(
                    officeId = gridPointsDomain.officeId,
                    gridX = gridPointsDomain.gridX,
                    gridY = gridPointsDomain.gridY
                )

                val stationsBody = stationsResponse.body()
                    ?: return@withContext WeatherResult.Error(UnknownHostException())

                // Returns the station code paired with its observation, or null when no station
                // has a usable reading.
                val validStation =
                    getValidObservationAndStation(
                        features = stationsBody.features,
                        api = api
                    )


                val stationCode = validStation?.first

                gridPointsDomain = gridPointsDomain.copy(stationIdentifier = stationCode)

                // Without a usable station nothing is saved, so the next call repeats the full
                // grid and station lookup.
                if (gridPointsDomain.stationIdentifier == null) {
                    return@withContext WeatherResult.Error(UnknownHostException())
                }

                // Keeps the observation already fetched during the station search so the
                // current-conditions request below is skipped on this path.
                currentForecast = validStation?.second
            }


            val forecastResponse =
                api.fetchForecast(
                    officeId = gridPointsDomain.officeId,
                    gridX = gridPointsDomain.gridX,
                    gridY = gridPointsDomain.gridY
                )

            val forecastResponseBody = forecastResponse.body()
                ?: return@withContext WeatherResult.Error(UnknownHostException())

            val currentBody: NwsCurrentForecastJson
            if (currentForecast != null) {
                currentBody = currentForecast
            } else {

                // Only reached on the cached-grid path, using the station stored with those grid
                // points.
                currentBody = api.fetchCurrentForecast(
                    stationIdentifier = gridPointsDomain.stationIdentifier!!
                ).body()
                    ?: return@withContext WeatherResult.Error(UnknownHostException())
            }

            // Both the hourly and grid point data requests are issued before either body is
            // checked.
            val hourlyResponse =
                api.fetchHourlyForecast(
                    officeId = gridPointsDomain.officeId,
                    gridX = gridPointsDomain.gridX,
                    gridY = gridPointsDomain.gridY
                )


            val gridPointDataResponse =
                api.fetchGridPointData(
                    officeId = gridPointsDomain.officeId,
                    gridX = gridPointsDomain.gridX,
                    gridY = gridPointsDomain.gridY
                )

            val hourlyBody = hourlyResponse.body()
                ?: return@withContext WeatherResult.Error(UnknownHostException())

            val gridPointDataBody = gridPointDataResponse.body()
                ?: return@withContext WeatherResult.Error(UnknownHostException())


            val domain = NwsWeatherJsonBundle(
                nwsForecastJson = forecastResponseBody,
                currentForecastJson = currentBody,
                hourlyForecastJson = hourlyBody,
                gridPointDataJson = gridPointDataBody
            ).toDomain(location)


            // Grid points are stored only after every request succeeded and the bundle was mapped,
            // so a partial failure leaves no new grid entry behind.
            nwsDao.insertLocationGridPoints(
                grid = gridPointsDomain.toEntity(location)
            )


            // Current, hourly and daily parts are written together under the same location id.
            weatherDao.insertWeather(
                current = domain.current.toCurrentWeatherEntity(location.id),
                hourly = domain.hourly.toHourlyWeatherEntity(location.id),
                daily = domain.daily.toDailyWeatherEntity(location.id),
                locationId = location.id
            )

            return@withContext WeatherResult.Success(domain)
        } catch (e: Exception) {
            // Catches any exception from requests, mapping or database writes; cached weather is
            // attached only if present and judged safe, otherwise the error carries null.
            val safeWeather = if (isWeatherCacheSafe(cachedWeather) && cachedWeather != null) {
                cachedWeather.toDomain()
            } else {
                null
            }
            return@withContext WeatherResult.Error(e, safeWeather)
        }

    }

}

/**
 * Tries the stations in their given order (nearest first) and returns the first one whose latest
 * observation is usable, with that observation: it has a temperature and is at most
 * [MAX_OBSERVATION_AGE_HOURS] old. Null when no station qualifies.
 */
suspend fun getValidObservationAndStation(
    features: List<NwsStationFeatureJson>,
    api: NwsApi
): Pair<String, NwsCurrentForecastJson>? {
    // Cutoff instant: with now at 12:00 and a 3 hour limit, oldest is 09:00; since isAfter is
    // strict, an observation stamped exactly 09:00 is rejected.
    val oldest = Instant.now().minus(Duration.ofHours(MAX_OBSERVATION_AGE_HOURS))
    for (feature in features) {
        val station = feature.properties.stationIdentifier
        // A station whose observation has no body is skipped and the next one is tried.
        val observation = api.fetchCurrentForecast(stationIdentifier = station).body() ?: continue
        // An unparsable timestamp yields null, which fails the check below and skips the station.
        val time = runCatching { OffsetDateTime.parse(observation.properties.timestamp).toInstant() }
            .getOrNull()
        // Both a temperature value and a recent timestamp are required; the first station meeting
        // them wins even if later ones are newer.
        if (observation.properties.temperature?.value != null && time != null && time.isAfter(oldest)) {
            return station to observation
        }
    }
    return null
}

/**
 * Maximum observation age in hours, used to compute the cutoff in getValidObservationAndStation.
 */
private const val MAX_OBSERVATION_AGE_HOURS = 3L
