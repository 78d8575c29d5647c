/*
 * Declares the Room database that holds saved locations; their current, hourly and daily weather;
 * unit and block settings; current air quality; and NWS grid points. It exposes one DAO per area.
 * Each listed entity class becomes a table, and Room checks the tables against the schema recorded
 * for this version number when it opens an existing database.
 */
package com.pelvetro.weathermaster.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao
import com.pelvetro.weathermaster.data.local.entity.airquality.CurrentAirQualityEntity
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity
import com.pelvetro.weathermaster.data.local.entity.weather.CurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.DailyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.HourlyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.blocks.WeatherBlockEntity
import com.pelvetro.weathermaster.data.local.entity.weather.nws.NwsGridPointsEntity
import com.pelvetro.weathermaster.data.local.entity.weather.units.AppWeatherUnitsEntity

/**
 * The app's database. Room.databaseBuilder finds the committed WeatherMasterDatabase_Impl by name.
 */
@Database(
    entities = [
        WeatherLocationEntity::class,
        CurrentWeatherEntity::class,
        HourlyWeatherEntity::class,
        DailyWeatherEntity::class,
        AppWeatherUnitsEntity::class,
        WeatherBlockEntity::class,
        CurrentAirQualityEntity::class,
        NwsGridPointsEntity::class
    ],
    version = 38,
    exportSchema = false
)
/**
 * Changing any listed entity's columns without raising version makes Room refuse to open an
 * existing database. With exportSchema false, no schema file is written for checking migrations.
 */
abstract class WeatherMasterDatabase : RoomDatabase() {
    /**
     * Every DAO here works on this database's connections, so calls on different DAOs can share
     * one transaction.
     */
    abstract fun locationsDao(): LocationsDao
    abstract fun weatherDao(): WeatherDao
    abstract fun weatherUnitsDao(): WeatherUnitsDao
    abstract fun weatherBlocksDao(): WeatherBlocksDao
    abstract fun airQualityDao(): AirQualityDao
    abstract fun nwsDao(): NwsDao
}
