/*
 * Caches translations in a SQLite table keyed by hashKey, through Room. Inserts and deletes block
 * the calling thread inside a read-write transaction, while the lookup is a suspend function run
 * read-only inside a transaction. Inserts go through a reusable adapter, whereas lookups and
 * deletes prepare, bind, step and close their own statement. deleteOldestTranslations trims the
 * table by timestamp, independent of insertion order.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndex
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import app.entity.TranslationEntity

@Suppress("UNCHECKED_CAST")
class TranslationDaoImpl(
    private val __db: RoomDatabase,
) : TranslationDao {
    private val __insertAdapterOfTranslationEntity: EntityInsertAdapter<TranslationEntity> = TranslationInsertAdapter()

    /**
     * Blocks until the transaction commits. A row colliding on a key is replaced rather than
     * causing a failure.
     */
    public override fun insertTranslation(translation: TranslationEntity) {
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfTranslationEntity.insert(_connection, translation)
        }
    }

    /**
     * Reads at most the first matching row. When step() returns false no row exists, and the
     * method returns null instead of throwing.
     */
    public override suspend fun getTranslation(hashKey: String): TranslationEntity? {
        val _sql: String = "select * from translation where hashKey = ?"
        return performSuspending(__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, hashKey)
                val _columnIndexOfHashKey: Int = getColumnIndex(_stmt, "hashKey")
                val _columnIndexOfTranslation: Int = getColumnIndex(_stmt, "translation")
                val _columnIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
                val _result: TranslationEntity?
                if (_stmt.step()) {
                    val _tmpHashKey: String
                    _tmpHashKey = _stmt.getText(_columnIndexOfHashKey)
                    val _tmpTranslation: String
                    _tmpTranslation = _stmt.getText(_columnIndexOfTranslation)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _result = TranslationEntity(_tmpHashKey, _tmpTranslation, _tmpTimestamp)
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
     * Deleting a hashKey that is not stored is a no-op.
     */
    public override fun deleteTranslation(hashKey: String) {
        val _sql: String = "delete from translation where hashKey = ?"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, hashKey)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun deleteAllTranslations() {
        val _sql: String = "delete from translation"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    // Keeps only the newest [limit] translations by timestamp.
    public override fun deleteOldestTranslations(limit: Int) {
        // Example: with timestamps 10, 20, 30, 40, 50 and limit 3, the subquery keeps 50, 40 and
        // 30, and rows 10 and 20 are deleted. A limit of 0 deletes everything, and a negative
        // limit means no upper bound in SQLite, so nothing is deleted. Ties at the cutoff
        // timestamp are resolved in an unspecified order.
        val _sql: String =
            "delete from translation where hashKey not in (select hashKey from translation order by timestamp desc limit ?)"
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Bound as a Long because SQLite integers are 64-bit, and an Int widens without
                // loss.
                _stmt.bindLong(_argIndex, limit.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
