/*
 * Checks storage through the real Room database on a named file. The data goes through the
 * repositories and DAOs, then the database is closed and reopened under the same name. Locations,
 * weather, units and block order must read back equal to what was written, with hourly rows back
 * in time order. With the database still open, it also checks that a second fetch replaces hours,
 * that a source change drops hours and days, and that deleting air quality or a location affects
 * only what it should. The file is deleted first, because it outlives the test process otherwise.
 */
package com.pelvetro.weathermaster.data.local

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlockType
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherCurrent
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherDaily
import com.pelvetro.weathermaster.core.model.domain.weather.WeatherHourly
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.data.local.entity.airquality.CurrentAirQualityEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toCurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toDailyWeatherEntity
import com.pelvetro.weathermaster.data.local.mapper.weather.toHourlyWeatherEntity
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import com.pelvetro.weathermaster.data.repository.WeatherBlocksRepository
import com.pelvetro.weathermaster.data.repository.WeatherDataReconcilerRepository
import com.pelvetro.weathermaster.data.repository.WeatherUnitsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Storage through the real Room database (the committed WeatherMasterDatabase_Impl) on a file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherMasterDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every call opens the same file name, so a second call reads what the first one persisted.
     */
    private fun open() = Room.databaseBuilder(context, WeatherMasterDatabase::class.java, NAME).build()

    private fun location(id: String, name: String) = Location(
        id = id, name = name, latitude = 59.91, longitude = 10.75, country = "Norway",
        timezone = "Europe/Oslo", countryCode = "NO", state = "Oslo", source = WeatherSource.MET_NORWAY
    )

    private val current = WeatherCurrent(
        temperature = 4.5, humidity = 81.0, windSpeed = 12.0, windDirection = WindDirection.SW,
        pressureMsl = 1008.2, visibility = 24000, cloudCover = 75.0, uvIndex = 0.4,
        weatherCondition = WeatherCondition.OVERCAST, feelsLike = 1.2, time = 1_700_000_000_000,
        dewPoint = 1.5, utcOffsetSeconds = 3600, lastUpdatedInMilli = 1_700_000_100_000
    )

    /**
     * Wind fields are left null so that nulls are shown to survive the round trip.
     */
    private fun hourly(time: Long) = WeatherHourly(
        temperature = 3.0, windSpeed = null, windDirection = null, rain = 0.2, snowfall = null,
        uvIndex = 0.1, weatherCondition = WeatherCondition.LIGHT_RAIN, time = time, precipitationProbability = 40
    )

    /**
     * moonrise is 0 while the other times are real, so a zero value must read back as stored.
     */
    private val daily = WeatherDaily(
        temperatureMin = -1.0, temperatureMax = 6.0, windSpeed = 20.0, windDirection = WindDirection.N,
        rainSum = 3.4, snowfallSum = 0.5, uvIndexMax = 1.1, weatherCondition = WeatherCondition.RAIN_THEN_SNOW,
        time = 1_699_999_200_000, precipitationProbabilityMax = 80, sunrise = 1_700_020_000_000,
        sunset = 1_700_050_000_000, moonrise = 0, moonset = 1_700_030_000_000, moonPhase = MoonPhase.WAXING_GIBBOUS
    )

    @Test
    fun locationsWeatherUnitsAndBlocksSurviveReopening() = runBlocking {
        // Clears any file left by an earlier run, so the first location inserted is the first one
        // ever.
        context.deleteDatabase(NAME)
        var db = open()
        val locations = LocationsRepository(db.locationsDao(), db.airQualityDao(), context)
        locations.insertLocation(location("a", "Oslo"))
        locations.insertLocation(location("b", "Bergen"))
        // Hours are written later-first; the read below expects them back sorted by time.
        db.weatherDao().insertWeather(
            current.toCurrentWeatherEntity("a"),
            listOf(hourly(1_700_003_600_000), hourly(1_700_000_000_000)).toHourlyWeatherEntity("a"),
            listOf(daily).toDailyWeatherEntity("a"),
            "a"
        )
        WeatherUnitsRepository(db.weatherUnitsDao()).updateTemperatureUnit(TemperatureUnits.FAHRENHEIT)
        val blocks = WeatherBlocksRepository(db.weatherBlocksDao())
        val main = blocks.getBlocks().filter { !it.isDaily }
        // Stores the main-screen blocks in reverse, so the read-back order cannot match by
        // default.
        blocks.saveBlocks(main.reversed(), isDaily = false)
        // Closing before reopening makes the later reads come from the file, not from an open
        // connection.
        db.close()

        db = open()
        val reopened = LocationsRepository(db.locationsDao(), db.airQualityDao(), context)
        assertEquals(listOf("a", "b"), reopened.getLocations().first().map { it.id })
        // No default was set, and the first location inserted is the one reported.
        assertEquals("a", reopened.getDefaultLocation().first()?.id)
        val weather = reopened.getWeatherForLocation("a")!!
        assertEquals(current, weather.current)
        assertEquals(listOf(hourly(1_700_000_000_000), hourly(1_700_003_600_000)), weather.hourly)
        assertEquals(listOf(daily), weather.daily)
        assertEquals(WeatherSource.MET_NORWAY, weather.location.source)
        // A location with no weather rows reads as null, not as an empty forecast.
        assertNull(reopened.getWeatherForLocation("b"))
        // Only locations that have weather appear in this list, so "b" is left out.
        assertEquals(listOf("a"), reopened.getAllLocationsWeather().first().map { it.location.id })
        assertEquals(TemperatureUnits.FAHRENHEIT, WeatherUnitsRepository(db.weatherUnitsDao()).getUnits().first().tempUnit)
        val savedMain = WeatherBlocksRepository(db.weatherBlocksDao()).getBlocks().filter { !it.isDaily }
        assertEquals(main.reversed().map { it.type }, savedMain.map { it.type })
        // The saved main list holds one entry per block type, so no type was lost or duplicated.
        assertEquals(WeatherBlockType.entries.size, savedMain.size)

        // A second fetch replaces the hours; a new source drops hours and days; deleting cascades.
        db.weatherDao().insertWeather(
            current.toCurrentWeatherEntity("a"), listOf(hourly(1_700_007_200_000)).toHourlyWeatherEntity("a"),
            listOf(daily).toDailyWeatherEntity("a"), "a"
        )
        // The second insert for "a" leaves only its single new hour, so earlier hours are replaced
        // rather than merged.
        assertEquals(listOf(1_700_007_200_000), reopened.getWeatherForLocation("a")!!.hourly.map { it.time })
        WeatherDataReconcilerRepository(db.nwsDao(), db.locationsDao()).updateSourceForLocation("a", WeatherSource.OPEN_METEO)
        val switched = db.locationsDao().getWeatherDataForLocation("a")!!
        assertEquals(WeatherSource.OPEN_METEO, switched.location.source)
        // The location row survives the source change, but its hourly and daily rows are both
        // gone.
        assertTrue(switched.hourlyWeather.isEmpty() && switched.dailyWeather.isEmpty())
        // Deleting a place's air quality keeps the place.
        db.airQualityDao().insertCurrentAirQuality(CurrentAirQualityEntity("b", 42, null, null, null, null, null, null, 1L))
        db.airQualityDao().deleteCurrentAirQuality("b")
        assertNull(db.airQualityDao().getAirQualityForLocation("b"))
        assertEquals(2, reopened.getLocationsCount())
        reopened.setDefaultLocation("b")
        assertEquals("b", reopened.getDefaultLocation().first()?.id)
        // Deleting the location also removes its weather, so the full lookup returns null.
        reopened.deleteLocation("a")
        assertEquals(1, reopened.getLocationsCount())
        assertNull(db.locationsDao().getWeatherDataForLocation("a"))
        db.close()
    }

    private companion object {
        const val NAME = "storage_test.db"
    }
}
