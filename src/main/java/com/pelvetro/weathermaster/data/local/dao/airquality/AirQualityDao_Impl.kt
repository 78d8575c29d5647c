/*
 * Saves, reads and deletes air quality rows in the air_quality_current table, keyed in its queries
 * by locationId, through a Room database. The constructor builds one insert adapter whose bind
 * step fills the nine positional parameters of an INSERT OR REPLACE statement from an entity. That
 * adapter is then reused by every insert. Each suspend method hands its SQL to performSuspending,
 * which supplies a connection. Writes pass read-only false and in-transaction true; the single
 * read passes read-only true and no transaction. The read maps the first matching row back into an
 * entity and wraps it in AirQualityWithRelations, or returns null when no row matches.
 */
package com.pelvetro.weathermaster.data.local.dao.airquality

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.pelvetro.weathermaster.data.local.entity.airquality.AirQualityWithRelations
import com.pelvetro.weathermaster.data.local.entity.airquality.CurrentAirQualityEntity

import kotlin.reflect.KClass

/**
 * Implements AirQualityDao on top of the given RoomDatabase, which every method uses as the source
 * of connections.
 */
class AirQualityDao_Impl(
    __db: RoomDatabase,
) : AirQualityDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and shared by all calls to insertCurrentAirQuality, so the insert SQL and
     * binding logic are defined in one place.
     */
    private val __insertAdapterOfCurrentAirQualityEntity: EntityInsertAdapter<CurrentAirQualityEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfCurrentAirQualityEntity =
            object : EntityInsertAdapter<CurrentAirQualityEntity>() {
                // The column order here fixes the parameter numbers used in bind, 1 for locationId
                // through 9 for lastUpdatedInMilli; adding or reordering a column means changing
                // both together. OR REPLACE makes a row that conflicts on a unique constraint get
                // overwritten instead of failing the insert.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `air_quality_current` (`locationId`,`usAqi`,`pm10`,`pm25`,`carbonMonoxide`,`nitrogenDioxide`,`sulphurDioxide`,`ozone`,`lastUpdatedInMilli`) VALUES (?,?,?,?,?,?,?,?,?)"

                // Non-nullable fields (locationId, lastUpdatedInMilli) are bound directly, while
                // each nullable reading is checked first and bound as SQL NULL when absent, so a
                // missing value is stored as NULL rather than a default number.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: CurrentAirQualityEntity,
                ) {
                    statement.bindText(1, entity.locationId)
                    val _tmpUsAqi: Int? = entity.usAqi
                    if (_tmpUsAqi == null) {
                        statement.bindNull(2)
                    } else {
                        // The Int is widened to Long because integer binding takes a Long; the
                        // read path narrows it back with toInt.
                        statement.bindLong(2, _tmpUsAqi.toLong())
                    }
                    val _tmpPm10: Double? = entity.pm10
                    if (_tmpPm10 == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindDouble(3, _tmpPm10)
                    }
                    val _tmpPm25: Double? = entity.pm25
                    if (_tmpPm25 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindDouble(4, _tmpPm25)
                    }
                    val _tmpCarbonMonoxide: Double? = entity.carbonMonoxide
                    if (_tmpCarbonMonoxide == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindDouble(5, _tmpCarbonMonoxide)
                    }
                    val _tmpNitrogenDioxide: Double? = entity.nitrogenDioxide
                    if (_tmpNitrogenDioxide == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindDouble(6, _tmpNitrogenDioxide)
                    }
                    val _tmpSulphurDioxide: Double? = entity.sulphurDioxide
                    if (_tmpSulphurDioxide == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindDouble(7, _tmpSulphurDioxide)
                    }
                    val _tmpOzone: Double? = entity.ozone
                    if (_tmpOzone == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindDouble(8, _tmpOzone)
                    }
                    statement.bindLong(9, entity.lastUpdatedInMilli)
                }
            }
    }

    /**
     * Runs as a writable transaction; the adapter prepares, binds and executes the insert on the
     * supplied connection.
     */
    override suspend fun insertCurrentAirQuality(currentAirQuality: CurrentAirQualityEntity) {
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfCurrentAirQualityEntity.insert(_connection, currentAirQuality)
        }
    }

    /**
     * Returns null when no row has this locationId; otherwise it returns a wrapper around the
     * entity built from the first matching row.
     */
    override suspend fun getAirQualityForLocation(locationId: String): AirQualityWithRelations? {
        val _sql: String = "SELECT * FROM air_quality_current WHERE locationId = ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                // Column positions are looked up by name in the SELECT * result instead of being
                // assumed, and the lookup throws if a column is missing from the table.
                val _columnIndexOfLocationId: Int =
                    getColumnIndexOrThrow(_stmt, "locationId")
                val _columnIndexOfUsAqi: Int = getColumnIndexOrThrow(_stmt, "usAqi")
                val _columnIndexOfPm10: Int = getColumnIndexOrThrow(_stmt, "pm10")
                val _columnIndexOfPm25: Int = getColumnIndexOrThrow(_stmt, "pm25")
                val _columnIndexOfCarbonMonoxide: Int =
                    getColumnIndexOrThrow(_stmt, "carbonMonoxide")
                val _columnIndexOfNitrogenDioxide: Int =
                    getColumnIndexOrThrow(_stmt, "nitrogenDioxide")
                val _columnIndexOfSulphurDioxide: Int =
                    getColumnIndexOrThrow(_stmt, "sulphurDioxide")
                val _columnIndexOfOzone: Int = getColumnIndexOrThrow(_stmt, "ozone")
                val _columnIndexOfLastUpdatedInMilli: Int =
                    getColumnIndexOrThrow(_stmt, "lastUpdatedInMilli")
                // step() moves to the first result row and returns false when there is none; only
                // that one row is read even if several rows match.
                val _result: AirQualityWithRelations?
                if (_stmt.step()) {
                    // The inner entity is null only when every one of the nine columns is NULL.
                    // For example, a row with locationId set and every other column NULL still
                    // yields an entity whose usAqi and pollutant fields are null.
                    var _tmpAirQuality: CurrentAirQualityEntity?
                    if (_stmt.isNull(_columnIndexOfLocationId) &&
                        _stmt.isNull(_columnIndexOfUsAqi) &&
                        _stmt.isNull(_columnIndexOfPm10) &&
                        _stmt.isNull(_columnIndexOfPm25) &&
                        _stmt.isNull(_columnIndexOfCarbonMonoxide) &&
                        _stmt.isNull(_columnIndexOfNitrogenDioxide) &&
                        _stmt.isNull(_columnIndexOfSulphurDioxide) &&
                        _stmt.isNull(_columnIndexOfOzone) &&
                        _stmt.isNull(_columnIndexOfLastUpdatedInMilli)
                    ) {
                        _tmpAirQuality = null
                    } else {
                        val _tmpLocationId: String
                        // Read without a null check, matching the non-nullable type used for this
                        // field in bind.
                        _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                        val _tmpUsAqi: Int?
                        if (_stmt.isNull(_columnIndexOfUsAqi)) {
                            _tmpUsAqi = null
                        } else {
                            // Stored as a 64-bit integer and narrowed to Int here; a value outside
                            // the Int range would wrap on conversion.
                            _tmpUsAqi = _stmt.getLong(_columnIndexOfUsAqi).toInt()
                        }
                        val _tmpPm10: Double?
                        if (_stmt.isNull(_columnIndexOfPm10)) {
                            _tmpPm10 = null
                        } else {
                            _tmpPm10 = _stmt.getDouble(_columnIndexOfPm10)
                        }
                        val _tmpPm25: Double?
                        if (_stmt.isNull(_columnIndexOfPm25)) {
                            _tmpPm25 = null
                        } else {
                            _tmpPm25 = _stmt.getDouble(_columnIndexOfPm25)
                        }
                        val _tmpCarbonMonoxide: Double?
                        if (_stmt.isNull(_columnIndexOfCarbonMonoxide)) {
                            _tmpCarbonMonoxide = null
                        } else {
                            _tmpCarbonMonoxide = _stmt.getDouble(_columnIndexOfCarbonMonoxide)
                        }
                        val _tmpNitrogenDioxide: Double?
                        if (_stmt.isNull(_columnIndexOfNitrogenDioxide)) {
                            _tmpNitrogenDioxide = null
                        } else {
                            _tmpNitrogenDioxide = _stmt.getDouble(_columnIndexOfNitrogenDioxide)
                        }
                        val _tmpSulphurDioxide: Double?
                        if (_stmt.isNull(_columnIndexOfSulphurDioxide)) {
                            _tmpSulphurDioxide = null
                        } else {
                            _tmpSulphurDioxide = _stmt.getDouble(_columnIndexOfSulphurDioxide)
                        }
                        val _tmpOzone: Double?
                        if (_stmt.isNull(_columnIndexOfOzone)) {
                            _tmpOzone = null
                        } else {
                            _tmpOzone = _stmt.getDouble(_columnIndexOfOzone)
                        }
                        val _tmpLastUpdatedInMilli: Long
                        // Read without a null check because the field is non-nullable in the
                        // entity.
                        _tmpLastUpdatedInMilli = _stmt.getLong(_columnIndexOfLastUpdatedInMilli)
                        _tmpAirQuality =
                            CurrentAirQualityEntity(
                                _tmpLocationId,
                                _tmpUsAqi,
                                _tmpPm10,
                                _tmpPm25,
                                _tmpCarbonMonoxide,
                                _tmpNitrogenDioxide,
                                _tmpSulphurDioxide,
                                _tmpOzone,
                                _tmpLastUpdatedInMilli,
                            )
                    }
                    // The wrapper can hold a null entity, which only happens in the
                    // all-columns-NULL case above; that is distinct from the method returning null
                    // when no row matches.
                    _result = AirQualityWithRelations(_tmpAirQuality)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // Closing in finally releases the prepared statement even when binding, a column
                // lookup or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Runs as a writable transaction; if no row has this locationId, step() executes the delete
     * without removing anything and no error is raised.
     */
    override suspend fun deleteCurrentAirQuality(id: String) {
        val _sql: String = "DELETE FROM air_quality_current WHERE locationId = ?"
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // A single step() runs the DELETE; its result is not needed because the statement
                // returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Returns an empty list, meaning this DAO registers no type converters; every bound value
         * is text, a whole number or a decimal number.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
