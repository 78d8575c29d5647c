/*
 * Implements WeatherDao on Room's connection API. Three insert adapters, built once in init, each
 * hold the INSERT OR REPLACE statement of one weather table and bind an entity's fields to its
 * placeholders. Each DAO method runs its adapter or DELETE statement through performSuspending on
 * a writable connection inside a transaction. insertWeather wraps the interface's default body in
 * one transaction, so all its inner calls belong to it. Enum fields are stored as text through the
 * private mappers at the end.
 */
package com.pelvetro.weathermaster.data.local.dao.weather

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.data.local.entity.weather.CurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.DailyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.HourlyWeatherEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class WeatherDao_Impl(
  __db: RoomDatabase,
) : WeatherDao {
  /**
   * Every method draws its connection and transaction from this database.
   */
  private val __db: RoomDatabase

  /**
   * Each table has one adapter, created in init and reused by every insert into that table.
   */
  private val __insertAdapterOfCurrentWeatherEntity: EntityInsertAdapter<CurrentWeatherEntity>

  private val __insertAdapterOfHourlyWeatherEntity: EntityInsertAdapter<HourlyWeatherEntity>

  private val __insertAdapterOfDailyWeatherEntity: EntityInsertAdapter<DailyWeatherEntity>
  /**
   * The fields are vals assigned here, so every adapter exists before any method can run.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCurrentWeatherEntity = object : EntityInsertAdapter<CurrentWeatherEntity>() {
      // On REPLACE, a row that clashes on a primary key or unique index is deleted and this one
      // written. The order of the 15 column names fixes the placeholder numbers used in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_current` (`locationId`,`temperature`,`humidity`,`windSpeed`,`windDirection`,`pressureMsl`,`visibility`,`cloudCover`,`uvIndex`,`weatherCondition`,`feelsLike`,`time`,`dewPoint`,`utcOffsetSeconds`,`lastUpdatedInMilli`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list; reordering columns in the SQL without
      // renumbering the binds would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: CurrentWeatherEntity) {
        statement.bindText(1, entity.locationId)
        // Copying a nullable field into a local lets the null check smart-cast it for bindDouble;
        // null becomes SQL NULL.
        val _tmpTemperature: Double? = entity.temperature
        if (_tmpTemperature == null) {
          statement.bindNull(2)
        } else {
          statement.bindDouble(2, _tmpTemperature)
        }
        // humidity is non-null in the entity and is bound directly.
        statement.bindDouble(3, entity.humidity)
        val _tmpWindSpeed: Double? = entity.windSpeed
        if (_tmpWindSpeed == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpWindSpeed)
        }
        val _tmpWindDirection: WindDirection? = entity.windDirection
        if (_tmpWindDirection == null) {
          statement.bindNull(5)
        } else {
          // Enums are stored as text holding the constant's name.
          statement.bindText(5, __WindDirection_enumToString(_tmpWindDirection))
        }
        val _tmpPressureMsl: Double? = entity.pressureMsl
        if (_tmpPressureMsl == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpPressureMsl)
        }
        val _tmpVisibility: Int? = entity.visibility
        if (_tmpVisibility == null) {
          statement.bindNull(7)
        } else {
          // The Int is widened to Long because bindLong is the only integer bind.
          statement.bindLong(7, _tmpVisibility.toLong())
        }
        val _tmpCloudCover: Double? = entity.cloudCover
        if (_tmpCloudCover == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpCloudCover)
        }
        val _tmpUvIndex: Double? = entity.uvIndex
        if (_tmpUvIndex == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpUvIndex)
        }
        // weatherCondition is non-null, so it always gets text.
        statement.bindText(10, __WeatherCondition_enumToString(entity.weatherCondition))
        val _tmpFeelsLike: Double? = entity.feelsLike
        if (_tmpFeelsLike == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, _tmpFeelsLike)
        }
        // time is bound as a 64-bit integer.
        statement.bindLong(12, entity.time)
        val _tmpDewPoint: Double? = entity.dewPoint
        if (_tmpDewPoint == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmpDewPoint)
        }
        // The offset is already a Long, so it is bound with no widening.
        val _tmpUtcOffsetSeconds: Long? = entity.utcOffsetSeconds
        if (_tmpUtcOffsetSeconds == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpUtcOffsetSeconds)
        }
        // The 15th and last placeholder, matching the last column in the list.
        statement.bindLong(15, entity.lastUpdatedInMilli)
      }
    }
    // Ten columns. Temperature, rain, condition and time are non-null; wind, snowfall, UV index
    // and precipitation probability may be NULL.
    this.__insertAdapterOfHourlyWeatherEntity = object : EntityInsertAdapter<HourlyWeatherEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_hourly` (`locationId`,`temperature`,`windSpeed`,`windDirection`,`rain`,`snowfall`,`uvIndex`,`weatherCondition`,`time`,`precipitationProbability`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HourlyWeatherEntity) {
        // Every row carries its location id, which the location-wide deletes match on.
        statement.bindText(1, entity.locationId)
        statement.bindDouble(2, entity.temperature)
        val _tmpWindSpeed: Double? = entity.windSpeed
        if (_tmpWindSpeed == null) {
          statement.bindNull(3)
        } else {
          statement.bindDouble(3, _tmpWindSpeed)
        }
        val _tmpWindDirection: WindDirection? = entity.windDirection
        if (_tmpWindDirection == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, __WindDirection_enumToString(_tmpWindDirection))
        }
        // rain is non-null and bound directly, unlike snowfall.
        statement.bindDouble(5, entity.rain)
        val _tmpSnowfall: Double? = entity.snowfall
        if (_tmpSnowfall == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpSnowfall)
        }
        val _tmpUvIndex: Double? = entity.uvIndex
        if (_tmpUvIndex == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpUvIndex)
        }
        statement.bindText(8, __WeatherCondition_enumToString(entity.weatherCondition))
        // time is bound as a 64-bit epoch value.
        statement.bindLong(9, entity.time)
        val _tmpPrecipitationProbability: Int? = entity.precipitationProbability
        if (_tmpPrecipitationProbability == null) {
          statement.bindNull(10)
        } else {
          // The probability is an Int, widened to Long for the bind.
          statement.bindLong(10, _tmpPrecipitationProbability.toLong())
        }
      }
    }
    // Sixteen columns. The rise and set times and the moon phase are always written, and never as
    // NULL.
    this.__insertAdapterOfDailyWeatherEntity = object : EntityInsertAdapter<DailyWeatherEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_daily` (`locationId`,`temperatureMin`,`temperatureMax`,`windSpeed`,`windDirection`,`rainSum`,`snowfallSum`,`uvIndexMax`,`weatherCondition`,`time`,`precipitationProbabilityMax`,`sunrise`,`sunset`,`moonrise`,`moonset`,`moonPhase`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DailyWeatherEntity) {
        // The location id goes first, as in the other two tables.
        statement.bindText(1, entity.locationId)
        statement.bindDouble(2, entity.temperatureMin)
        statement.bindDouble(3, entity.temperatureMax)
        val _tmpWindSpeed: Double? = entity.windSpeed
        if (_tmpWindSpeed == null) {
          statement.bindNull(4)
        } else {
          statement.bindDouble(4, _tmpWindSpeed)
        }
        val _tmpWindDirection: WindDirection? = entity.windDirection
        if (_tmpWindDirection == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, __WindDirection_enumToString(_tmpWindDirection))
        }
        // rainSum is non-null, while snowfallSum may be NULL.
        statement.bindDouble(6, entity.rainSum)
        val _tmpSnowfallSum: Double? = entity.snowfallSum
        if (_tmpSnowfallSum == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpSnowfallSum)
        }
        val _tmpUvIndexMax: Double? = entity.uvIndexMax
        if (_tmpUvIndexMax == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpUvIndexMax)
        }
        statement.bindText(9, __WeatherCondition_enumToString(entity.weatherCondition))
        statement.bindLong(10, entity.time)
        val _tmpPrecipitationProbabilityMax: Int? = entity.precipitationProbabilityMax
        if (_tmpPrecipitationProbabilityMax == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPrecipitationProbabilityMax.toLong())
        }
        // bindLong takes a non-null Long, so sunrise, sunset, moonrise and moonset must all have
        // values before a day can be stored.
        statement.bindLong(12, entity.sunrise)
        statement.bindLong(13, entity.sunset)
        statement.bindLong(14, entity.moonrise)
        statement.bindLong(15, entity.moonset)
        // The phase is stored by its constant name, like the other enums.
        statement.bindText(16, __MoonPhase_enumToString(entity.moonPhase))
      }
    }
  }

  /**
   * Runs on a writable connection in a transaction of its own; when it is called inside
   * insertWeather's transaction, it runs as part of that one.
   */
  public override suspend fun insertCurrentWeather(current: CurrentWeatherEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurrentWeatherEntity.insert(_connection, current)
  }

  /**
   * Each entity in the list is bound and stepped in turn; an empty list writes nothing.
   */
  public override suspend fun insertHourlyWeather(hourly: List<HourlyWeatherEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHourlyWeatherEntity.insert(_connection, hourly)
  }

  /**
   * The whole list is written in one transaction, so a failure part way through leaves none of it.
   */
  public override suspend fun insertDailyWeather(daily: List<DailyWeatherEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDailyWeatherEntity.insert(_connection, daily)
  }

  /**
   * The deletes and inserts run inside one write transaction, so readers never see the location
   * with its old hours removed and the new ones not yet written.
   */
  public override suspend fun insertWeather(
    current: CurrentWeatherEntity,
    hourly: List<HourlyWeatherEntity>,
    daily: List<DailyWeatherEntity>,
    locationId: String,
  ): Unit = performInTransactionSuspending(__db) {
    // super runs WeatherDao's default body, whose delete and insert calls dispatch back to this
    // class's overrides.
    super.insertWeather(current, hourly, daily, locationId)
  }

  /**
   * Removes every hourly row of the location; an unknown id deletes nothing and raises no error.
   */
  public override suspend fun deleteHourlyWeather(locationId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_hourly WHERE locationId = ?"
    // use closes the prepared statement even if step throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The id is bound as text into the first placeholder and is never placed in the SQL string.
      _stmt.bindText(_argIndex, locationId)
      // step runs the DELETE once; its result is not read.
      _stmt.step()
    }
  }

  /**
   * Same steps as deleteHourlyWeather, applied to the daily table.
   */
  public override suspend fun deleteDailyWeather(locationId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_daily WHERE locationId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, locationId)
      _stmt.step()
    }
  }

  /**
   * An exhaustive when: a new WindDirection constant does not compile until it is mapped here, and
   * each stored value equals the constant's name.
   */
  private fun __WindDirection_enumToString(_value: WindDirection): String = when (_value) {
    WindDirection.N -> "N"
    WindDirection.NE -> "NE"
    WindDirection.E -> "E"
    WindDirection.SE -> "SE"
    WindDirection.S -> "S"
    WindDirection.SW -> "SW"
    WindDirection.W -> "W"
    WindDirection.NW -> "NW"
  }

  /**
   * Lists every WeatherCondition constant once, each mapped to its own name; the order of the
   * branches does not matter.
   */
  private fun __WeatherCondition_enumToString(_value: WeatherCondition): String = when (_value) {
    WeatherCondition.PARTLY_CLOUDY -> "PARTLY_CLOUDY"
    WeatherCondition.RAIN_WITH_CLEAR -> "RAIN_WITH_CLEAR"
    WeatherCondition.CLOUDY_THEN_CLEAR -> "CLOUDY_THEN_CLEAR"
    WeatherCondition.VERY_HOT -> "VERY_HOT"
    WeatherCondition.CLOUDY_THEN_RAIN -> "CLOUDY_THEN_RAIN"
    WeatherCondition.CLOUDY_THEN_SNOW -> "CLOUDY_THEN_SNOW"
    WeatherCondition.RAIN_THEN_SNOW -> "RAIN_THEN_SNOW"
    WeatherCondition.CLEAR_THEN_RAIN -> "CLEAR_THEN_RAIN"
    WeatherCondition.CLEAR_THEN_SNOW -> "CLEAR_THEN_SNOW"
    WeatherCondition.CLOUDY_WITH_RAIN -> "CLOUDY_WITH_RAIN"
    WeatherCondition.CLOUDY_WITH_SNOW -> "CLOUDY_WITH_SNOW"
    WeatherCondition.RAIN_WITH_SNOW -> "RAIN_WITH_SNOW"
    WeatherCondition.MOSTLY_CLEAR -> "MOSTLY_CLEAR"
    WeatherCondition.CLOUDY_WITH_CLEAR -> "CLOUDY_WITH_CLEAR"
    WeatherCondition.RAIN -> "RAIN"
    WeatherCondition.SNOW -> "SNOW"
    WeatherCondition.CLEAR_WITH_RAIN -> "CLEAR_WITH_RAIN"
    WeatherCondition.CLEAR_WITH_SNOW -> "CLEAR_WITH_SNOW"
    WeatherCondition.SNOW_THEN_CLEAR -> "SNOW_THEN_CLEAR"
    WeatherCondition.LIGHT_RAIN -> "LIGHT_RAIN"
    WeatherCondition.LIGHT_SNOW -> "LIGHT_SNOW"
    WeatherCondition.THUNDERSTORM -> "THUNDERSTORM"
    WeatherCondition.CLEAR_WITH_CLOUDY -> "CLEAR_WITH_CLOUDY"
    WeatherCondition.NO_CONDITION_FOUND -> "NO_CONDITION_FOUND"
    WeatherCondition.CLEAR_THEN_CLOUDY -> "CLEAR_THEN_CLOUDY"
    WeatherCondition.SNOW_THEN_RAIN -> "SNOW_THEN_RAIN"
    WeatherCondition.RAIN_WITH_CLOUDY -> "RAIN_WITH_CLOUDY"
    WeatherCondition.FOG_HAZE -> "FOG_HAZE"
    WeatherCondition.RAIN_THEN_CLOUDY -> "RAIN_THEN_CLOUDY"
    WeatherCondition.OVERCAST -> "OVERCAST"
    WeatherCondition.SNOW_WITH_CLEAR -> "SNOW_WITH_CLEAR"
    WeatherCondition.SNOW_WITH_CLOUDY -> "SNOW_WITH_CLOUDY"
    WeatherCondition.CLEAR_SKY -> "CLEAR_SKY"
    WeatherCondition.RAIN_THEN_CLEAR -> "RAIN_THEN_CLEAR"
    WeatherCondition.VERY_COLD -> "VERY_COLD"
    WeatherCondition.SNOW_THEN_CLOUDY -> "SNOW_THEN_CLOUDY"
    WeatherCondition.SNOW_WITH_RAIN -> "SNOW_WITH_RAIN"
    WeatherCondition.HEAVY_RAIN -> "HEAVY_RAIN"
    WeatherCondition.HEAVY_SNOW -> "HEAVY_SNOW"
  }

  /**
   * The eight phases, each stored under its own name.
   */
  private fun __MoonPhase_enumToString(_value: MoonPhase): String = when (_value) {
    MoonPhase.NEW_MOON -> "NEW_MOON"
    MoonPhase.WAXING_CRESCENT -> "WAXING_CRESCENT"
    MoonPhase.FIRST_QUARTER -> "FIRST_QUARTER"
    MoonPhase.WAXING_GIBBOUS -> "WAXING_GIBBOUS"
    MoonPhase.FULL_MOON -> "FULL_MOON"
    MoonPhase.WANING_GIBBOUS -> "WANING_GIBBOUS"
    MoonPhase.LAST_QUARTER -> "LAST_QUARTER"
    MoonPhase.WANING_CRESCENT -> "WANING_CRESCENT"
  }

  public companion object {
    /**
     * This DAO needs no type converters: every column is a primitive, a string, or an enum mapped
     * above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
