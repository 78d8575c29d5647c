/*
 * Implements WeatherBlocksDao by running SQLite statements on a RoomDatabase. Writes go through
 * performSuspending with read-only off and a transaction on, while reads use read-only on and no
 * transaction. The insert adapter stores the two flags as 0 or 1 and the block type as its
 * constant's name. getBlocks reverses that mapping row by row, so the two private enum mappers
 * must stay in step.
 */
package com.pelvetro.weathermaster.data.local.dao.weather

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.pelvetro.weathermaster.core.model.domain.weather.WeatherBlockType
import com.pelvetro.weathermaster.data.local.entity.weather.blocks.WeatherBlockEntity

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:nullable-naming", "ktlint:standard:property-naming")
public class WeatherBlocksDao_Impl(
  private val __db: RoomDatabase
) : WeatherBlocksDao {
  /**
   * Holds the insert statement and its binding for one entity, and is reused by insertBlocks for
   * each element of the list.
   */
  private val insertAdapterOfWeatherBlockEntity: EntityInsertAdapter<WeatherBlockEntity> = object :
      EntityInsertAdapter<WeatherBlockEntity>() {
    // An id of 0 is stored as NULL so SQLite assigns a new row id
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `weather_blocks` (`id`,`isDaily`,`type`,`isHidden`,`position`) VALUES (nullif(?, 0),?,?,?,?)"

    // Placeholders are 1-based and follow the column order in createQuery, e.g. isDaily true and
    // isHidden false bind 1 to slot 2 and 0 to slot 4.
    protected override fun bind(statement: SQLiteStatement, entity: WeatherBlockEntity) {
      statement.bindLong(1, entity.id)
      val _tmp: Int = if (entity.isDaily) 1 else 0
      statement.bindLong(2, _tmp.toLong())
      // The stored text is the constant's name, so renaming a WeatherBlockType constant makes
      // existing rows fail to read back.
      statement.bindText(3, __WeatherBlockType_enumToString(entity.type))
      val _tmp_1: Int = if (entity.isHidden) 1 else 0
      statement.bindLong(4, _tmp_1.toLong())
      statement.bindLong(5, entity.position.toLong())
    }
  }

  /**
   * Because of REPLACE, a row whose id already exists is overwritten rather than rejected.
   */
  public override suspend fun insertBlocks(blocks: List<WeatherBlockEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfWeatherBlockEntity.insert(_connection, blocks)
  }

  /**
   * Returns main and daily blocks in one list ordered only by position, so callers must split them
   * by isDaily; rows that share a position have no guaranteed order.
   */
  public override suspend fun getBlocks(): List<WeatherBlockEntity> {
    val _sql: String = "SELECT * FROM weather_blocks ORDER BY position ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally closes the statement even when a column lookup or an enum conversion throws.
      try {
        // Indices are resolved by name once, before the loop, and a missing column throws instead
        // of reading the wrong slot.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsDaily: Int = getColumnIndexOrThrow(_stmt, "isDaily")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<WeatherBlockEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WeatherBlockEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIsDaily: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsDaily).toInt()
          _tmpIsDaily = _tmp != 0
          val _tmpType: WeatherBlockType
          // Unknown type text throws IllegalArgumentException and aborts the whole read.
          _tmpType = __WeatherBlockType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpIsHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp_1 != 0
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = WeatherBlockEntity(_tmpId,_tmpIsDaily,_tmpType,_tmpIsHidden,_tmpPosition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows with isDaily 0 are deleted, and the positions of the daily rows are left unchanged.
   */
  public override suspend fun clearMainBlocks(): Unit {
    val _sql: String = "DELETE FROM weather_blocks WHERE isDaily = 0"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearDailyBlocks(): Unit {
    val _sql: String = "DELETE FROM weather_blocks WHERE isDaily = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This when must cover every WeatherBlockType constant, so a new constant fails to compile until
   * it gets a branch here. It also needs a matching branch in __WeatherBlockType_stringToEnum, or
   * stored rows of that type cannot be read.
   */
  private fun __WeatherBlockType_enumToString(_value: WeatherBlockType): String = when (_value) {
    WeatherBlockType.HUMIDITY_BLOCK -> "HUMIDITY_BLOCK"
    WeatherBlockType.VISIBILITY_BLOCK -> "VISIBILITY_BLOCK"
    WeatherBlockType.UV_INDEX_BLOCK -> "UV_INDEX_BLOCK"
    WeatherBlockType.PRESSURE_BLOCK -> "PRESSURE_BLOCK"
    WeatherBlockType.SUN_BLOCK -> "SUN_BLOCK"
    WeatherBlockType.MOON_BLOCK -> "MOON_BLOCK"
    WeatherBlockType.AIR_QUALITY_BLOCK -> "AIR_QUALITY_BLOCK"
    WeatherBlockType.RAIN_BLOCK -> "RAIN_BLOCK"
    WeatherBlockType.SNOW_BLOCK -> "SNOW_BLOCK"
    WeatherBlockType.WIND_BLOCK -> "WIND_BLOCK"
  }

  private fun __WeatherBlockType_stringToEnum(_value: String): WeatherBlockType = when (_value) {
    "HUMIDITY_BLOCK" -> WeatherBlockType.HUMIDITY_BLOCK
    "VISIBILITY_BLOCK" -> WeatherBlockType.VISIBILITY_BLOCK
    "UV_INDEX_BLOCK" -> WeatherBlockType.UV_INDEX_BLOCK
    "PRESSURE_BLOCK" -> WeatherBlockType.PRESSURE_BLOCK
    "SUN_BLOCK" -> WeatherBlockType.SUN_BLOCK
    "MOON_BLOCK" -> WeatherBlockType.MOON_BLOCK
    "AIR_QUALITY_BLOCK" -> WeatherBlockType.AIR_QUALITY_BLOCK
    "RAIN_BLOCK" -> WeatherBlockType.RAIN_BLOCK
    "SNOW_BLOCK" -> WeatherBlockType.SNOW_BLOCK
    "WIND_BLOCK" -> WeatherBlockType.WIND_BLOCK
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * The list is empty because the enum is mapped by the private functions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
