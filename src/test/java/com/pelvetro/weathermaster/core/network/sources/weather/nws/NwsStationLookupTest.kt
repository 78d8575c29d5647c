/*
 * Tests how the NWS source picks an observation station. getValidObservationAndStation is called
 * directly with lists of station ids, and NwsRepository is also driven end to end over Room. The
 * Api wrapper delegates to the real client for the stub server but records station and observation
 * calls. It can also answer observations from a fixed map or make the forecast call throw, so each
 * test can steer which branch the code takes.
 */
package com.pelvetro.weathermaster.core.network.sources.weather.nws

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.di.AppModule
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsCurrentForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsCurrentForecastPropertiesJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsForecastJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsQuantityJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsStationFeatureJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsStationPropertiesJson
import com.pelvetro.weathermaster.core.network.sources.weather.nws.json.NwsStationsJson
import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import java.io.IOException
import java.net.UnknownHostException
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** The observation-station choice of the NWS source, alone and through NwsRepository on Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NwsStationLookupTest {
    init {
        TestServer.server
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, WeatherMasterDatabase::class.java).build()

    @After
    fun close() = db.close()

    /** The stand-in's API, recording calls; observations and the forecast can be replaced. */
    private class Api(private val real: NwsApi) : NwsApi by real {
        // Holds "stations" for each station-list fetch and the identifier for each observation
        // fetch, in call order.
        val calls = mutableListOf<String>()
        // Null means observations come from the real client. A map answers from its entries and
        // returns 404 for ids not in it, so an empty map makes every station fail.
        var observations: Map<String, Response<NwsCurrentForecastJson>>? = null
        var forecastFails = false

        override suspend fun fetchStations(officeId: String, gridX: Long, gridY: Long): Response<NwsStationsJson> =
            real.fetchStations(officeId, gridX, gridY).also { calls += "stations" }

        override suspend fun fetchCurrentForecast(stationIdentifier: String): Response<NwsCurrentForecastJson> {
            calls += stationIdentifier
            return observations?.let { it[stationIdentifier] ?: Response.error(404, "{}".toResponseBody()) }
                ?: real.fetchCurrentForecast(stationIdentifier)
        }

        // When forecastFails is set, the call throws an IOException instead of returning a
        // response.
        override suspend fun fetchForecast(officeId: String, gridX: Long, gridY: Long): Response<NwsForecastJson> =
            if (forecastFails) throw IOException("offline") else real.fetchForecast(officeId, gridX, gridY)
    }

    /**
     * Builds a successful observation whose timestamp is minutesAgo before now unless a literal
     * timestamp is given. Temperature is the only quantity filled in.
     */
    private fun observation(minutesAgo: Long, celsius: Double?, timestamp: String? = null) = Response.success(
        NwsCurrentForecastJson(
            NwsCurrentForecastPropertiesJson(
                timestamp ?: OffsetDateTime.now().minusMinutes(minutesAgo).toString(), "Cloudy", null,
                NwsQuantityJson("wmoUnit:degC", celsius), null, null, null, null, null, null, null, null, null, null
            )
        )
    )

    /**
     * Wraps each id in a station feature, keeping the given order.
     */
    private fun stations(vararg ids: String) = ids.map { NwsStationFeatureJson(NwsStationPropertiesJson(it)) }

    @Test
    fun firstStationWithAFreshTemperatureIsChosen() = runBlocking {
        // Only observations are replaced here, because the station lists are passed in directly.
        val api = Api(AppModule.provideNwsApi())
        api.observations = mapOf(
            "NOTEMP" to observation(10, null),
            "STALE" to observation(190, 12.0),
            "BADTIME" to observation(0, 12.0, timestamp = "yesterday"),
            "FRESH" to observation(170, 14.5),
            "LATER" to observation(5, 20.0)
        )
        // A missing station (404), no temperature, over three hours old, unreadable time: skipped.
        val chosen = getValidObservationAndStation(stations("GONE", "NOTEMP", "STALE", "BADTIME", "FRESH", "LATER"), api)
        // FRESH at 170 minutes old is accepted, while STALE at 190 minutes is not.
        assertEquals("FRESH", chosen?.first)
        assertEquals(14.5, chosen?.second?.properties?.temperature?.value)
        // The scan stops at the first valid station, so LATER is never requested even though it is
        // newer.
        assertEquals(listOf("GONE", "NOTEMP", "STALE", "BADTIME", "FRESH"), api.calls)
        // With no qualifying station, or an empty list, the result is null.
        assertNull(getValidObservationAndStation(stations("GONE", "NOTEMP", "STALE"), api))
        assertNull(getValidObservationAndStation(emptyList(), api))
    }

    @Test
    fun repositoryStoresTheStationReusesItAndFallsBack() = runBlocking {
        val locations = LocationsRepository(db.locationsDao(), db.airQualityDao(), context)
        val newYork = AppTestSupport.newYork
        // London is forced onto the NWS source so the request falls outside the US.
        val london = AppTestSupport.london.copy(source = WeatherSource.NWS)
        locations.insertLocation(newYork)
        locations.insertLocation(london)
        val api = Api(AppModule.provideNwsApi())
        val repo = NwsRepository(db.locationsDao(), db.weatherDao(), db.nwsDao(), api)

        // No station answers with a temperature: an error, nothing stored, so the next call looks up again.
        api.observations = emptyMap()
        val none = repo.getWeather(newYork, isManualRefresh = false, isForceRefresh = false)
        // This case reports UnknownHostException, the same exception type as the refused points
        // call further down.
        assertTrue((none as WeatherResult.Error).exception is UnknownHostException)
        assertNull(db.nwsDao().getGridPointsForLocation(newYork.id))

        // The stand-in's grid cell of 40.71°N 74.01°W is x = (180 - 74.006) * 10 ≈ 1060, y = 407; its
        // nearest station (…1) reports no temperature, so the second one is kept.
        api.observations = null
        // Back to real observations, and the call log is cleared so only this fetch's calls are
        // compared.
        api.calls.clear()
        val first = repo.getWeather(newYork, isManualRefresh = false, isForceRefresh = false) as WeatherResult.Success
        // The order shows one station-list fetch, then stations tried one by one until one has a
        // temperature.
        assertEquals(listOf("stations", "K106004071", "K106004072"), api.calls)
        val grid = db.nwsDao().getGridPointsForLocation(newYork.id)!!
        // The grid cell and the chosen station are saved together for the location.
        assertEquals(listOf(1060L, 407L, "K106004072"), listOf(grid.gridX, grid.gridY, grid.stationIdentifier))
        assertTrue(first.weather.current.temperature != null)

        // A later fetch reuses the stored station without a new lookup.
        api.calls.clear()
        // Even with isForceRefresh, the only recorded call is the observation of the stored
        // station, and no station list is fetched.
        assertTrue(repo.getWeather(newYork, isManualRefresh = false, isForceRefresh = true) is WeatherResult.Success)
        assertEquals(listOf("K106004072"), api.calls)

        // A failed fetch hands back the stored weather.
        api.forecastFails = true
        // The Error still carries the weather stored by the earlier fetches as cachedWeather,
        // including its hourly data.
        val failed = repo.getWeather(newYork, isManualRefresh = false, isForceRefresh = true) as WeatherResult.Error
        assertTrue(failed.exception is IOException)
        assertEquals(newYork.id, failed.cachedWeather?.location?.id)
        assertTrue(failed.cachedWeather!!.hourly.isNotEmpty())

        // Outside the US the points call is refused: an error without cached weather.
        val outside = repo.getWeather(london, isManualRefresh = false, isForceRefresh = false) as WeatherResult.Error
        assertTrue(outside.exception is UnknownHostException)
        assertNull(outside.cachedWeather)
        // No grid row is kept for a location whose points call was refused.
        assertNull(db.nwsDao().getGridPointsForLocation(london.id))
    }
}
