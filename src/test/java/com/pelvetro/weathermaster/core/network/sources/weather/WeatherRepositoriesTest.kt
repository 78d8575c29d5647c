/*
 * Fetches weather for London, Oslo and New York through the Open-Meteo, MET Norway and NWS
 * repositories, against the stub server and an in-memory Room database. It then compares selected
 * values with the raw JSON that the same server returns. The shared fetch helper inserts the
 * location, runs the first fetch and checks ordering and day boundaries. It also confirms that the
 * stored result and the cached result both match the fetched one. raw re-reads the JSON directly
 * over HTTP to supply the expected values.
 */
package com.pelvetro.weathermaster.core.network.sources.weather

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvetro.weathermaster.AppTestSupport
import com.pelvetro.weathermaster.TestServer
import com.pelvetro.weathermaster.core.di.AppModule
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.Weather
import com.pelvetro.weathermaster.core.model.weather.WeatherResult
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayRepository
import com.pelvetro.weathermaster.core.network.sources.weather.nws.NwsRepository
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.OpenMeteoRepository
import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase
import com.pelvetro.weathermaster.data.local.mapper.weather.toDomain
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import com.pelvetro.weathermaster.data.repository.WeatherRepository
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each source's answer from the stand-in mapped to Weather (current, hours, days in the app's base
 * units: °C, km/h) and stored in Room, then served from the cache by the shared rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherRepositoriesTest {
    /**
     * The server is started before the database and the API clients are built, so the repositories
     * reach the stub host.
     */
    init {
        TestServer.server
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, WeatherMasterDatabase::class.java).build()

    @After
    fun close() = db.close()

    /**
     * Reads the same path straight from the stub server, bypassing the app's API clients, so the
     * expected values come from the JSON itself.
     */
    private fun raw(path: String): JsonObject =
        JsonParser.parseString(URL(TestServer.server.baseUrl + path).readText()).asJsonObject

    /**
     * The location is saved first because the stored weather is later looked up by its id.
     */
    private fun fetch(repo: WeatherRepository, location: Location): Weather = runBlocking {
        LocationsRepository(db.locationsDao(), db.airQualityDao(), context).insertLocation(location)
        // The cast fails the test if the first fetch is not a Success.
        val weather = (repo.getWeather(location, isManualRefresh = false, isForceRefresh = false) as WeatherResult.Success).weather
        assertTrue(weather.hourly.isNotEmpty() && weather.daily.isNotEmpty())
        assertEquals(weather.hourly.sortedBy { it.time }, weather.hourly)
        // The first daily entry must start at today's local midnight in the location's own zone,
        // not at UTC midnight.
        val today = LocalDate.now(ZoneId.of(location.timezone)).atStartOfDay(ZoneId.of(location.timezone))
        assertEquals(today.toInstant().toEpochMilli(), weather.daily.first().time)
        assertTrue(weather.daily.all { it.temperatureMin <= it.temperatureMax && it.sunrise > 0 && it.sunset > it.sunrise })
        // Stored as fetched; the next open is served from Room and an immediate manual refresh is refused.
        val stored = db.locationsDao().getWeatherDataForLocation(location.id)!!.toDomain()
        // The location field is copied from the fetched result, so only the weather data takes
        // part in the comparison.
        assertEquals(weather, stored.copy(location = weather.location))
        val cached = (repo.getWeather(location, false, false) as WeatherResult.Success).weather
        assertEquals(weather, cached.copy(location = weather.location))
        // A manual refresh requested right after a fetch yields RefreshNotAvailable rather than
        // new weather.
        assertEquals(WeatherResult.RefreshNotAvailable, repo.getWeather(location, true, false))
        weather
    }

    @Test
    fun eachSourceMapsToWeatherStoredInRoom() {
        val london = AppTestSupport.london
        val om = fetch(OpenMeteoRepository(db.locationsDao(), db.weatherDao(), AppModule.provideOpenMeteoApi()), london)
        val omJson = raw(
            "open-meteo/v1/forecast?latitude=${london.latitude}&longitude=${london.longitude}&timezone=${london.timezone}" +
                "&hourly=temperature_2m,wind_speed_10m&current=temperature_2m&forecast_days=10&timeformat=unixtime"
        )
        val omHourly = omJson.getAsJsonObject("hourly")
        // 240 hourly entries are ten days of 24 hours, matching forecast_days=10 in the query.
        assertEquals(240, om.hourly.size)
        assertEquals(10, om.daily.size)
        val omCurrent = omJson.getAsJsonObject("current")
        // The stand-in's current conditions step every 15 minutes; compare when both calls fell in one step.
        if (omCurrent["time"].asLong * 1000 == om.current.time) {
            assertEquals(omCurrent["temperature_2m"].asDouble, om.current.temperature!!, 1e-9)
        }
        // Indices 0, 13 and 239 check the first, a middle and the last hourly entry.
        listOf(0, 13, 239).forEach { i ->
            assertEquals(omHourly["time"].asJsonArray[i].asLong * 1000, om.hourly[i].time)
            assertEquals(omHourly["temperature_2m"].asJsonArray[i].asDouble, om.hourly[i].temperature, 1e-9)
            assertEquals(omHourly["wind_speed_10m"].asJsonArray[i].asDouble, om.hourly[i].windSpeed!!, 1e-9)
        }

        // MET Norway: asked with four decimals (59.9127, 10.7461); wind in m/s becomes km/h (× 3.6).
        val oslo = AppTestSupport.oslo
        val met = fetch(MetNorwayRepository(db.locationsDao(), AppModule.provideMetNorwayApi(), db.weatherDao()), oslo)
        // The timeseries is keyed by its time in epoch milliseconds, so each hour of the result
        // can be matched to its JSON entry.
        val series = raw("met/weatherapi/locationforecast/2.0/complete?lat=59.9127&lon=10.7461")
            .getAsJsonObject("properties").getAsJsonArray("timeseries").map { it.asJsonObject }
            .associateBy { Instant.parse(it["time"].asString).toEpochMilli() }
        // The first hour is skipped, and the next three are checked against the instant details of
        // the same time.
        met.hourly.drop(1).take(3).forEach { hour ->
            val details = series.getValue(hour.time).getAsJsonObject("data").getAsJsonObject("instant").getAsJsonObject("details")
            assertEquals(details["air_temperature"].asDouble, hour.temperature, 1e-9)
            assertEquals(details["wind_speed"].asDouble * 3.6, hour.windSpeed!!, 1e-9)
        }
        // Only a minimum of nine days is required, not an exact count.
        assertTrue(met.daily.size >= 9)

        // NWS: °F becomes °C, "12 mph" becomes km/h (× 1.609344).
        val newYork = AppTestSupport.newYork
        val nws = fetch(
            NwsRepository(db.locationsDao(), db.weatherDao(), db.nwsDao(), AppModule.provideNwsApi()), newYork
        )
        // Grid cell 1060,407 is the one the stub server gives New York, as worked out in
        // NwsStationLookupTest.
        val periods = raw("nws/gridpoints/NEW/1060,407/forecast/hourly").getAsJsonObject("properties")
            .getAsJsonArray("periods").map { it.asJsonObject }
            .associateBy { OffsetDateTime.parse(it["startTime"].asString).toInstant().toEpochMilli() }
        nws.hourly.drop(1).take(3).forEach { hour ->
            val period = periods.getValue(hour.time)
            // Worked example: 50 °F gives (50 − 32) × 5 / 9 = 10 °C.
            assertEquals((period["temperature"].asDouble - 32) * 5 / 9, hour.temperature, 1e-9)
            // windSpeed is text such as "12 mph". The number before " mph" is parsed, so 12 mph
            // gives 12 × 1.609344 = 19.312128 km/h.
            assertEquals(period["windSpeed"].asString.substringBefore(" mph").toDouble() * 1.609344, hour.windSpeed!!, 1e-9)
        }
        // NWS must supply a current temperature and at least six days.
        assertTrue(nws.current.temperature != null && nws.daily.size >= 6)
    }
}
