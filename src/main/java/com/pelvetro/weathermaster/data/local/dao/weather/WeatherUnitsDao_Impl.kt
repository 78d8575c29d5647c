/*
 * Stores and reads one set of weather unit choices (temperature, wind speed, distance, pressure,
 * precipitation) in the SQLite table weather_units through Room, implementing WeatherUnitsDao.
 * Each enum is written as its constant's exact name by the private enumToString functions and read
 * back by the matching stringToEnum functions, so any other stored text makes a read throw. Writes
 * run through performSuspending as write transactions, and the one-shot reads run read-only.
 * getWeatherUnits wraps the same query in a Flow that re-runs whenever weather_units changes. The
 * single-column updates only touch the row with id 1, so they change nothing until insert has
 * stored a row with that id.
 */
package com.pelvetro.weathermaster.data.local.dao.weather

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.pelvetro.weathermaster.core.model.weather.DistanceUnits
import com.pelvetro.weathermaster.core.model.weather.PrecipitationUnits
import com.pelvetro.weathermaster.core.model.weather.PressureUnits
import com.pelvetro.weathermaster.core.model.weather.TemperatureUnits
import com.pelvetro.weathermaster.core.model.weather.WindSpeedUnits
import com.pelvetro.weathermaster.data.local.entity.weather.units.AppWeatherUnitsEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own beyond the database and one prepared insert adapter, so one instance
 * can serve every caller of the DAO.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class WeatherUnitsDao_Impl(
  __db: RoomDatabase,
) : WeatherUnitsDao {
  /**
   * Database that every query and write of this class runs against; performSuspending and
   * createFlow both take it to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call, so the INSERT text and its binding are not
   * rebuilt per write.
   */
  private val __insertAdapterOfAppWeatherUnitsEntity: EntityInsertAdapter<AppWeatherUnitsEntity>
  init {
    this.__db = __db
    // The adapter supplies the SQL text and the binding; the insert call on it prepares the
    // statement on the given connection and runs it for one entity.
    this.__insertAdapterOfAppWeatherUnitsEntity = object : EntityInsertAdapter<AppWeatherUnitsEntity>() {
      // OR REPLACE means that when a row conflicts with an existing one on a uniqueness
      // constraint, the old row is deleted and the new one is stored instead of failing. Saving a
      // changed entity with the same id therefore overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_units` (`id`,`tempUnit`,`windUnit`,`distanceUnit`,`pressureUnit`,`precipitationUnit`) VALUES (?,?,?,?,?,?)"

      // Placeholder indexes 1 to 6 must follow the column order in the INSERT text; swapping two
      // bind lines would store, for example, a wind unit name in the tempUnit column.
      protected override fun bind(statement: SQLiteStatement, entity: AppWeatherUnitsEntity) {
        // id is an Int widened to Long for SQLite, and getLong(...).toInt() on read gives back the
        // same value.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, __TemperatureUnits_enumToString(entity.tempUnit))
        statement.bindText(3, __WindSpeedUnits_enumToString(entity.windUnit))
        statement.bindText(4, __DistanceUnits_enumToString(entity.distanceUnit))
        statement.bindText(5, __PressureUnits_enumToString(entity.pressureUnit))
        statement.bindText(6, __PrecipitationUnits_enumToString(entity.precipitationUnit))
      }
    }
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true), so a failed
   * insert leaves the table unchanged.
   */
  public override suspend fun insert(weatherUnits: AppWeatherUnitsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppWeatherUnitsEntity.insert(_connection, weatherUnits)
  }

  /**
   * The query has no LIMIT, but only the first row is stepped, so the Flow carries that row or
   * null when the table is empty.
   */
  public override fun getWeatherUnits(): Flow<AppWeatherUnitsEntity?> {
    val _sql: String = "SELECT * FROM weather_units"
    // Passing "weather_units" as the observed table makes the Flow run the block again after any
    // write to that table, including the insert and update methods here, so collectors see each
    // new value.
    return createFlow(__db, false, arrayOf("weather_units")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looks up each column's position in the SELECT * result by name; if a column is missing,
        // getColumnIndexOrThrow throws instead of reading a wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTempUnit: Int = getColumnIndexOrThrow(_stmt, "tempUnit")
        val _columnIndexOfWindUnit: Int = getColumnIndexOrThrow(_stmt, "windUnit")
        val _columnIndexOfDistanceUnit: Int = getColumnIndexOrThrow(_stmt, "distanceUnit")
        val _columnIndexOfPressureUnit: Int = getColumnIndexOrThrow(_stmt, "pressureUnit")
        val _columnIndexOfPrecipitationUnit: Int = getColumnIndexOrThrow(_stmt, "precipitationUnit")
        val _result: AppWeatherUnitsEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTempUnit: TemperatureUnits
          // Matching is exact and case-sensitive, so a stored value such as "celsius" throws
          // IllegalArgumentException and the whole read fails.
          _tmpTempUnit = __TemperatureUnits_stringToEnum(_stmt.getText(_columnIndexOfTempUnit))
          val _tmpWindUnit: WindSpeedUnits
          _tmpWindUnit = __WindSpeedUnits_stringToEnum(_stmt.getText(_columnIndexOfWindUnit))
          val _tmpDistanceUnit: DistanceUnits
          _tmpDistanceUnit = __DistanceUnits_stringToEnum(_stmt.getText(_columnIndexOfDistanceUnit))
          val _tmpPressureUnit: PressureUnits
          _tmpPressureUnit = __PressureUnits_stringToEnum(_stmt.getText(_columnIndexOfPressureUnit))
          val _tmpPrecipitationUnit: PrecipitationUnits
          _tmpPrecipitationUnit = __PrecipitationUnits_stringToEnum(_stmt.getText(_columnIndexOfPrecipitationUnit))
          _result = AppWeatherUnitsEntity(_tmpId,_tmpTempUnit,_tmpWindUnit,_tmpDistanceUnit,_tmpPressureUnit,_tmpPrecipitationUnit)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally so the statement is released even when a column lookup or enum
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same query and decoding as getWeatherUnits, but runs once as a read-only call outside a
   * transaction and returns the current row or null.
   */
  public override suspend fun getWeatherUnitsOnce(): AppWeatherUnitsEntity? {
    val _sql: String = "SELECT * FROM weather_units"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTempUnit: Int = getColumnIndexOrThrow(_stmt, "tempUnit")
        val _columnIndexOfWindUnit: Int = getColumnIndexOrThrow(_stmt, "windUnit")
        val _columnIndexOfDistanceUnit: Int = getColumnIndexOrThrow(_stmt, "distanceUnit")
        val _columnIndexOfPressureUnit: Int = getColumnIndexOrThrow(_stmt, "pressureUnit")
        val _columnIndexOfPrecipitationUnit: Int = getColumnIndexOrThrow(_stmt, "precipitationUnit")
        val _result: AppWeatherUnitsEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTempUnit: TemperatureUnits
          _tmpTempUnit = __TemperatureUnits_stringToEnum(_stmt.getText(_columnIndexOfTempUnit))
          val _tmpWindUnit: WindSpeedUnits
          _tmpWindUnit = __WindSpeedUnits_stringToEnum(_stmt.getText(_columnIndexOfWindUnit))
          val _tmpDistanceUnit: DistanceUnits
          _tmpDistanceUnit = __DistanceUnits_stringToEnum(_stmt.getText(_columnIndexOfDistanceUnit))
          val _tmpPressureUnit: PressureUnits
          _tmpPressureUnit = __PressureUnits_stringToEnum(_stmt.getText(_columnIndexOfPressureUnit))
          val _tmpPrecipitationUnit: PrecipitationUnits
          _tmpPrecipitationUnit = __PrecipitationUnits_stringToEnum(_stmt.getText(_columnIndexOfPrecipitationUnit))
          _result = AppWeatherUnitsEntity(_tmpId,_tmpTempUnit,_tmpWindUnit,_tmpDistanceUnit,_tmpPressureUnit,_tmpPrecipitationUnit)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds LIMIT 1, so SQLite stops after one row; the result matches getWeatherUnitsOnce, since
   * both decode only the first row returned.
   */
  public override suspend fun getOnce(): AppWeatherUnitsEntity? {
    val _sql: String = "SELECT * FROM weather_units LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTempUnit: Int = getColumnIndexOrThrow(_stmt, "tempUnit")
        val _columnIndexOfWindUnit: Int = getColumnIndexOrThrow(_stmt, "windUnit")
        val _columnIndexOfDistanceUnit: Int = getColumnIndexOrThrow(_stmt, "distanceUnit")
        val _columnIndexOfPressureUnit: Int = getColumnIndexOrThrow(_stmt, "pressureUnit")
        val _columnIndexOfPrecipitationUnit: Int = getColumnIndexOrThrow(_stmt, "precipitationUnit")
        val _result: AppWeatherUnitsEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTempUnit: TemperatureUnits
          _tmpTempUnit = __TemperatureUnits_stringToEnum(_stmt.getText(_columnIndexOfTempUnit))
          val _tmpWindUnit: WindSpeedUnits
          _tmpWindUnit = __WindSpeedUnits_stringToEnum(_stmt.getText(_columnIndexOfWindUnit))
          val _tmpDistanceUnit: DistanceUnits
          _tmpDistanceUnit = __DistanceUnits_stringToEnum(_stmt.getText(_columnIndexOfDistanceUnit))
          val _tmpPressureUnit: PressureUnits
          _tmpPressureUnit = __PressureUnits_stringToEnum(_stmt.getText(_columnIndexOfPressureUnit))
          val _tmpPrecipitationUnit: PrecipitationUnits
          _tmpPrecipitationUnit = __PrecipitationUnits_stringToEnum(_stmt.getText(_columnIndexOfPrecipitationUnit))
          _result = AppWeatherUnitsEntity(_tmpId,_tmpTempUnit,_tmpWindUnit,_tmpDistanceUnit,_tmpPressureUnit,_tmpPrecipitationUnit)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the row whose id is 1. If no such row exists, the UPDATE matches nothing and
   * returns without error, so insert has to have stored that row first.
   */
  public override suspend fun updateTemperatureUnit(tempUnit: TemperatureUnits): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_units SET tempUnit = ? WHERE id = 1"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        // The single placeholder is index 1; the unit is stored by the same enumToString mapping
        // that insert uses, so later reads decode it.
        bindText(_argIndex, __TemperatureUnits_enumToString(tempUnit))
        // One step() runs the UPDATE; it returns no rows, so its result is not needed.
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Same pattern as updateTemperatureUnit: a write transaction that changes only pressureUnit in
   * row id 1 and does nothing if that row is absent.
   */
  public override suspend fun updatePressureUnit(pressureUnit: PressureUnits): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_units SET pressureUnit = ? WHERE id = 1"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        bindText(_argIndex, __PressureUnits_enumToString(pressureUnit))
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Changes only the windUnit column of row id 1; the other four unit columns keep their stored
   * values.
   */
  public override suspend fun updateWindSpeedUnit(windSpeedUnit: WindSpeedUnits): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_units SET windUnit = ? WHERE id = 1"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        bindText(_argIndex, __WindSpeedUnits_enumToString(windSpeedUnit))
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Changes only distanceUnit of row id 1 inside a write transaction; the statement is closed in
   * finally even if binding fails.
   */
  public override suspend fun updateDistanceUnit(distanceUnit: DistanceUnits): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_units SET distanceUnit = ? WHERE id = 1"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        bindText(_argIndex, __DistanceUnits_enumToString(distanceUnit))
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Changes only precipitationUnit of row id 1; with an empty table it completes silently and
   * changes nothing.
   */
  public override suspend fun updatePrecipitationUnit(precipitationUnit: PrecipitationUnits): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_units SET precipitationUnit = ? WHERE id = 1"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        bindText(_argIndex, __PrecipitationUnits_enumToString(precipitationUnit))
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * The when is exhaustive over the enum, so adding a TemperatureUnits constant stops this from
   * compiling until a string is given for it.
   */
  private fun __TemperatureUnits_enumToString(_value: TemperatureUnits): String = when (_value) {
    TemperatureUnits.CELSIUS -> "CELSIUS"
    TemperatureUnits.FAHRENHEIT -> "FAHRENHEIT"
  }

  /**
   * Each wind unit is stored as its constant name, for example KPH as "KPH", which
   * __WindSpeedUnits_stringToEnum maps back.
   */
  private fun __WindSpeedUnits_enumToString(_value: WindSpeedUnits): String = when (_value) {
    WindSpeedUnits.MPS -> "MPS"
    WindSpeedUnits.MPH -> "MPH"
    WindSpeedUnits.KPH -> "KPH"
  }

  /**
   * DistanceUnits has three constants, each stored as its own name; "M" and "MI" are distinct
   * strings because matching compares whole values.
   */
  private fun __DistanceUnits_enumToString(_value: DistanceUnits): String = when (_value) {
    DistanceUnits.KM -> "KM"
    DistanceUnits.MI -> "MI"
    DistanceUnits.M -> "M"
  }

  private fun __PressureUnits_enumToString(_value: PressureUnits): String = when (_value) {
    PressureUnits.HPA -> "HPA"
    PressureUnits.INHG -> "INHG"
  }

  private fun __PrecipitationUnits_enumToString(_value: PrecipitationUnits): String = when (_value) {
    PrecipitationUnits.MM -> "MM"
    PrecipitationUnits.INCH -> "INCH"
    PrecipitationUnits.CM -> "CM"
  }

  /**
   * The reverse of __TemperatureUnits_enumToString; any text outside the two known names throws
   * IllegalArgumentException with the bad value in the message.
   */
  private fun __TemperatureUnits_stringToEnum(_value: String): TemperatureUnits = when (_value) {
    "CELSIUS" -> TemperatureUnits.CELSIUS
    "FAHRENHEIT" -> TemperatureUnits.FAHRENHEIT
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts only "MPS", "MPH" and "KPH". Renaming an enum constant without migrating stored rows
   * would make reads of old rows throw here.
   */
  private fun __WindSpeedUnits_stringToEnum(_value: String): WindSpeedUnits = when (_value) {
    "MPS" -> WindSpeedUnits.MPS
    "MPH" -> WindSpeedUnits.MPH
    "KPH" -> WindSpeedUnits.KPH
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Only exact matches succeed: "KM", "MI" and "M" decode, while "km" or "M " throw
   * IllegalArgumentException.
   */
  private fun __DistanceUnits_stringToEnum(_value: String): DistanceUnits = when (_value) {
    "KM" -> DistanceUnits.KM
    "MI" -> DistanceUnits.MI
    "M" -> DistanceUnits.M
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts only "HPA" and "INHG"; any other text throws and fails the read that called it.
   */
  private fun __PressureUnits_stringToEnum(_value: String): PressureUnits = when (_value) {
    "HPA" -> PressureUnits.HPA
    "INHG" -> PressureUnits.INHG
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Accepts only "MM", "INCH" and "CM"; this set must stay in step with
   * __PrecipitationUnits_enumToString so every written value can be read back.
   */
  private fun __PrecipitationUnits_stringToEnum(_value: String): PrecipitationUnits = when (_value) {
    "MM" -> PrecipitationUnits.MM
    "INCH" -> PrecipitationUnits.INCH
    "CM" -> PrecipitationUnits.CM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Returns an empty list because every enum column is mapped by the private functions above, so
     * no external type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
