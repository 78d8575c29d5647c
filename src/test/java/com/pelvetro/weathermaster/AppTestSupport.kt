/*
 * Holds three fixed test locations, each bound to a different weather source, plus a helper that
 * writes locations into the app's real database file before a test launches the activity.
 */
package com.pelvetro.weathermaster

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvetro.weathermaster.core.di.AppModule
import com.pelvetro.weathermaster.core.model.domain.location.Location
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import kotlinx.coroutines.runBlocking

/**
 * Places saved before MainActivity starts, through the app's own LocationsRepository on the app's
 * database file: for jobs that begin with locations already there.
 */
object AppTestSupport {
    val oslo = Location("oslo", "Oslo", 59.91273, 10.74609, "Norway", "Europe/Oslo", "NO", "Oslo", WeatherSource.MET_NORWAY)
    val newYork = Location("new-york", "New York", 40.71427, -74.00597, "United States", "America/New_York", "US", "New York", WeatherSource.NWS)
    val london = Location("london", "London", 51.50853, -0.12574, "United Kingdom", "Europe/London", "GB", "England", WeatherSource.OPEN_METEO)

    /**
     * Blocks the caller until every insert has finished, then closes this database handle. Each
     * location goes through the repository's insertLocation rather than the DAO, so the
     * repository's own insert logic runs.
     */
    fun saveLocations(vararg locations: Location) = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = AppModule.provideDatabase(app)
        val repository = AppModule.provideLocationsRepository(db.locationsDao(), db.airQualityDao(), app)
        locations.forEach { repository.insertLocation(it) }
        db.close()
    }
}
