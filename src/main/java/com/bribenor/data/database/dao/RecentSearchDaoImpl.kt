/*
 * Stores and reads recently searched terms and vendors in two SQLite tables through Room. Writes
 * are exposed as RxJava Completables or suspend functions, and reads as Singles. Inserts and
 * per-entity deletes go through four adapters built once per DAO, which bind entity fields into
 * their SQL. The latitude/longitude queries and deletes prepare their own statement, bind both
 * coordinates, step it and close it in a finally block. Every write runs in a read-write
 * transaction, and reads run read-only outside a transaction.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndex
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import androidx.room.rxjava3.RxRoom
import search.ApiSearchTerm
import search.ApiVendor
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST")
class RecentSearchDaoImpl(
    private val __db: RoomDatabase,
) : RecentTermVendorDao {
    /**
     * Reused by both term insert paths. Its INSERT OR REPLACE means a term colliding on a unique
     * or primary key overwrites the stored row instead of failing.
     */
    private val __insertAdapterOfGlobalRecentSearchesTermEntity: EntityInsertAdapter<ApiSearchTerm> = RecentTermInsertAdapter()

    /**
     * Used by insertRecentVendor. Like the term adapter it writes with INSERT OR REPLACE, so a
     * vendor colliding on a key replaces the older row.
     */
    private val __insertAdapterOfGlobalRecentSearchesVendorEntity: EntityInsertAdapter<ApiVendor> = RecentVendorInsertAdapter()

    /**
     * Matches rows by termName alone, so every other field of the passed term is ignored when
     * deleting.
     */
    private val __deleteAdapterOfGlobalRecentSearchesTermEntity: EntityDeleteOrUpdateAdapter<ApiSearchTerm> = RecentTermDeleteAdapter()

    /**
     * Matches rows by shopId alone, so a vendor is removed whatever coordinates it was stored
     * under.
     */
    private val __deleteAdapterOfGlobalRecentSearchesVendorEntity: EntityDeleteOrUpdateAdapter<ApiVendor> = RecentVendorDeleteAdapter()

    /**
     * Inserts the whole list in one write transaction, so if one insert throws, the transaction
     * rolls back and none of the items stay. An empty list commits without writing anything.
     */
    override suspend fun insertAllRecentTerms(items: List<ApiSearchTerm>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfGlobalRecentSearchesTermEntity.insert(_connection, items)
        }
    }

    /**
     * Nothing is written until the returned Completable is subscribed, and each subscription runs
     * the insert again in its own write transaction.
     */
    override fun insertRecentTerm(term: ApiSearchTerm): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfGlobalRecentSearchesTermEntity.insert(_connection, term)
    }

    /**
     * Same deferred, transactional write as insertRecentTerm, but into the vendor table with all
     * six columns bound.
     */
    override fun insertRecentVendor(term: ApiVendor): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertAdapterOfGlobalRecentSearchesVendorEntity.insert(_connection, term)
    }

    /**
     * Completes normally even when no row has the given termName, because the adapter's
     * affected-row count is discarded.
     */
    public override fun deleteRecentTerm(term: ApiSearchTerm): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __deleteAdapterOfGlobalRecentSearchesTermEntity.handle(_connection, term)
    }

    /**
     * Matches on shopId only, and completes without error when nothing is removed.
     */
    public override fun deleteRecentVendor(vendor: ApiVendor): Completable = RxRoom.createCompletable(__db, false, true) { _connection ->
        __deleteAdapterOfGlobalRecentSearchesVendorEntity.handle(_connection, vendor)
    }

    /**
     * Returns every stored term with no ORDER BY, so callers get SQLite's row order rather than
     * newest first. An empty table yields an empty list, not an error.
     */
    override fun getAllRecentTerms(): Single<List<ApiSearchTerm>> {
        val _sql: String = "SELECT * FROM global_recent_search_term"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name once before the loop, so the row mapping does not
                // depend on the table's column order.
                val _columnIndexOfTermName: Int = getColumnIndex(_stmt, "termName")
                val _columnIndexOfVerticalType: Int = getColumnIndex(_stmt, "verticalType")
                val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
                val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
                val _result: MutableList<ApiSearchTerm> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ApiSearchTerm
                    // termName and timestamp are read directly, while verticalType and description
                    // are checked with isNull first, matching which constructor parameters accept
                    // null.
                    val _tmpTermName: String
                    _tmpTermName = _stmt.getText(_columnIndexOfTermName)
                    val _tmpVerticalType: String?
                    if (_stmt.isNull(_columnIndexOfVerticalType)) {
                        _tmpVerticalType = null
                    } else {
                        _tmpVerticalType = _stmt.getText(_columnIndexOfVerticalType)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item =
                        ApiSearchTerm(_tmpTermName, _tmpVerticalType, _tmpDescription, _tmpTimestamp)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when a column read or
                // the constructor throws mid-loop.
                _stmt.close()
            }
        }
    }

    /**
     * Emits only vendors stored for exactly this coordinate pair. Rows come back unordered, and an
     * empty list is emitted when none match.
     */
    override fun getAllRecentVendorsByLatLon(
        latitude: Double,
        longitude: Double,
    ): Single<List<ApiVendor>> {
        // Equality on REAL values means a stored 52.5 matches a bound 52.5 but not 52.50001. Rows
        // whose latitude or longitude is NULL never match, because NULL = ? is not true in SQL.
        val _sql: String =
            "SELECT * FROM global_recent_search_vendor WHERE latitude = ? AND longitude = ?"
        return RxRoom.createSingle(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Parameters are 1-based: index 1 fills the latitude placeholder and index 2 the
                // longitude one, in the order they appear in the SQL.
                var _argIndex: Int = 1
                _stmt.bindDouble(_argIndex, latitude)
                _argIndex = 2
                _stmt.bindDouble(_argIndex, longitude)
                val _columnIndexOfShopId: Int = getColumnIndex(_stmt, "shopId")
                val _columnIndexOfShopName: Int = getColumnIndex(_stmt, "shopName")
                val _columnIndexOfLogo: Int = getColumnIndex(_stmt, "logo")
                val _columnIndexOfLatitude: Int = getColumnIndex(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndex(_stmt, "longitude")
                val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
                val _result: MutableList<ApiVendor> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ApiVendor
                    val _tmpShopId: Long
                    _tmpShopId = _stmt.getLong(_columnIndexOfShopId)
                    // Nullable columns are checked with isNull before reading, so SQL NULL becomes
                    // a Kotlin null in the built ApiVendor.
                    val _tmpShopName: String?
                    if (_stmt.isNull(_columnIndexOfShopName)) {
                        _tmpShopName = null
                    } else {
                        _tmpShopName = _stmt.getText(_columnIndexOfShopName)
                    }
                    val _tmpLogo: String?
                    if (_stmt.isNull(_columnIndexOfLogo)) {
                        _tmpLogo = null
                    } else {
                        _tmpLogo = _stmt.getText(_columnIndexOfLogo)
                    }
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _item = ApiVendor(
                        _tmpShopId,
                        _tmpShopName,
                        _tmpLogo,
                        _tmpLatitude,
                        _tmpLongitude,
                        _tmpTimestamp
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every vendor row for this exact coordinate pair inside a write transaction and
     * suspends until it is done. Having no matching rows is not an error.
     */
    override suspend fun deleteAllRecentVendorsByLatLonSuspend(latitude: Double, longitude: Double) {
        val _sql: String = "DELETE FROM global_recent_search_vendor WHERE latitude = ? AND longitude = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindDouble(_argIndex, latitude)
                _argIndex = 2
                _stmt.bindDouble(_argIndex, longitude)
                // A single step executes the DELETE; no rows are produced, so its return value is
                // not needed.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Rx counterpart of deleteAllRecentVendorsByLatLonSuspend, with the same SQL and binding.
     * Nothing is deleted until the Completable is subscribed.
     */
    override fun deleteAllRecentVendorsByLatLon(latitude: Double, longitude: Double): Completable {
        val _sql: String = "DELETE FROM global_recent_search_vendor WHERE latitude = ? AND longitude = ?"
        return RxRoom.createCompletable(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindDouble(_argIndex, latitude)
                _argIndex = 2
                _stmt.bindDouble(_argIndex, longitude)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists no type converters, since every bound and read column is a plain String, Long or
     * Double.
     */
    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
