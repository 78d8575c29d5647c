/*
 * Implements the app's Room database: it declares an SQLite schema of eight tables, creates or
 * drops that schema, checks an existing file against it, and hands out one instance of each DAO.
 * The tables are a locations table, five tables keyed to a location (current, hourly and daily
 * weather, air quality and grid points), and two standalone tables for units and blocks. Room
 * calls createOpenDelegate to get an object whose createAllTables runs on a fresh file, whose
 * onValidateSchema runs on an opened or migrated file, and whose onOpen runs on every open to
 * switch on foreign keys and start the invalidation tracker. The SQL in createAllTables, the
 * expectations in onValidateSchema and the table lists in createInvalidationTracker and
 * clearAllTables describe the same schema and must change together. DAO instances are built lazily
 * from this database object and kept for its lifetime.
 */
package com.pelvetro.weathermaster.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao
import com.pelvetro.weathermaster.data.local.dao.airquality.AirQualityDao_Impl
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao
import com.pelvetro.weathermaster.data.local.dao.location.LocationsDao_Impl
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherBlocksDao_Impl
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherDao_Impl
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao
import com.pelvetro.weathermaster.data.local.dao.weather.WeatherUnitsDao_Impl
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao
import com.pelvetro.weathermaster.data.local.dao.weather.nws.NwsDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete database that the base class drives through the overridden hooks below. The suppression
 * silences unchecked-cast and local-variable-name warnings for the whole class, such as those for
 * the underscore-prefixed locals.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class WeatherMasterDatabase_Impl : WeatherMasterDatabase() {
  /**
   * Each DAO sits behind Kotlin's default synchronized lazy. The first call to its accessor builds
   * it with this database, and every later call from any thread gets that same instance. A DAO
   * that is never asked for is never built.
   */
  private val _locationsDao: Lazy<LocationsDao> = lazy {
    LocationsDao_Impl(this)
  }

  private val _weatherDao: Lazy<WeatherDao> = lazy {
    WeatherDao_Impl(this)
  }

  private val _weatherUnitsDao: Lazy<WeatherUnitsDao> = lazy {
    WeatherUnitsDao_Impl(this)
  }

  private val _weatherBlocksDao: Lazy<WeatherBlocksDao> = lazy {
    WeatherBlocksDao_Impl(this)
  }

  private val _airQualityDao: Lazy<AirQualityDao> = lazy {
    AirQualityDao_Impl(this)
  }

  private val _nwsDao: Lazy<NwsDao> = lazy {
    NwsDao_Impl(this)
  }

  /**
   * Builds the delegate that Room uses to create, validate and open the file. All schema knowledge
   * for opening lives in this one anonymous object.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version; the two strings are identity hashes. The first
    // hash must equal the value that createAllTables writes into room_master_table, because Room
    // compares the stored hash with this one when it opens the file. Any schema change therefore
    // needs the version and hashes updated together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(38, "1d015719e48d11dded7be8a0fee6370b", "83e38f9d7c892009cb5c659e4eb4b273") {
      // Runs on a file with no schema. Every statement uses IF NOT EXISTS, so a table or index
      // that already exists is skipped rather than causing an error. The last step records the
      // identity hash.
      public override fun createAllTables(connection: SQLiteConnection) {
        // This is the parent table: its TEXT id is what the five location-keyed tables reference.
        // Flag columns such as isFavorite and isDefault are NOT NULL INTEGER, while state and
        // countryCode may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_locations` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `country` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezone` TEXT NOT NULL, `source` TEXT NOT NULL, `state` TEXT, `isFavorite` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `countryCode` TEXT, `isDefault` INTEGER NOT NULL, `isDeviceLocation` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // locationId alone is the primary key, so a location can hold at most one current-weather
        // row. temperature and most readings may be NULL, while humidity, weatherCondition, time
        // and lastUpdatedInMilli may not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_current` (`locationId` TEXT NOT NULL, `temperature` REAL, `humidity` REAL NOT NULL, `windSpeed` REAL, `windDirection` TEXT, `pressureMsl` REAL, `visibility` INTEGER, `cloudCover` REAL, `uvIndex` REAL, `weatherCondition` TEXT NOT NULL, `feelsLike` REAL, `time` INTEGER NOT NULL, `dewPoint` REAL, `utcOffsetSeconds` INTEGER, `lastUpdatedInMilli` INTEGER NOT NULL, PRIMARY KEY(`locationId`), FOREIGN KEY(`locationId`) REFERENCES `weather_locations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_weather_current_locationId` ON `weather_current` (`locationId`)")
        // The composite key (locationId, time) allows one row per location per time value. For
        // example, location A may have rows at times 1000 and 4600, but a second row for A at 1000
        // conflicts with the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_hourly` (`locationId` TEXT NOT NULL, `temperature` REAL NOT NULL, `windSpeed` REAL, `windDirection` TEXT, `rain` REAL NOT NULL, `snowfall` REAL, `uvIndex` REAL, `weatherCondition` TEXT NOT NULL, `time` INTEGER NOT NULL, `precipitationProbability` INTEGER, PRIMARY KEY(`locationId`, `time`), FOREIGN KEY(`locationId`) REFERENCES `weather_locations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_weather_hourly_locationId` ON `weather_hourly` (`locationId`)")
        // Uses the same composite key as the hourly table. sunrise, sunset, moonrise and moonset
        // are NOT NULL INTEGER, and moonPhase is NOT NULL TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_daily` (`locationId` TEXT NOT NULL, `temperatureMin` REAL NOT NULL, `temperatureMax` REAL NOT NULL, `windSpeed` REAL, `windDirection` TEXT, `rainSum` REAL NOT NULL, `snowfallSum` REAL, `uvIndexMax` REAL, `weatherCondition` TEXT NOT NULL, `time` INTEGER NOT NULL, `precipitationProbabilityMax` INTEGER, `sunrise` INTEGER NOT NULL, `sunset` INTEGER NOT NULL, `moonrise` INTEGER NOT NULL, `moonset` INTEGER NOT NULL, `moonPhase` TEXT NOT NULL, PRIMARY KEY(`locationId`, `time`), FOREIGN KEY(`locationId`) REFERENCES `weather_locations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_weather_daily_locationId` ON `weather_daily` (`locationId`)")
        // Has no foreign key, so its rows do not depend on any location and are untouched when
        // locations are deleted. Its INTEGER key lacks the AUTOINCREMENT used by weather_blocks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_units` (`id` INTEGER NOT NULL, `tempUnit` TEXT NOT NULL, `windUnit` TEXT NOT NULL, `distanceUnit` TEXT NOT NULL, `pressureUnit` TEXT NOT NULL, `precipitationUnit` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite issue ids that are never reused, even after rows are deleted.
        // position is an ordinary column with no uniqueness rule, and the table has no link to
        // locations.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isDaily` INTEGER NOT NULL, `type` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `position` INTEGER NOT NULL)")
        // Holds one air-quality row per location, with the same key and cascade rule as
        // weather_current. Every pollutant column may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `air_quality_current` (`locationId` TEXT NOT NULL, `usAqi` INTEGER, `pm10` REAL, `pm25` REAL, `carbonMonoxide` REAL, `nitrogenDioxide` REAL, `sulphurDioxide` REAL, `ozone` REAL, `lastUpdatedInMilli` INTEGER NOT NULL, PRIMARY KEY(`locationId`), FOREIGN KEY(`locationId`) REFERENCES `weather_locations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_air_quality_current_locationId` ON `air_quality_current` (`locationId`)")
        // Holds one grid-point record per location, and every column in it is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nws_location_gridpoints` (`locationId` TEXT NOT NULL, `officeId` TEXT NOT NULL, `gridX` INTEGER NOT NULL, `gridY` INTEGER NOT NULL, `stationIdentifier` TEXT NOT NULL, `lastUpdatedMilli` INTEGER NOT NULL, PRIMARY KEY(`locationId`), FOREIGN KEY(`locationId`) REFERENCES `weather_locations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nws_location_gridpoints_locationId` ON `nws_location_gridpoints` (`locationId`)")
        // Room's bookkeeping table. The fixed row written next stores the identity hash, which
        // must match the hash passed to the delegate for the file to be accepted on the next open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d015719e48d11dded7be8a0fee6370b')")
      }

      // Drops the eight entity tables but not room_master_table. SQLite removes each table's
      // indices together with the table, so no index is dropped separately.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `weather_locations`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_current`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_hourly`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_daily`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_units`")
        connection.execSQL("DROP TABLE IF EXISTS `weather_blocks`")
        connection.execSQL("DROP TABLE IF EXISTS `air_quality_current`")
        connection.execSQL("DROP TABLE IF EXISTS `nws_location_gridpoints`")
      }

      public override fun onCreate(connection: SQLiteConnection) {}

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // Before migrations run, this removes the triggers Room keeps for FTS tables. The schema
      // declares none, as the empty shadow-table map in createInvalidationTracker shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the live file with the schema spelled out here, one table at a time. It returns a
      // failed result with an expected/found description at the first mismatch, so later tables
      // are not examined, and it reports success only when all eight tables match. Each block must
      // mirror the SQL in createAllTables, or a freshly created file would fail its own check.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWeatherLocations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments begin with name, declared type, NOT NULL flag and primary-key
        // position. Position 0 means the column is not in the key, and 1 marks the first key
        // column, so id is this table's only key column.
        _columnsWeatherLocations.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsWeatherLocations.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsWeatherLocations.put("country", TableInfo.Column("country", "TEXT", true, 0, null, 1))
        _columnsWeatherLocations.put("lat", TableInfo.Column("lat", "REAL", true, 0, null, 1))
        _columnsWeatherLocations.put("lon", TableInfo.Column("lon", "REAL", true, 0, null, 1))
        _columnsWeatherLocations.put("timezone", TableInfo.Column("timezone", "TEXT", true, 0, null, 1))
        _columnsWeatherLocations.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
        _columnsWeatherLocations.put("state", TableInfo.Column("state", "TEXT", false, 0, null, 1))
        _columnsWeatherLocations.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1))
        _columnsWeatherLocations.put("isPinned", TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1))
        _columnsWeatherLocations.put("countryCode", TableInfo.Column("countryCode", "TEXT", false, 0, null, 1))
        _columnsWeatherLocations.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1))
        _columnsWeatherLocations.put("isDeviceLocation", TableInfo.Column("isDeviceLocation", "INTEGER", true, 0, null, 1))
        // Empty sets mean the check expects this table to have no foreign keys and no indices,
        // which matches its CREATE statement.
        val _foreignKeysWeatherLocations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeatherLocations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeatherLocations: TableInfo = TableInfo("weather_locations", _columnsWeatherLocations, _foreignKeysWeatherLocations, _indicesWeatherLocations)
        // read builds the same kind of description from the live table, and equals compares it
        // with the expected description built above.
        val _existingWeatherLocations: TableInfo = read(connection, "weather_locations")
        if (!_infoWeatherLocations.equals(_existingWeatherLocations)) {
          // The message names the table and its entity class, followed by the expected and found
          // descriptions. trimMargin strips everything up to and including the | on each line.
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_locations(com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherLocations + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherLocations)
        }
        val _columnsWeatherCurrent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWeatherCurrent.put("locationId", TableInfo.Column("locationId", "TEXT", true, 1, null, 1))
        _columnsWeatherCurrent.put("temperature", TableInfo.Column("temperature", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("humidity", TableInfo.Column("humidity", "REAL", true, 0, null, 1))
        _columnsWeatherCurrent.put("windSpeed", TableInfo.Column("windSpeed", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("windDirection", TableInfo.Column("windDirection", "TEXT", false, 0, null, 1))
        _columnsWeatherCurrent.put("pressureMsl", TableInfo.Column("pressureMsl", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("visibility", TableInfo.Column("visibility", "INTEGER", false, 0, null, 1))
        _columnsWeatherCurrent.put("cloudCover", TableInfo.Column("cloudCover", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("uvIndex", TableInfo.Column("uvIndex", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("weatherCondition", TableInfo.Column("weatherCondition", "TEXT", true, 0, null, 1))
        _columnsWeatherCurrent.put("feelsLike", TableInfo.Column("feelsLike", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsWeatherCurrent.put("dewPoint", TableInfo.Column("dewPoint", "REAL", false, 0, null, 1))
        _columnsWeatherCurrent.put("utcOffsetSeconds", TableInfo.Column("utcOffsetSeconds", "INTEGER", false, 0, null, 1))
        _columnsWeatherCurrent.put("lastUpdatedInMilli", TableInfo.Column("lastUpdatedInMilli", "INTEGER", true, 0, null, 1))
        val _foreignKeysWeatherCurrent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. This puts the two actions in the reverse order of the SQL
        // text, which lists ON UPDATE first.
        _foreignKeysWeatherCurrent.add(TableInfo.ForeignKey("weather_locations", "CASCADE", "NO ACTION", listOf("locationId"), listOf("id")))
        val _indicesWeatherCurrent: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are name, unique flag (false here), columns and their sort orders.
        // The name must equal the one used in the matching CREATE INDEX statement.
        _indicesWeatherCurrent.add(TableInfo.Index("index_weather_current_locationId", false, listOf("locationId"), listOf("ASC")))
        val _infoWeatherCurrent: TableInfo = TableInfo("weather_current", _columnsWeatherCurrent, _foreignKeysWeatherCurrent, _indicesWeatherCurrent)
        val _existingWeatherCurrent: TableInfo = read(connection, "weather_current")
        if (!_infoWeatherCurrent.equals(_existingWeatherCurrent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_current(com.pelvetro.weathermaster.data.local.entity.weather.CurrentWeatherEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherCurrent + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherCurrent)
        }
        val _columnsWeatherHourly: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWeatherHourly.put("locationId", TableInfo.Column("locationId", "TEXT", true, 1, null, 1))
        _columnsWeatherHourly.put("temperature", TableInfo.Column("temperature", "REAL", true, 0, null, 1))
        _columnsWeatherHourly.put("windSpeed", TableInfo.Column("windSpeed", "REAL", false, 0, null, 1))
        _columnsWeatherHourly.put("windDirection", TableInfo.Column("windDirection", "TEXT", false, 0, null, 1))
        _columnsWeatherHourly.put("rain", TableInfo.Column("rain", "REAL", true, 0, null, 1))
        _columnsWeatherHourly.put("snowfall", TableInfo.Column("snowfall", "REAL", false, 0, null, 1))
        _columnsWeatherHourly.put("uvIndex", TableInfo.Column("uvIndex", "REAL", false, 0, null, 1))
        _columnsWeatherHourly.put("weatherCondition", TableInfo.Column("weatherCondition", "TEXT", true, 0, null, 1))
        // Key position 2 puts time second in the composite key, after locationId at position 1,
        // which matches PRIMARY KEY(`locationId`, `time`). Swapping the positions would make this
        // check fail against a table created by the SQL above.
        _columnsWeatherHourly.put("time", TableInfo.Column("time", "INTEGER", true, 2, null, 1))
        _columnsWeatherHourly.put("precipitationProbability", TableInfo.Column("precipitationProbability", "INTEGER", false, 0, null, 1))
        val _foreignKeysWeatherHourly: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysWeatherHourly.add(TableInfo.ForeignKey("weather_locations", "CASCADE", "NO ACTION", listOf("locationId"), listOf("id")))
        val _indicesWeatherHourly: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWeatherHourly.add(TableInfo.Index("index_weather_hourly_locationId", false, listOf("locationId"), listOf("ASC")))
        val _infoWeatherHourly: TableInfo = TableInfo("weather_hourly", _columnsWeatherHourly, _foreignKeysWeatherHourly, _indicesWeatherHourly)
        val _existingWeatherHourly: TableInfo = read(connection, "weather_hourly")
        if (!_infoWeatherHourly.equals(_existingWeatherHourly)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_hourly(com.pelvetro.weathermaster.data.local.entity.weather.HourlyWeatherEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherHourly + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherHourly)
        }
        val _columnsWeatherDaily: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWeatherDaily.put("locationId", TableInfo.Column("locationId", "TEXT", true, 1, null, 1))
        _columnsWeatherDaily.put("temperatureMin", TableInfo.Column("temperatureMin", "REAL", true, 0, null, 1))
        _columnsWeatherDaily.put("temperatureMax", TableInfo.Column("temperatureMax", "REAL", true, 0, null, 1))
        _columnsWeatherDaily.put("windSpeed", TableInfo.Column("windSpeed", "REAL", false, 0, null, 1))
        _columnsWeatherDaily.put("windDirection", TableInfo.Column("windDirection", "TEXT", false, 0, null, 1))
        _columnsWeatherDaily.put("rainSum", TableInfo.Column("rainSum", "REAL", true, 0, null, 1))
        _columnsWeatherDaily.put("snowfallSum", TableInfo.Column("snowfallSum", "REAL", false, 0, null, 1))
        _columnsWeatherDaily.put("uvIndexMax", TableInfo.Column("uvIndexMax", "REAL", false, 0, null, 1))
        _columnsWeatherDaily.put("weatherCondition", TableInfo.Column("weatherCondition", "TEXT", true, 0, null, 1))
        // Uses the same two-column key as the hourly table: locationId at position 1 and time at
        // position 2.
        _columnsWeatherDaily.put("time", TableInfo.Column("time", "INTEGER", true, 2, null, 1))
        _columnsWeatherDaily.put("precipitationProbabilityMax", TableInfo.Column("precipitationProbabilityMax", "INTEGER", false, 0, null, 1))
        _columnsWeatherDaily.put("sunrise", TableInfo.Column("sunrise", "INTEGER", true, 0, null, 1))
        _columnsWeatherDaily.put("sunset", TableInfo.Column("sunset", "INTEGER", true, 0, null, 1))
        _columnsWeatherDaily.put("moonrise", TableInfo.Column("moonrise", "INTEGER", true, 0, null, 1))
        _columnsWeatherDaily.put("moonset", TableInfo.Column("moonset", "INTEGER", true, 0, null, 1))
        _columnsWeatherDaily.put("moonPhase", TableInfo.Column("moonPhase", "TEXT", true, 0, null, 1))
        val _foreignKeysWeatherDaily: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysWeatherDaily.add(TableInfo.ForeignKey("weather_locations", "CASCADE", "NO ACTION", listOf("locationId"), listOf("id")))
        val _indicesWeatherDaily: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWeatherDaily.add(TableInfo.Index("index_weather_daily_locationId", false, listOf("locationId"), listOf("ASC")))
        val _infoWeatherDaily: TableInfo = TableInfo("weather_daily", _columnsWeatherDaily, _foreignKeysWeatherDaily, _indicesWeatherDaily)
        val _existingWeatherDaily: TableInfo = read(connection, "weather_daily")
        if (!_infoWeatherDaily.equals(_existingWeatherDaily)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_daily(com.pelvetro.weathermaster.data.local.entity.weather.DailyWeatherEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherDaily + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherDaily)
        }
        val _columnsWeatherUnits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The INTEGER type and key position 1 match `id` INTEGER NOT NULL PRIMARY KEY, and no
        // foreign key or index is expected for this table.
        _columnsWeatherUnits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWeatherUnits.put("tempUnit", TableInfo.Column("tempUnit", "TEXT", true, 0, null, 1))
        _columnsWeatherUnits.put("windUnit", TableInfo.Column("windUnit", "TEXT", true, 0, null, 1))
        _columnsWeatherUnits.put("distanceUnit", TableInfo.Column("distanceUnit", "TEXT", true, 0, null, 1))
        _columnsWeatherUnits.put("pressureUnit", TableInfo.Column("pressureUnit", "TEXT", true, 0, null, 1))
        _columnsWeatherUnits.put("precipitationUnit", TableInfo.Column("precipitationUnit", "TEXT", true, 0, null, 1))
        val _foreignKeysWeatherUnits: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeatherUnits: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeatherUnits: TableInfo = TableInfo("weather_units", _columnsWeatherUnits, _foreignKeysWeatherUnits, _indicesWeatherUnits)
        val _existingWeatherUnits: TableInfo = read(connection, "weather_units")
        if (!_infoWeatherUnits.equals(_existingWeatherUnits)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_units(com.pelvetro.weathermaster.data.local.entity.weather.units.AppWeatherUnitsEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherUnits + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherUnits)
        }
        val _columnsWeatherBlocks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // A Column records type, NOT NULL and key position, so the AUTOINCREMENT keyword on this
        // id is not among the things the check compares.
        _columnsWeatherBlocks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWeatherBlocks.put("isDaily", TableInfo.Column("isDaily", "INTEGER", true, 0, null, 1))
        _columnsWeatherBlocks.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsWeatherBlocks.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1))
        _columnsWeatherBlocks.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
        val _foreignKeysWeatherBlocks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWeatherBlocks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWeatherBlocks: TableInfo = TableInfo("weather_blocks", _columnsWeatherBlocks, _foreignKeysWeatherBlocks, _indicesWeatherBlocks)
        val _existingWeatherBlocks: TableInfo = read(connection, "weather_blocks")
        if (!_infoWeatherBlocks.equals(_existingWeatherBlocks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |weather_blocks(com.pelvetro.weathermaster.data.local.entity.weather.blocks.WeatherBlockEntity).
              | Expected:
              |""".trimMargin() + _infoWeatherBlocks + """
              |
              | Found:
              |""".trimMargin() + _existingWeatherBlocks)
        }
        val _columnsAirQualityCurrent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirQualityCurrent.put("locationId", TableInfo.Column("locationId", "TEXT", true, 1, null, 1))
        _columnsAirQualityCurrent.put("usAqi", TableInfo.Column("usAqi", "INTEGER", false, 0, null, 1))
        _columnsAirQualityCurrent.put("pm10", TableInfo.Column("pm10", "REAL", false, 0, null, 1))
        _columnsAirQualityCurrent.put("pm25", TableInfo.Column("pm25", "REAL", false, 0, null, 1))
        _columnsAirQualityCurrent.put("carbonMonoxide", TableInfo.Column("carbonMonoxide", "REAL", false, 0, null, 1))
        _columnsAirQualityCurrent.put("nitrogenDioxide", TableInfo.Column("nitrogenDioxide", "REAL", false, 0, null, 1))
        _columnsAirQualityCurrent.put("sulphurDioxide", TableInfo.Column("sulphurDioxide", "REAL", false, 0, null, 1))
        _columnsAirQualityCurrent.put("ozone", TableInfo.Column("ozone", "REAL", false, 0, null, 1))
        _columnsAirQualityCurrent.put("lastUpdatedInMilli", TableInfo.Column("lastUpdatedInMilli", "INTEGER", true, 0, null, 1))
        val _foreignKeysAirQualityCurrent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysAirQualityCurrent.add(TableInfo.ForeignKey("weather_locations", "CASCADE", "NO ACTION", listOf("locationId"), listOf("id")))
        val _indicesAirQualityCurrent: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAirQualityCurrent.add(TableInfo.Index("index_air_quality_current_locationId", false, listOf("locationId"), listOf("ASC")))
        val _infoAirQualityCurrent: TableInfo = TableInfo("air_quality_current", _columnsAirQualityCurrent, _foreignKeysAirQualityCurrent, _indicesAirQualityCurrent)
        val _existingAirQualityCurrent: TableInfo = read(connection, "air_quality_current")
        if (!_infoAirQualityCurrent.equals(_existingAirQualityCurrent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |air_quality_current(com.pelvetro.weathermaster.data.local.entity.airquality.CurrentAirQualityEntity).
              | Expected:
              |""".trimMargin() + _infoAirQualityCurrent + """
              |
              | Found:
              |""".trimMargin() + _existingAirQualityCurrent)
        }
        val _columnsNwsLocationGridpoints: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNwsLocationGridpoints.put("locationId", TableInfo.Column("locationId", "TEXT", true, 1, null, 1))
        _columnsNwsLocationGridpoints.put("officeId", TableInfo.Column("officeId", "TEXT", true, 0, null, 1))
        _columnsNwsLocationGridpoints.put("gridX", TableInfo.Column("gridX", "INTEGER", true, 0, null, 1))
        _columnsNwsLocationGridpoints.put("gridY", TableInfo.Column("gridY", "INTEGER", true, 0, null, 1))
        _columnsNwsLocationGridpoints.put("stationIdentifier", TableInfo.Column("stationIdentifier", "TEXT", true, 0, null, 1))
        // This timestamp column is named lastUpdatedMilli, unlike lastUpdatedInMilli in
        // weather_current and air_quality_current. The check compares names exactly, so a rename
        // on either side must be made in both places.
        _columnsNwsLocationGridpoints.put("lastUpdatedMilli", TableInfo.Column("lastUpdatedMilli", "INTEGER", true, 0, null, 1))
        val _foreignKeysNwsLocationGridpoints: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // As in every location-keyed table, the key references weather_locations(id) with CASCADE
        // on delete. Once onOpen has enabled foreign keys, removing a location also removes its
        // grid point.
        _foreignKeysNwsLocationGridpoints.add(TableInfo.ForeignKey("weather_locations", "CASCADE", "NO ACTION", listOf("locationId"), listOf("id")))
        val _indicesNwsLocationGridpoints: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNwsLocationGridpoints.add(TableInfo.Index("index_nws_location_gridpoints_locationId", false, listOf("locationId"), listOf("ASC")))
        val _infoNwsLocationGridpoints: TableInfo = TableInfo("nws_location_gridpoints", _columnsNwsLocationGridpoints, _foreignKeysNwsLocationGridpoints, _indicesNwsLocationGridpoints)
        val _existingNwsLocationGridpoints: TableInfo = read(connection, "nws_location_gridpoints")
        if (!_infoNwsLocationGridpoints.equals(_existingNwsLocationGridpoints)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |nws_location_gridpoints(com.pelvetro.weathermaster.data.local.entity.weather.nws.NwsGridPointsEntity).
              | Expected:
              |""".trimMargin() + _infoNwsLocationGridpoints + """
              |
              | Found:
              |""".trimMargin() + _existingNwsLocationGridpoints)
        }
        // Reached only when all eight tables matched their expectations.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables whose writes Room tracks so that observing queries can be re-run. Both maps
   * are empty because no FTS shadow tables or views are declared. A new table must be added here
   * as well as in createAllTables, or writes to it would not trigger invalidation.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "weather_locations", "weather_current", "weather_hourly", "weather_daily", "weather_units", "weather_blocks", "air_quality_current", "nws_location_gridpoints")
  }

  /**
   * Deletes the rows of the eight tables but keeps their schema. The true flag tells the base
   * class that the schema uses foreign keys, which the five REFERENCES clauses above do.
   */
  public override fun clearAllTables() {
    super.performClear(true, "weather_locations", "weather_current", "weather_hourly", "weather_daily", "weather_units", "weather_blocks", "air_quality_current", "nws_location_gridpoints")
  }

  /**
   * Maps each DAO interface to the converter classes that its implementation reports as required,
   * so the base class can look them up per DAO.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LocationsDao::class, LocationsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeatherDao::class, WeatherDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeatherUnitsDao::class, WeatherUnitsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WeatherBlocksDao::class, WeatherBlocksDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AirQualityDao::class, AirQualityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NwsDao::class, NwsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because the schema defines no auto-migration specs.
   */
  public override
      fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list whatever specs are passed in, so no automatic migration is offered
   * between schema versions.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built, cached DAO, so repeated calls share one instance as
   * described at the field declarations.
   */
  public override fun locationsDao(): LocationsDao = _locationsDao.value

  public override fun weatherDao(): WeatherDao = _weatherDao.value

  public override fun weatherUnitsDao(): WeatherUnitsDao = _weatherUnitsDao.value

  public override fun weatherBlocksDao(): WeatherBlocksDao = _weatherBlocksDao.value

  public override fun airQualityDao(): AirQualityDao = _airQualityDao.value

  public override fun nwsDao(): NwsDao = _nwsDao.value
}
