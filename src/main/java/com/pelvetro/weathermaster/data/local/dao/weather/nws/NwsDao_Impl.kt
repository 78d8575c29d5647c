/*
 * Implements NwsDao against a RoomDatabase by running SQLite statements directly. The insert and
 * the delete go through performSuspending on a writable connection inside a transaction, while the
 * lookup runs on a read-only connection without one. The lookup and the delete each prepare their
 * own statement, bind locationId at index 1, step it and close it in a finally block.
 */
package com.pelvetro.weathermaster.data.local.dao.weather.nws

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelvetro.weathermaster.data.local.entity.weather.nws.NwsGridPointsEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class NwsDao_Impl(
        private val __db: RoomDatabase
) : NwsDao {
    /**
     * Holds the INSERT OR REPLACE text and the binding for one entity; insert() on it runs both on
     * the connection it is handed.
     */
    private val __insertAdapterOfNwsGridPointsEntity: EntityInsertAdapter<NwsGridPointsEntity> = object : EntityInsertAdapter<NwsGridPointsEntity>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `nws_location_gridpoints` (`locationId`,`officeId`,`gridX`,`gridY`,`stationIdentifier`,`lastUpdatedMilli`) VALUES (?,?,?,?,?,?)"

        // Bind indexes are 1-based and must match the column order in createQuery, so reordering
        // one without the other writes values into the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: NwsGridPointsEntity) {
            statement.bindText(1, entity.locationId)
            statement.bindText(2, entity.officeId)
            statement.bindLong(3, entity.gridX)
            statement.bindLong(4, entity.gridY)
            statement.bindText(5, entity.stationIdentifier)
            statement.bindLong(6, entity.lastUpdatedMilli)
        }
    }

    /**
     * The arguments false, true request a writable connection and wrap the insert in a
     * transaction.
     */
    public override suspend fun insertLocationGridPoints(grid: NwsGridPointsEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNwsGridPointsEntity.insert(_connection, grid)
    }

    public override suspend fun getGridPointsForLocation(locationId: String): NwsGridPointsEntity? {
        val _sql: String = "SELECT * FROM nws_location_gridpoints WHERE locationId = ?"
        // The arguments true, false request a read-only connection with no transaction, since this
        // only selects.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                // Columns are found by name, not by position, so SELECT * works whatever the
                // table's column order; a missing column throws here before any row is read.
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
                val _columnIndexOfOfficeId: Int = getColumnIndexOrThrow(_stmt, "officeId")
                val _columnIndexOfGridX: Int = getColumnIndexOrThrow(_stmt, "gridX")
                val _columnIndexOfGridY: Int = getColumnIndexOrThrow(_stmt, "gridY")
                val _columnIndexOfStationIdentifier: Int = getColumnIndexOrThrow(_stmt, "stationIdentifier")
                val _columnIndexOfLastUpdatedMilli: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedMilli")
                val _result: NwsGridPointsEntity?
                if (_stmt.step()) {
                    val _tmpLocationId: String
                    _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                    val _tmpOfficeId: String
                    _tmpOfficeId = _stmt.getText(_columnIndexOfOfficeId)
                    val _tmpGridX: Long
                    _tmpGridX = _stmt.getLong(_columnIndexOfGridX)
                    val _tmpGridY: Long
                    _tmpGridY = _stmt.getLong(_columnIndexOfGridY)
                    val _tmpStationIdentifier: String
                    _tmpStationIdentifier = _stmt.getText(_columnIndexOfStationIdentifier)
                    val _tmpLastUpdatedMilli: Long
                    _tmpLastUpdatedMilli = _stmt.getLong(_columnIndexOfLastUpdatedMilli)
                    _result = NwsGridPointsEntity(locationId = _tmpLocationId, officeId = _tmpOfficeId, gridX = _tmpGridX, gridY = _tmpGridY, stationIdentifier = _tmpStationIdentifier, lastUpdatedMilli = _tmpLastUpdatedMilli)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding or reading throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteGridPointsForLocation(locationId: String) {
        val _sql: String = "DELETE FROM nws_location_gridpoints WHERE locationId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                // One step runs the DELETE; a locationId with no matching row deletes nothing and
                // raises no error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The list is empty because every column maps directly to String or Long and needs no type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
