package com.pelvetro.weathermaster.data.local.dao.location

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pelvetro.weathermaster.core.model.astro.MoonPhase
import com.pelvetro.weathermaster.core.model.sources.WeatherSource
import com.pelvetro.weathermaster.core.model.weather.WeatherCondition
import com.pelvetro.weathermaster.core.model.weather.wind.WindDirection
import com.pelvetro.weathermaster.data.local.entity.location.WeatherLocationEntity
import com.pelvetro.weathermaster.data.local.entity.weather.CurrentWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.DailyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.HourlyWeatherEntity
import com.pelvetro.weathermaster.data.local.entity.weather.WeatherWithRelations
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class LocationsDao_Impl(
  __db: RoomDatabase,
) : LocationsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfWeatherLocationEntity: EntityInsertAdapter<WeatherLocationEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfWeatherLocationEntity = object : EntityInsertAdapter<WeatherLocationEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_locations` (`id`,`name`,`country`,`lat`,`lon`,`timezone`,`source`,`state`,`isFavorite`,`isPinned`,`countryCode`,`isDefault`,`isDeviceLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WeatherLocationEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.country)
        statement.bindDouble(4, entity.lat)
        statement.bindDouble(5, entity.lon)
        statement.bindText(6, entity.timezone)
        statement.bindText(7, __WeatherSource_enumToString(entity.source))
        val _tmpState: String? = entity.state
        if (_tmpState == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpState)
        }
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmpCountryCode: String? = entity.countryCode
        if (_tmpCountryCode == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCountryCode)
        }
        val _tmp_2: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(12, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isDeviceLocation) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
      }
    }
  }

  public override suspend fun insertWeatherLocation(weatherLocation: WeatherLocationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWeatherLocationEntity.insert(_connection, weatherLocation)
  }

  public override fun getLocations(): Flow<List<WeatherLocationEntity>> {
    val _sql: String = "SELECT * FROM weather_locations ORDER BY isDefault DESC"
    return createFlow(__db, false, arrayOf("weather_locations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfIsDeviceLocation: Int = getColumnIndexOrThrow(_stmt, "isDeviceLocation")
        val _result: MutableList<WeatherLocationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WeatherLocationEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpSource: WeatherSource
          _tmpSource = __WeatherSource_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpState: String?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpIsDeviceLocation: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDeviceLocation).toInt()
          _tmpIsDeviceLocation = _tmp_3 != 0
          _item = WeatherLocationEntity(_tmpId,_tmpName,_tmpCountry,_tmpLat,_tmpLon,_tmpTimezone,_tmpSource,_tmpState,_tmpIsFavorite,_tmpIsPinned,_tmpCountryCode,_tmpIsDefault,_tmpIsDeviceLocation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLocationsCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM weather_locations"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getDefaultLocation(): Flow<WeatherLocationEntity?> {
    val _sql: String = "SELECT * FROM weather_locations WHERE isDefault = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("weather_locations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfIsDeviceLocation: Int = getColumnIndexOrThrow(_stmt, "isDeviceLocation")
        val _result: WeatherLocationEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpSource: WeatherSource
          _tmpSource = __WeatherSource_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpState: String?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpIsDeviceLocation: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDeviceLocation).toInt()
          _tmpIsDeviceLocation = _tmp_3 != 0
          _result = WeatherLocationEntity(_tmpId,_tmpName,_tmpCountry,_tmpLat,_tmpLon,_tmpTimezone,_tmpSource,_tmpState,_tmpIsFavorite,_tmpIsPinned,_tmpCountryCode,_tmpIsDefault,_tmpIsDeviceLocation)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getWeatherForLocation(locationId: String): WeatherWithRelations = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM weather_locations WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, locationId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
      val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
      val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
      val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
      val _columnIndexOfIsDeviceLocation: Int = getColumnIndexOrThrow(_stmt, "isDeviceLocation")
      val _collectionweatherCurrent: ArrayMap<String, CurrentWeatherEntity?> = ArrayMap()
      val _collectionweatherHourly: ArrayMap<String, MutableList<HourlyWeatherEntity>> = ArrayMap()
      val _collectionweatherDaily: ArrayMap<String, MutableList<DailyWeatherEntity>> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        _collectionweatherCurrent.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        if (!_collectionweatherHourly.containsKey(_tmpKey_1)) {
          _collectionweatherHourly.put(_tmpKey_1, mutableListOf())
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        if (!_collectionweatherDaily.containsKey(_tmpKey_2)) {
          _collectionweatherDaily.put(_tmpKey_2, mutableListOf())
        }
      }
      _stmt.reset()
      __fetchRelationshipweatherCurrentAscomPelvetroWeathermasterDataLocalEntityWeatherCurrentWeatherEntity(_connection, _collectionweatherCurrent)
      __fetchRelationshipweatherHourlyAscomPelvetroWeathermasterDataLocalEntityWeatherHourlyWeatherEntity(_connection, _collectionweatherHourly)
      __fetchRelationshipweatherDailyAscomPelvetroWeathermasterDataLocalEntityWeatherDailyWeatherEntity(_connection, _collectionweatherDaily)
      val _result: WeatherWithRelations
      if (_stmt.step()) {
        val _tmpLocation: WeatherLocationEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCountry: String
        _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        val _tmpLat: Double
        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
        val _tmpLon: Double
        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
        val _tmpTimezone: String
        _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
        val _tmpSource: WeatherSource
        _tmpSource = __WeatherSource_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpState: String?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmpState = null
        } else {
          _tmpState = _stmt.getText(_columnIndexOfState)
        }
        val _tmpIsFavorite: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
        _tmpIsFavorite = _tmp != 0
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCountryCode: String?
        if (_stmt.isNull(_columnIndexOfCountryCode)) {
          _tmpCountryCode = null
        } else {
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
        }
        val _tmpIsDefault: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
        _tmpIsDefault = _tmp_2 != 0
        val _tmpIsDeviceLocation: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeviceLocation).toInt()
        _tmpIsDeviceLocation = _tmp_3 != 0
        _tmpLocation = WeatherLocationEntity(_tmpId,_tmpName,_tmpCountry,_tmpLat,_tmpLon,_tmpTimezone,_tmpSource,_tmpState,_tmpIsFavorite,_tmpIsPinned,_tmpCountryCode,_tmpIsDefault,_tmpIsDeviceLocation)
        val _tmpCurrentWeatherRelation: CurrentWeatherEntity?
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        _tmpCurrentWeatherRelation = _collectionweatherCurrent[_tmpKey_3]
        val _tmpHourlyWeatherRelation: MutableList<HourlyWeatherEntity>
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_columnIndexOfId)
        _tmpHourlyWeatherRelation = _collectionweatherHourly.getValue(_tmpKey_4)
        val _tmpDailyWeatherRelation: MutableList<DailyWeatherEntity>
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        _tmpDailyWeatherRelation = _collectionweatherDaily.getValue(_tmpKey_5)
        _result = WeatherWithRelations(_tmpLocation,_tmpCurrentWeatherRelation,_tmpHourlyWeatherRelation,_tmpDailyWeatherRelation)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.pelvetro.weathermaster.`data`.local.entity.weather.WeatherWithRelations'.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getWeatherDataForLocation(locationId: String): WeatherWithRelations? = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM weather_locations WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, locationId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
      val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
      val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
      val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
      val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
      val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
      val _columnIndexOfIsDeviceLocation: Int = getColumnIndexOrThrow(_stmt, "isDeviceLocation")
      val _collectionweatherCurrent: ArrayMap<String, CurrentWeatherEntity?> = ArrayMap()
      val _collectionweatherHourly: ArrayMap<String, MutableList<HourlyWeatherEntity>> = ArrayMap()
      val _collectionweatherDaily: ArrayMap<String, MutableList<DailyWeatherEntity>> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        _collectionweatherCurrent.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        if (!_collectionweatherHourly.containsKey(_tmpKey_1)) {
          _collectionweatherHourly.put(_tmpKey_1, mutableListOf())
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        if (!_collectionweatherDaily.containsKey(_tmpKey_2)) {
          _collectionweatherDaily.put(_tmpKey_2, mutableListOf())
        }
      }
      _stmt.reset()
      __fetchRelationshipweatherCurrentAscomPelvetroWeathermasterDataLocalEntityWeatherCurrentWeatherEntity(_connection, _collectionweatherCurrent)
      __fetchRelationshipweatherHourlyAscomPelvetroWeathermasterDataLocalEntityWeatherHourlyWeatherEntity(_connection, _collectionweatherHourly)
      __fetchRelationshipweatherDailyAscomPelvetroWeathermasterDataLocalEntityWeatherDailyWeatherEntity(_connection, _collectionweatherDaily)
      val _result: WeatherWithRelations?
      if (_stmt.step()) {
        val _tmpLocation: WeatherLocationEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCountry: String
        _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        val _tmpLat: Double
        _tmpLat = _stmt.getDouble(_columnIndexOfLat)
        val _tmpLon: Double
        _tmpLon = _stmt.getDouble(_columnIndexOfLon)
        val _tmpTimezone: String
        _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
        val _tmpSource: WeatherSource
        _tmpSource = __WeatherSource_stringToEnum(_stmt.getText(_columnIndexOfSource))
        val _tmpState: String?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmpState = null
        } else {
          _tmpState = _stmt.getText(_columnIndexOfState)
        }
        val _tmpIsFavorite: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
        _tmpIsFavorite = _tmp != 0
        val _tmpIsPinned: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
        _tmpIsPinned = _tmp_1 != 0
        val _tmpCountryCode: String?
        if (_stmt.isNull(_columnIndexOfCountryCode)) {
          _tmpCountryCode = null
        } else {
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
        }
        val _tmpIsDefault: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
        _tmpIsDefault = _tmp_2 != 0
        val _tmpIsDeviceLocation: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeviceLocation).toInt()
        _tmpIsDeviceLocation = _tmp_3 != 0
        _tmpLocation = WeatherLocationEntity(_tmpId,_tmpName,_tmpCountry,_tmpLat,_tmpLon,_tmpTimezone,_tmpSource,_tmpState,_tmpIsFavorite,_tmpIsPinned,_tmpCountryCode,_tmpIsDefault,_tmpIsDeviceLocation)
        val _tmpCurrentWeatherRelation: CurrentWeatherEntity?
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        _tmpCurrentWeatherRelation = _collectionweatherCurrent[_tmpKey_3]
        val _tmpHourlyWeatherRelation: MutableList<HourlyWeatherEntity>
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_columnIndexOfId)
        _tmpHourlyWeatherRelation = _collectionweatherHourly.getValue(_tmpKey_4)
        val _tmpDailyWeatherRelation: MutableList<DailyWeatherEntity>
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        _tmpDailyWeatherRelation = _collectionweatherDaily.getValue(_tmpKey_5)
        _result = WeatherWithRelations(_tmpLocation,_tmpCurrentWeatherRelation,_tmpHourlyWeatherRelation,_tmpDailyWeatherRelation)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getAllLocationsWeather(): Flow<List<WeatherWithRelations>> {
    val _sql: String = "SELECT * FROM weather_locations"
    return createFlow(__db, true, arrayOf("weather_current","weather_hourly","weather_daily","weather_locations")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfIsDeviceLocation: Int = getColumnIndexOrThrow(_stmt, "isDeviceLocation")
        val _collectionweatherCurrent: ArrayMap<String, CurrentWeatherEntity?> = ArrayMap()
        val _collectionweatherHourly: ArrayMap<String, MutableList<HourlyWeatherEntity>> = ArrayMap()
        val _collectionweatherDaily: ArrayMap<String, MutableList<DailyWeatherEntity>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionweatherCurrent.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionweatherHourly.containsKey(_tmpKey_1)) {
            _collectionweatherHourly.put(_tmpKey_1, mutableListOf())
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          if (!_collectionweatherDaily.containsKey(_tmpKey_2)) {
            _collectionweatherDaily.put(_tmpKey_2, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshipweatherCurrentAscomPelvetroWeathermasterDataLocalEntityWeatherCurrentWeatherEntity(_connection, _collectionweatherCurrent)
        __fetchRelationshipweatherHourlyAscomPelvetroWeathermasterDataLocalEntityWeatherHourlyWeatherEntity(_connection, _collectionweatherHourly)
        __fetchRelationshipweatherDailyAscomPelvetroWeathermasterDataLocalEntityWeatherDailyWeatherEntity(_connection, _collectionweatherDaily)
        val _result: MutableList<WeatherWithRelations> = mutableListOf()
        while (_stmt.step()) {
          val _item: WeatherWithRelations
          val _tmpLocation: WeatherLocationEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpLat: Double
          _tmpLat = _stmt.getDouble(_columnIndexOfLat)
          val _tmpLon: Double
          _tmpLon = _stmt.getDouble(_columnIndexOfLon)
          val _tmpTimezone: String
          _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
          val _tmpSource: WeatherSource
          _tmpSource = __WeatherSource_stringToEnum(_stmt.getText(_columnIndexOfSource))
          val _tmpState: String?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            _tmpState = _stmt.getText(_columnIndexOfState)
          }
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpIsDefault: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_2 != 0
          val _tmpIsDeviceLocation: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsDeviceLocation).toInt()
          _tmpIsDeviceLocation = _tmp_3 != 0
          _tmpLocation = WeatherLocationEntity(_tmpId,_tmpName,_tmpCountry,_tmpLat,_tmpLon,_tmpTimezone,_tmpSource,_tmpState,_tmpIsFavorite,_tmpIsPinned,_tmpCountryCode,_tmpIsDefault,_tmpIsDeviceLocation)
          val _tmpCurrentWeatherRelation: CurrentWeatherEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpCurrentWeatherRelation = _collectionweatherCurrent[_tmpKey_3]
          val _tmpHourlyWeatherRelation: MutableList<HourlyWeatherEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          _tmpHourlyWeatherRelation = _collectionweatherHourly.getValue(_tmpKey_4)
          val _tmpDailyWeatherRelation: MutableList<DailyWeatherEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          _tmpDailyWeatherRelation = _collectionweatherDaily.getValue(_tmpKey_5)
          _item = WeatherWithRelations(_tmpLocation,_tmpCurrentWeatherRelation,_tmpHourlyWeatherRelation,_tmpDailyWeatherRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLocation(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_locations WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun clearDefaultLocations(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_locations SET isDefault = 0"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun updateDefaultLocation(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_locations SET isDefault = 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun updateDeviceLocationPosition(lat: Double, lon: Double): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_locations SET lat = ?, lon = ? WHERE isDeviceLocation = 1"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindDouble(_argIndex, lat)
      _argIndex = 2
      _stmt.bindDouble(_argIndex, lon)
      _stmt.step()
    }
  }

  public override suspend fun updateSourceForLocation(id: String, source: WeatherSource): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE weather_locations SET source = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __WeatherSource_enumToString(source))
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun deleteDailyDataForLocation(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_daily WHERE locationId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun deleteHourlyDataForLocation(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM weather_hourly WHERE locationId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  private fun __WeatherSource_enumToString(_value: WeatherSource): String = when (_value) {
    WeatherSource.OPEN_METEO -> "OPEN_METEO"
    WeatherSource.NWS -> "NWS"
    WeatherSource.MET_NORWAY -> "MET_NORWAY"
  }

  private fun __WeatherSource_stringToEnum(_value: String): WeatherSource = when (_value) {
    "OPEN_METEO" -> WeatherSource.OPEN_METEO
    "NWS" -> WeatherSource.NWS
    "MET_NORWAY" -> WeatherSource.MET_NORWAY
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __WindDirection_stringToEnum(_value: String): WindDirection = when (_value) {
    "E" -> WindDirection.E
    "N" -> WindDirection.N
    "S" -> WindDirection.S
    "W" -> WindDirection.W
    "NE" -> WindDirection.NE
    "NW" -> WindDirection.NW
    "SE" -> WindDirection.SE
    "SW" -> WindDirection.SW
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __WeatherCondition_stringToEnum(_value: String): WeatherCondition = when (_value) {
    "PARTLY_CLOUDY" -> WeatherCondition.PARTLY_CLOUDY
    "RAIN_WITH_CLEAR" -> WeatherCondition.RAIN_WITH_CLEAR
    "CLOUDY_THEN_CLEAR" -> WeatherCondition.CLOUDY_THEN_CLEAR
    "VERY_HOT" -> WeatherCondition.VERY_HOT
    "CLOUDY_THEN_RAIN" -> WeatherCondition.CLOUDY_THEN_RAIN
    "CLOUDY_THEN_SNOW" -> WeatherCondition.CLOUDY_THEN_SNOW
    "RAIN_THEN_SNOW" -> WeatherCondition.RAIN_THEN_SNOW
    "CLEAR_THEN_RAIN" -> WeatherCondition.CLEAR_THEN_RAIN
    "CLEAR_THEN_SNOW" -> WeatherCondition.CLEAR_THEN_SNOW
    "CLOUDY_WITH_RAIN" -> WeatherCondition.CLOUDY_WITH_RAIN
    "CLOUDY_WITH_SNOW" -> WeatherCondition.CLOUDY_WITH_SNOW
    "RAIN_WITH_SNOW" -> WeatherCondition.RAIN_WITH_SNOW
    "MOSTLY_CLEAR" -> WeatherCondition.MOSTLY_CLEAR
    "CLOUDY_WITH_CLEAR" -> WeatherCondition.CLOUDY_WITH_CLEAR
    "RAIN" -> WeatherCondition.RAIN
    "SNOW" -> WeatherCondition.SNOW
    "CLEAR_WITH_RAIN" -> WeatherCondition.CLEAR_WITH_RAIN
    "CLEAR_WITH_SNOW" -> WeatherCondition.CLEAR_WITH_SNOW
    "SNOW_THEN_CLEAR" -> WeatherCondition.SNOW_THEN_CLEAR
    "LIGHT_RAIN" -> WeatherCondition.LIGHT_RAIN
    "LIGHT_SNOW" -> WeatherCondition.LIGHT_SNOW
    "THUNDERSTORM" -> WeatherCondition.THUNDERSTORM
    "CLEAR_WITH_CLOUDY" -> WeatherCondition.CLEAR_WITH_CLOUDY
    "NO_CONDITION_FOUND" -> WeatherCondition.NO_CONDITION_FOUND
    "CLEAR_THEN_CLOUDY" -> WeatherCondition.CLEAR_THEN_CLOUDY
    "SNOW_THEN_RAIN" -> WeatherCondition.SNOW_THEN_RAIN
    "RAIN_WITH_CLOUDY" -> WeatherCondition.RAIN_WITH_CLOUDY
    "FOG_HAZE" -> WeatherCondition.FOG_HAZE
    "RAIN_THEN_CLOUDY" -> WeatherCondition.RAIN_THEN_CLOUDY
    "OVERCAST" -> WeatherCondition.OVERCAST
    "SNOW_WITH_CLEAR" -> WeatherCondition.SNOW_WITH_CLEAR
    "SNOW_WITH_CLOUDY" -> WeatherCondition.SNOW_WITH_CLOUDY
    "CLEAR_SKY" -> WeatherCondition.CLEAR_SKY
    "RAIN_THEN_CLEAR" -> WeatherCondition.RAIN_THEN_CLEAR
    "VERY_COLD" -> WeatherCondition.VERY_COLD
    "SNOW_THEN_CLOUDY" -> WeatherCondition.SNOW_THEN_CLOUDY
    "SNOW_WITH_RAIN" -> WeatherCondition.SNOW_WITH_RAIN
    "HEAVY_RAIN" -> WeatherCondition.HEAVY_RAIN
    "HEAVY_SNOW" -> WeatherCondition.HEAVY_SNOW
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __fetchRelationshipweatherCurrentAscomPelvetroWeathermasterDataLocalEntityWeatherCurrentWeatherEntity(_connection: SQLiteConnection, _map: ArrayMap<String, CurrentWeatherEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      // Too many keys for a single query: fetch in batches
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipweatherCurrentAscomPelvetroWeathermasterDataLocalEntityWeatherCurrentWeatherEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `locationId`,`temperature`,`humidity`,`windSpeed`,`windDirection`,`pressureMsl`,`visibility`,`cloudCover`,`uvIndex`,`weatherCondition`,`feelsLike`,`time`,`dewPoint`,`utcOffsetSeconds`,`lastUpdatedInMilli` FROM `weather_current` WHERE `locationId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "locationId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfLocationId: Int = 0
      val _columnIndexOfTemperature: Int = 1
      val _columnIndexOfHumidity: Int = 2
      val _columnIndexOfWindSpeed: Int = 3
      val _columnIndexOfWindDirection: Int = 4
      val _columnIndexOfPressureMsl: Int = 5
      val _columnIndexOfVisibility: Int = 6
      val _columnIndexOfCloudCover: Int = 7
      val _columnIndexOfUvIndex: Int = 8
      val _columnIndexOfWeatherCondition: Int = 9
      val _columnIndexOfFeelsLike: Int = 10
      val _columnIndexOfTime: Int = 11
      val _columnIndexOfDewPoint: Int = 12
      val _columnIndexOfUtcOffsetSeconds: Int = 13
      val _columnIndexOfLastUpdatedInMilli: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CurrentWeatherEntity
          val _tmpLocationId: String
          _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
          val _tmpTemperature: Double?
          if (_stmt.isNull(_columnIndexOfTemperature)) {
            _tmpTemperature = null
          } else {
            _tmpTemperature = _stmt.getDouble(_columnIndexOfTemperature)
          }
          val _tmpHumidity: Double
          _tmpHumidity = _stmt.getDouble(_columnIndexOfHumidity)
          val _tmpWindSpeed: Double?
          if (_stmt.isNull(_columnIndexOfWindSpeed)) {
            _tmpWindSpeed = null
          } else {
            _tmpWindSpeed = _stmt.getDouble(_columnIndexOfWindSpeed)
          }
          val _tmpWindDirection: WindDirection?
          if (_stmt.isNull(_columnIndexOfWindDirection)) {
            _tmpWindDirection = null
          } else {
            _tmpWindDirection = __WindDirection_stringToEnum(_stmt.getText(_columnIndexOfWindDirection))
          }
          val _tmpPressureMsl: Double?
          if (_stmt.isNull(_columnIndexOfPressureMsl)) {
            _tmpPressureMsl = null
          } else {
            _tmpPressureMsl = _stmt.getDouble(_columnIndexOfPressureMsl)
          }
          val _tmpVisibility: Int?
          if (_stmt.isNull(_columnIndexOfVisibility)) {
            _tmpVisibility = null
          } else {
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfVisibility).toInt()
            _tmpVisibility = _tmp
          }
          val _tmpCloudCover: Double?
          if (_stmt.isNull(_columnIndexOfCloudCover)) {
            _tmpCloudCover = null
          } else {
            _tmpCloudCover = _stmt.getDouble(_columnIndexOfCloudCover)
          }
          val _tmpUvIndex: Double?
          if (_stmt.isNull(_columnIndexOfUvIndex)) {
            _tmpUvIndex = null
          } else {
            _tmpUvIndex = _stmt.getDouble(_columnIndexOfUvIndex)
          }
          val _tmpWeatherCondition: WeatherCondition
          _tmpWeatherCondition = __WeatherCondition_stringToEnum(_stmt.getText(_columnIndexOfWeatherCondition))
          val _tmpFeelsLike: Double?
          if (_stmt.isNull(_columnIndexOfFeelsLike)) {
            _tmpFeelsLike = null
          } else {
            _tmpFeelsLike = _stmt.getDouble(_columnIndexOfFeelsLike)
          }
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpDewPoint: Double?
          if (_stmt.isNull(_columnIndexOfDewPoint)) {
            _tmpDewPoint = null
          } else {
            _tmpDewPoint = _stmt.getDouble(_columnIndexOfDewPoint)
          }
          val _tmpUtcOffsetSeconds: Long?
          if (_stmt.isNull(_columnIndexOfUtcOffsetSeconds)) {
            _tmpUtcOffsetSeconds = null
          } else {
            _tmpUtcOffsetSeconds = _stmt.getLong(_columnIndexOfUtcOffsetSeconds)
          }
          val _tmpLastUpdatedInMilli: Long
          _tmpLastUpdatedInMilli = _stmt.getLong(_columnIndexOfLastUpdatedInMilli)
          _item_1 = CurrentWeatherEntity(_tmpLocationId,_tmpTemperature,_tmpHumidity,_tmpWindSpeed,_tmpWindDirection,_tmpPressureMsl,_tmpVisibility,_tmpCloudCover,_tmpUvIndex,_tmpWeatherCondition,_tmpFeelsLike,_tmpTime,_tmpDewPoint,_tmpUtcOffsetSeconds,_tmpLastUpdatedInMilli)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshipweatherHourlyAscomPelvetroWeathermasterDataLocalEntityWeatherHourlyWeatherEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<HourlyWeatherEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      // Too many keys for a single query: fetch in batches
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipweatherHourlyAscomPelvetroWeathermasterDataLocalEntityWeatherHourlyWeatherEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `locationId`,`temperature`,`windSpeed`,`windDirection`,`rain`,`snowfall`,`uvIndex`,`weatherCondition`,`time`,`precipitationProbability` FROM `weather_hourly` WHERE `locationId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "locationId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfLocationId: Int = 0
      val _columnIndexOfTemperature: Int = 1
      val _columnIndexOfWindSpeed: Int = 2
      val _columnIndexOfWindDirection: Int = 3
      val _columnIndexOfRain: Int = 4
      val _columnIndexOfSnowfall: Int = 5
      val _columnIndexOfUvIndex: Int = 6
      val _columnIndexOfWeatherCondition: Int = 7
      val _columnIndexOfTime: Int = 8
      val _columnIndexOfPrecipitationProbability: Int = 9
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<HourlyWeatherEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: HourlyWeatherEntity
          val _tmpLocationId: String
          _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
          val _tmpTemperature: Double
          _tmpTemperature = _stmt.getDouble(_columnIndexOfTemperature)
          val _tmpWindSpeed: Double?
          if (_stmt.isNull(_columnIndexOfWindSpeed)) {
            _tmpWindSpeed = null
          } else {
            _tmpWindSpeed = _stmt.getDouble(_columnIndexOfWindSpeed)
          }
          val _tmpWindDirection: WindDirection?
          if (_stmt.isNull(_columnIndexOfWindDirection)) {
            _tmpWindDirection = null
          } else {
            _tmpWindDirection = __WindDirection_stringToEnum(_stmt.getText(_columnIndexOfWindDirection))
          }
          val _tmpRain: Double
          _tmpRain = _stmt.getDouble(_columnIndexOfRain)
          val _tmpSnowfall: Double?
          if (_stmt.isNull(_columnIndexOfSnowfall)) {
            _tmpSnowfall = null
          } else {
            _tmpSnowfall = _stmt.getDouble(_columnIndexOfSnowfall)
          }
          val _tmpUvIndex: Double?
          if (_stmt.isNull(_columnIndexOfUvIndex)) {
            _tmpUvIndex = null
          } else {
            _tmpUvIndex = _stmt.getDouble(_columnIndexOfUvIndex)
          }
          val _tmpWeatherCondition: WeatherCondition
          _tmpWeatherCondition = __WeatherCondition_stringToEnum(_stmt.getText(_columnIndexOfWeatherCondition))
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpPrecipitationProbability: Int?
          if (_stmt.isNull(_columnIndexOfPrecipitationProbability)) {
            _tmpPrecipitationProbability = null
          } else {
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfPrecipitationProbability).toInt()
            _tmpPrecipitationProbability = _tmp
          }
          _item_1 = HourlyWeatherEntity(_tmpLocationId,_tmpTemperature,_tmpWindSpeed,_tmpWindDirection,_tmpRain,_tmpSnowfall,_tmpUvIndex,_tmpWeatherCondition,_tmpTime,_tmpPrecipitationProbability)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __MoonPhase_stringToEnum(_value: String): MoonPhase = when (_value) {
    "WANING_CRESCENT" -> MoonPhase.WANING_CRESCENT
    "NEW_MOON" -> MoonPhase.NEW_MOON
    "WAXING_GIBBOUS" -> MoonPhase.WAXING_GIBBOUS
    "LAST_QUARTER" -> MoonPhase.LAST_QUARTER
    "WAXING_CRESCENT" -> MoonPhase.WAXING_CRESCENT
    "FIRST_QUARTER" -> MoonPhase.FIRST_QUARTER
    "FULL_MOON" -> MoonPhase.FULL_MOON
    "WANING_GIBBOUS" -> MoonPhase.WANING_GIBBOUS
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __fetchRelationshipweatherDailyAscomPelvetroWeathermasterDataLocalEntityWeatherDailyWeatherEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DailyWeatherEntity>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      // Too many keys for a single query: fetch in batches
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipweatherDailyAscomPelvetroWeathermasterDataLocalEntityWeatherDailyWeatherEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `locationId`,`temperatureMin`,`temperatureMax`,`windSpeed`,`windDirection`,`rainSum`,`snowfallSum`,`uvIndexMax`,`weatherCondition`,`time`,`precipitationProbabilityMax`,`sunrise`,`sunset`,`moonrise`,`moonset`,`moonPhase` FROM `weather_daily` WHERE `locationId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "locationId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfLocationId: Int = 0
      val _columnIndexOfTemperatureMin: Int = 1
      val _columnIndexOfTemperatureMax: Int = 2
      val _columnIndexOfWindSpeed: Int = 3
      val _columnIndexOfWindDirection: Int = 4
      val _columnIndexOfRainSum: Int = 5
      val _columnIndexOfSnowfallSum: Int = 6
      val _columnIndexOfUvIndexMax: Int = 7
      val _columnIndexOfWeatherCondition: Int = 8
      val _columnIndexOfTime: Int = 9
      val _columnIndexOfPrecipitationProbabilityMax: Int = 10
      val _columnIndexOfSunrise: Int = 11
      val _columnIndexOfSunset: Int = 12
      val _columnIndexOfMoonrise: Int = 13
      val _columnIndexOfMoonset: Int = 14
      val _columnIndexOfMoonPhase: Int = 15
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DailyWeatherEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: DailyWeatherEntity
          val _tmpLocationId: String
          _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
          val _tmpTemperatureMin: Double
          _tmpTemperatureMin = _stmt.getDouble(_columnIndexOfTemperatureMin)
          val _tmpTemperatureMax: Double
          _tmpTemperatureMax = _stmt.getDouble(_columnIndexOfTemperatureMax)
          val _tmpWindSpeed: Double?
          if (_stmt.isNull(_columnIndexOfWindSpeed)) {
            _tmpWindSpeed = null
          } else {
            _tmpWindSpeed = _stmt.getDouble(_columnIndexOfWindSpeed)
          }
          val _tmpWindDirection: WindDirection?
          if (_stmt.isNull(_columnIndexOfWindDirection)) {
            _tmpWindDirection = null
          } else {
            _tmpWindDirection = __WindDirection_stringToEnum(_stmt.getText(_columnIndexOfWindDirection))
          }
          val _tmpRainSum: Double
          _tmpRainSum = _stmt.getDouble(_columnIndexOfRainSum)
          val _tmpSnowfallSum: Double?
          if (_stmt.isNull(_columnIndexOfSnowfallSum)) {
            _tmpSnowfallSum = null
          } else {
            _tmpSnowfallSum = _stmt.getDouble(_columnIndexOfSnowfallSum)
          }
          val _tmpUvIndexMax: Double?
          if (_stmt.isNull(_columnIndexOfUvIndexMax)) {
            _tmpUvIndexMax = null
          } else {
            _tmpUvIndexMax = _stmt.getDouble(_columnIndexOfUvIndexMax)
          }
          val _tmpWeatherCondition: WeatherCondition
          _tmpWeatherCondition = __WeatherCondition_stringToEnum(_stmt.getText(_columnIndexOfWeatherCondition))
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpPrecipitationProbabilityMax: Int?
          if (_stmt.isNull(_columnIndexOfPrecipitationProbabilityMax)) {
            _tmpPrecipitationProbabilityMax = null
          } else {
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfPrecipitationProbabilityMax).toInt()
            _tmpPrecipitationProbabilityMax = _tmp
          }
          val _tmpSunrise: Long
          _tmpSunrise = _stmt.getLong(_columnIndexOfSunrise)
          val _tmpSunset: Long
          _tmpSunset = _stmt.getLong(_columnIndexOfSunset)
          val _tmpMoonrise: Long
          _tmpMoonrise = _stmt.getLong(_columnIndexOfMoonrise)
          val _tmpMoonset: Long
          _tmpMoonset = _stmt.getLong(_columnIndexOfMoonset)
          val _tmpMoonPhase: MoonPhase
          _tmpMoonPhase = __MoonPhase_stringToEnum(_stmt.getText(_columnIndexOfMoonPhase))
          _item_1 = DailyWeatherEntity(_tmpLocationId,_tmpTemperatureMin,_tmpTemperatureMax,_tmpWindSpeed,_tmpWindDirection,_tmpRainSum,_tmpSnowfallSum,_tmpUvIndexMax,_tmpWeatherCondition,_tmpTime,_tmpPrecipitationProbabilityMax,_tmpSunrise,_tmpSunset,_tmpMoonrise,_tmpMoonset,_tmpMoonPhase)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
