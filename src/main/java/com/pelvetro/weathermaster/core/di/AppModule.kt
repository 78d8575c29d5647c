/*
 * Tells Hilt how to build the app-wide objects: one Room database, DAOs taken from it, Retrofit
 * service interfaces and a few repositories. Providers marked @Singleton run once per
 * SingletonComponent, and their result is shared by every injection. The DAO providers are
 * unscoped, but they always read from the one database. Every API goes through api(), which gets
 * its base URL from ApiHosts.baseUrl with a service key and parses JSON with Gson.
 */
package com.pelvetro.weathermaster.core.di

import android.content.Context
import androidx.room.Room
import com.pelvetro.weathermaster.core.network.ApiHosts
import com.pelvetro.weathermaster.core.network.sources.airquality.openmeteo.OpenMeteoAqiApi
import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesSearchApi
import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesSearchRepository
import com.pelvetro.weathermaster.core.network.sources.search.geonames.GeoNamesTimezoneRepository
import com.pelvetro.weathermaster.core.network.sources.search.geonames.timezone.GeoNamesTimezoneApi
import com.pelvetro.weathermaster.core.network.sources.search.openmeteo.OpenMeteoSearchApi
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayApi
import com.pelvetro.weathermaster.core.network.sources.weather.metnorway.MetNorwayRepository
import com.pelvetro.weathermaster.core.network.sources.weather.nws.NwsApi
import com.pelvetro.weathermaster.core.network.sources.weather.openmeteo.OpenMeteoApi
import com.pelvetro.weathermaster.data.local.WeatherMasterDatabase
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao
import com.pelvetro.weathermaster.data.repository.LocationsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app-wide bindings: the Room database and its DAOs, one Retrofit API per server (each base
 * URL from [ApiHosts]) and the repositories that take no injectable constructor.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Builds a separate Retrofit instance for each service, with Gson as the converter and
     * Retrofit's default HTTP client. reified T lets the call pass T::class.java without a class
     * argument. ApiHosts.baseUrl receives both the real URL and a service key. Retrofit throws if
     * the returned URL's path does not end in '/', and that surfaces when the binding is first
     * injected.
     */
    private inline fun <reified T> api(realUrl: String, service: String): T = Retrofit.Builder()
        .baseUrl(ApiHosts.baseUrl(realUrl, service))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(T::class.java)

    /**
     * The file name identifies the database on disk; changing it opens a new, empty database
     * instead of the existing one.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): WeatherMasterDatabase =
        Room.databaseBuilder(context, WeatherMasterDatabase::class.java, "weather_master_database")
            .build()

    /**
     * The DAO bindings are unscoped: each injection calls the getter on the single database again
     * rather than reusing an earlier DAO.
     */
    @Provides
    fun provideLocationDao(db: WeatherMasterDatabase): LocationsDao = db.locationsDao()

    @Provides
    fun provideWeatherDao(db: WeatherMasterDatabase): WeatherDao = db.weatherDao()

    @Provides
    fun provideWeatherUnitsDao(db: WeatherMasterDatabase): WeatherUnitsDao = db.weatherUnitsDao()

    @Provides
    fun provideWeatherBlocksDao(db: WeatherMasterDatabase): WeatherBlocksDao = db.weatherBlocksDao()

    @Provides
    fun provideAirQualityDao(db: WeatherMasterDatabase): AirQualityDao = db.airQualityDao()

    @Provides
    fun provideNwsDao(db: WeatherMasterDatabase): NwsDao = db.nwsDao()

    /**
     * Built with the application context, so the singleton repository holds no activity.
     */
    @Provides
    @Singleton
    fun provideLocationsRepository(
        dao: LocationsDao,
        airQualityDao: AirQualityDao,
        @ApplicationContext context: Context
    ): LocationsRepository = LocationsRepository(dao, airQualityDao, context)

    @Provides
    @Singleton
    fun provideOpenMeteoApi(): OpenMeteoApi = api(ApiHosts.OPEN_METEO, "open-meteo")

    @Provides
    @Singleton
    fun provideOpenMeteoAqiApi(): OpenMeteoAqiApi = api(ApiHosts.OPEN_METEO_AQI, "open-meteo-aqi")

    @Provides
    @Singleton
    fun provideOpenMeteoSearchApi(): OpenMeteoSearchApi =
        api(ApiHosts.OPEN_METEO_GEOCODING, "geocoding")

    @Provides
    @Singleton
    fun provideMetNorwayApi(): MetNorwayApi = api(ApiHosts.MET_NORWAY, "met")

    @Provides
    @Singleton
    fun provideMetNorwayRepository(
        dao: LocationsDao,
        api: MetNorwayApi,
        weatherDao: WeatherDao
    ): MetNorwayRepository = MetNorwayRepository(dao, api, weatherDao)

    @Provides
    @Singleton
    fun provideNwsApi(): NwsApi = api(ApiHosts.NWS, "nws")

    /**
     * GeoNames search and time zone lookup share the host and the "geonames" key, but each
     * interface gets its own Retrofit instance.
     */
    @Provides
    @Singleton
    fun provideGeoNamesSearchApi(): GeoNamesSearchApi = api(ApiHosts.GEO_NAMES, "geonames")

    @Provides
    @Singleton
    fun provideGeoNamesSearchRepository(api: GeoNamesSearchApi): GeoNamesSearchRepository =
        GeoNamesSearchRepository(api)

    @Provides
    @Singleton
    fun provideGeoNamesTimezoneApi(): GeoNamesTimezoneApi = api(ApiHosts.GEO_NAMES, "geonames")

    @Provides
    @Singleton
    fun provideGeoNamesTimezoneRepository(api: GeoNamesTimezoneApi): GeoNamesTimezoneRepository =
        GeoNamesTimezoneRepository(api)
}
