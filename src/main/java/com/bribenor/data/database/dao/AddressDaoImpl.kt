/*
 * Maps address entities to and from the `address` table of a Room database. The nested area is
 * stored as seven `area_`-prefixed columns next to the fourteen address columns. Writes go through
 * two adapters built once in the constructor: one replaces on insert and one updates by id.
 * Deletes and reads prepare their own SQL on each call. Each operation borrows a connection from
 * the shared RoomDatabase inside a transaction, and either blocks the caller, suspends, or is
 * deferred into an RxJava Single. Booleans are stored as 1, 0 or NULL, and the area's alias list
 * passes through DatabaseConverters as one text column.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.createSingle
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.bribenor.data.database.converter.DatabaseConverters
import app.entity.AddressEntity
import app.entity.AreaEntity
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

/**
 * Implements AddressDao by binding each entity property to a fixed parameter position. The
 * positions in the bind methods must stay in step with the column lists in the SQL strings,
 * because a shifted position writes a value into the wrong column of the same type without any
 * error.
 */
internal class AddressDaoImpl(
  db: RoomDatabase,
) : AddressDao {
  /**
   * The only shared resource: every method borrows its connection and transaction from this
   * database.
   */
  private val db: RoomDatabase

  /**
   * Built once and reused for every insert. It supplies only the SQL and the binding; the
   * connection comes from each call.
   */
  private val insertAdapterOfAddressEntity: EntityInsertAdapter<AddressEntity>

  /**
   * The update counterpart of the insert adapter, also built once. Its handle() runs the UPDATE
   * for a single entity.
   */
  private val updateAdapterOfAddressEntity: EntityDeleteOrUpdateAdapter<AddressEntity>

  /**
   * All three fields are set here, so both adapters exist before any DAO method can run.
   */
  init {
    this.db = db
    this.insertAdapterOfAddressEntity = object : EntityInsertAdapter<AddressEntity>() {
      // INSERT OR REPLACE means that a new row violating a uniqueness constraint, such as an
      // existing id, makes SQLite remove the old row and write the new one. As a result,
      // insertAddress also overwrites existing addresses instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `address` (`id`,`street`,`streetNumber`,`zip`,`longitude`,`latitude`,`description`,`floor`,`doorbellName`,`phone`,`details`,`isDefault`,`isServed`,`label`,`area_longitude`,`area_latitude`,`area_city`,`area_name`,`area_slug`,`area_isServed`,`area_aliases`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions follow the column list of createQuery: 1 to 14 are the address's own fields and
      // 15 to 21 are the area's. Every position is bound on every call, with an explicit NULL
      // where the property is null.
      protected override fun bind(statement: SQLiteStatement, entity: AddressEntity) {
        // A null id becomes SQL NULL, not 0.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpStreet: String? = entity.street
        if (_tmpStreet == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStreet)
        }
        val _tmpStreetNumber: String? = entity.streetNumber
        if (_tmpStreetNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStreetNumber)
        }
        val _tmpZip: String? = entity.zip
        if (_tmpZip == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpZip)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(5)
        } else {
          // Coordinates bind as REAL. NULL stays distinct from 0.0, so a missing longitude or
          // latitude does not become the point 0,0.
          statement.bindDouble(5, _tmpLongitude)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLatitude)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDescription)
        }
        val _tmpFloor: String? = entity.floor
        if (_tmpFloor == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFloor)
        }
        val _tmpDoorbellName: String? = entity.doorbellName
        if (_tmpDoorbellName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDoorbellName)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhone)
        }
        val _tmpDetails: String? = entity.details
        if (_tmpDetails == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDetails)
        }
        // A nullable Boolean becomes 1 for true, 0 for false, or NULL, so the column keeps all
        // three states. The readers below turn any non-zero value back into true.
        val _tmp: Int? = entity.isDefault?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp.toLong())
        }
        val _tmp_1: Int? = entity.isServed?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_1.toLong())
        }
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLabel)
        }
        // The nested area has no table of its own. Its fields are flattened into the area_ columns
        // of the same row.
        val _tmpArea: AreaEntity? = entity.area
        if (_tmpArea != null) {
          val _tmpLongitude_1: Double? = _tmpArea.longitude
          if (_tmpLongitude_1 == null) {
            statement.bindNull(15)
          } else {
            statement.bindDouble(15, _tmpLongitude_1)
          }
          val _tmpLatitude_1: Double? = _tmpArea.latitude
          if (_tmpLatitude_1 == null) {
            statement.bindNull(16)
          } else {
            statement.bindDouble(16, _tmpLatitude_1)
          }
          val _tmpCity: String? = _tmpArea.city
          if (_tmpCity == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpCity)
          }
          val _tmpName: String? = _tmpArea.name
          if (_tmpName == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpName)
          }
          val _tmpSlug: String? = _tmpArea.slug
          if (_tmpSlug == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpSlug)
          }
          val _tmp_2: Int? = _tmpArea.isServed?.let { if (it) 1 else 0 }
          if (_tmp_2 == null) {
            statement.bindNull(20)
          } else {
            statement.bindLong(20, _tmp_2.toLong())
          }
          val _tmpAliases: List<String>? = _tmpArea.aliases
          // The alias list is packed into one text value by DatabaseConverters. A null list stays
          // NULL, but an empty list still goes through the converter and is stored as whatever
          // text that returns.
          val _tmpAliases_1: String? = if (_tmpAliases != null) DatabaseConverters.stringListToString(_tmpAliases) else null
          if (_tmpAliases_1 == null) {
            statement.bindNull(21)
          } else {
            statement.bindText(21, _tmpAliases_1)
          }
        } else {
          // With no area, all seven area columns are bound to NULL, which is exactly the state the
          // readers below treat as having no area.
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
        }
      }
    }
    this.updateAdapterOfAddressEntity = object : EntityDeleteOrUpdateAdapter<AddressEntity>() {
      // UPDATE OR ABORT aborts this statement on a constraint violation, so the whole
      // updateAddress call fails. An id that matches no row changes nothing. A null id compares as
      // unknown against every row and also changes nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `address` SET `id` = ?,`street` = ?,`streetNumber` = ?,`zip` = ?,`longitude` = ?,`latitude` = ?,`description` = ?,`floor` = ?,`doorbellName` = ?,`phone` = ?,`details` = ?,`isDefault` = ?,`isServed` = ?,`label` = ?,`area_longitude` = ?,`area_latitude` = ?,`area_city` = ?,`area_name` = ?,`area_slug` = ?,`area_isServed` = ?,`area_aliases` = ? WHERE `id` = ?"

      // The first twenty-one bindings match the insert adapter position for position, and a
      // twenty-second one supplies the WHERE key. The two bind methods must be edited together.
      protected override fun bind(statement: SQLiteStatement, entity: AddressEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpStreet: String? = entity.street
        if (_tmpStreet == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStreet)
        }
        val _tmpStreetNumber: String? = entity.streetNumber
        if (_tmpStreetNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpStreetNumber)
        }
        val _tmpZip: String? = entity.zip
        if (_tmpZip == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpZip)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(5)
        } else {
          statement.bindDouble(5, _tmpLongitude)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(6)
        } else {
          statement.bindDouble(6, _tmpLatitude)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDescription)
        }
        val _tmpFloor: String? = entity.floor
        if (_tmpFloor == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFloor)
        }
        val _tmpDoorbellName: String? = entity.doorbellName
        if (_tmpDoorbellName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDoorbellName)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhone)
        }
        val _tmpDetails: String? = entity.details
        if (_tmpDetails == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpDetails)
        }
        val _tmp: Int? = entity.isDefault?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp.toLong())
        }
        val _tmp_1: Int? = entity.isServed?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_1.toLong())
        }
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpLabel)
        }
        val _tmpArea: AreaEntity? = entity.area
        if (_tmpArea != null) {
          val _tmpLongitude_1: Double? = _tmpArea.longitude
          if (_tmpLongitude_1 == null) {
            statement.bindNull(15)
          } else {
            statement.bindDouble(15, _tmpLongitude_1)
          }
          val _tmpLatitude_1: Double? = _tmpArea.latitude
          if (_tmpLatitude_1 == null) {
            statement.bindNull(16)
          } else {
            statement.bindDouble(16, _tmpLatitude_1)
          }
          val _tmpCity: String? = _tmpArea.city
          if (_tmpCity == null) {
            statement.bindNull(17)
          } else {
            statement.bindText(17, _tmpCity)
          }
          val _tmpName: String? = _tmpArea.name
          if (_tmpName == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpName)
          }
          val _tmpSlug: String? = _tmpArea.slug
          if (_tmpSlug == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpSlug)
          }
          val _tmp_2: Int? = _tmpArea.isServed?.let { if (it) 1 else 0 }
          if (_tmp_2 == null) {
            statement.bindNull(20)
          } else {
            statement.bindLong(20, _tmp_2.toLong())
          }
          val _tmpAliases: List<String>? = _tmpArea.aliases
          val _tmpAliases_1: String? = if (_tmpAliases != null) DatabaseConverters.stringListToString(_tmpAliases) else null
          if (_tmpAliases_1 == null) {
            statement.bindNull(21)
          } else {
            statement.bindText(21, _tmpAliases_1)
          }
        } else {
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
        }
        // Key for the WHERE clause
        val _tmpId_1: Long? = entity.id
        // The same id is bound to position 1 (SET id) and to position 22 (WHERE id), so the row's
        // key is written back unchanged.
        if (_tmpId_1 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpId_1)
        }
      }
    }
  }

  /**
   * Runs the insert on a write connection inside a transaction and blocks the calling thread until
   * it finishes.
   */
  override fun insertAddress(address: AddressEntity) {
    performBlocking(db, false, true) { _connection ->
      insertAdapterOfAddressEntity.insert(_connection, address)
    }
  }

  /**
   * Blocks like insertAddress. The adapter's handle() binds the entity and steps the UPDATE on the
   * borrowed connection.
   */
  override fun updateAddress(address: AddressEntity) {
    return performBlocking(db, false, true) { _connection ->
      updateAdapterOfAddressEntity.handle(_connection, address)
    }
  }

  /**
   * Deletes the rows whose id equals the argument. An unknown id deletes nothing and raises no
   * error.
   */
  override fun deleteAddress(id: Long) {
    return performBlocking(db, false, true) { _connection ->
      val _sql: String = "delete from address where id = ?"
      // The statement is prepared on the connection handed in by performBlocking and closed in
      // finally. It is released even when binding or stepping throws.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // step() executes the DELETE. Its Boolean result is ignored because a DELETE produces no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole table on a write connection inside a transaction, suspending the coroutine
   * instead of blocking the thread.
   */
  override suspend fun deleteAllAddresses(): Unit {
    return performSuspending(db, false, true) { _connection ->
      val _sql: String = "delete from address"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keeps only the rows whose ids appear in validIds and deletes every other row. The SQL depends
   * on the list size, so it is built on each call instead of being a constant.
   */
  override fun deleteInvalidAddresses(validIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM address WHERE id NOT IN (")
    val _inputSize: Int = validIds.size
    // Appends one comma-separated ? per id. For validIds = [4, 9, 12] the finished SQL is DELETE
    // FROM address WHERE id NOT IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL string is complete before the transaction opens. Only preparing, binding and
    // stepping happen on the connection.
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order to positions 1..n, matching the placeholders. For [4, 9, 12]
        // that is 1 gets 4, 2 gets 9, 3 gets 12. A duplicate id just repeats a value in the list
        // and deletes nothing extra.
        for (_item: Long in validIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // One step deletes every unlisted row at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row of the table on a read-only connection, since the first flag is true here and
   * false in the write methods. The query has no ORDER BY, so no order is guaranteed. An empty
   * table yields an empty list.
   */
  override suspend fun getAllAddresses(): List<AddressEntity> {
    return performSuspending(db, true, true) { _connection ->
      val _sql: String = "select * from address"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop. A missing column throws
        // here, so a schema mismatch fails at the first read instead of mapping the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "streetNumber")
        val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFloor: Int = getColumnIndexOrThrow(_stmt, "floor")
        val _columnIndexOfDoorbellName: Int = getColumnIndexOrThrow(_stmt, "doorbellName")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfIsServed: Int = getColumnIndexOrThrow(_stmt, "isServed")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLongitude_1: Int = getColumnIndexOrThrow(_stmt, "area_longitude")
        val _columnIndexOfLatitude_1: Int = getColumnIndexOrThrow(_stmt, "area_latitude")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "area_city")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "area_name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "area_slug")
        val _columnIndexOfIsServed_1: Int = getColumnIndexOrThrow(_stmt, "area_isServed")
        val _columnIndexOfAliases: Int = getColumnIndexOrThrow(_stmt, "area_aliases")
        val _result: MutableList<AddressEntity> = mutableListOf<AddressEntity>()
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: AddressEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          }
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpZip: String?
          if (_stmt.isNull(_columnIndexOfZip)) {
            _tmpZip = null
          } else {
            _tmpZip = _stmt.getText(_columnIndexOfZip)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFloor: String?
          if (_stmt.isNull(_columnIndexOfFloor)) {
            _tmpFloor = null
          } else {
            _tmpFloor = _stmt.getText(_columnIndexOfFloor)
          }
          val _tmpDoorbellName: String?
          if (_stmt.isNull(_columnIndexOfDoorbellName)) {
            _tmpDoorbellName = null
          } else {
            _tmpDoorbellName = _stmt.getText(_columnIndexOfDoorbellName)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          // Integer flags are read as Long and narrowed to Int, then turned into Booleans below.
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          // Any non-zero value maps to true, so a stored 2 or -1 reads back as true. NULL stays
          // null.
          val _tmpIsDefault: Boolean?
          if (_tmp == null) {
            _tmpIsDefault = null
          } else {
            _tmpIsDefault = _tmp != 0
          }
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsServed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsServed).toInt()
          }
          val _tmpIsServed: Boolean?
          if (_tmp_1 == null) {
            _tmpIsServed = null
          } else {
            _tmpIsServed = _tmp_1 != 0
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          // The embedded area is null only when all of its columns are null
          val _tmpArea: AreaEntity?
          if (_stmt.isNull(_columnIndexOfLongitude_1) && _stmt.isNull(_columnIndexOfLatitude_1)
              && _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfName)
              && _stmt.isNull(_columnIndexOfSlug) && _stmt.isNull(_columnIndexOfIsServed_1)
              && _stmt.isNull(_columnIndexOfAliases)) {
            // As a result, an area written with every field null is stored as seven NULLs and
            // comes back as a null area, not as an AreaEntity full of nulls.
            _tmpArea = null
          } else {
            // Once any area column is non-null, the whole AreaEntity is built, and each remaining
            // NULL column becomes a null field.
            val _tmpLongitude_1: Double?
            if (_stmt.isNull(_columnIndexOfLongitude_1)) {
              _tmpLongitude_1 = null
            } else {
              _tmpLongitude_1 = _stmt.getDouble(_columnIndexOfLongitude_1)
            }
            val _tmpLatitude_1: Double?
            if (_stmt.isNull(_columnIndexOfLatitude_1)) {
              _tmpLatitude_1 = null
            } else {
              _tmpLatitude_1 = _stmt.getDouble(_columnIndexOfLatitude_1)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpSlug: String?
            if (_stmt.isNull(_columnIndexOfSlug)) {
              _tmpSlug = null
            } else {
              _tmpSlug = _stmt.getText(_columnIndexOfSlug)
            }
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfIsServed_1)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfIsServed_1).toInt()
            }
            val _tmpIsServed_1: Boolean?
            if (_tmp_2 == null) {
              _tmpIsServed_1 = null
            } else {
              _tmpIsServed_1 = _tmp_2 != 0
            }
            val _tmpAliases: List<String>?
            val _tmpText: String?
            if (_stmt.isNull(_columnIndexOfAliases)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(_columnIndexOfAliases)
            }
            // stringToList is the read side of the stringListToString call in the adapters. A NULL
            // column gives a null list without calling the converter.
            _tmpAliases = if (_tmpText != null) DatabaseConverters.stringToList(_tmpText) else null
            _tmpArea = AreaEntity(_tmpLongitude_1, _tmpLatitude_1, _tmpCity, _tmpName, _tmpSlug,
                _tmpIsServed_1, _tmpAliases)
          }
          // The constructor takes area fifth, right after zip, although the area_ columns come
          // last in the table. The arguments are positional, so reordering AddressEntity's
          // parameters requires changing this call.
          _item = AddressEntity(_tmpId, _tmpStreet, _tmpStreetNumber, _tmpZip, _tmpArea, _tmpLongitude,
              _tmpLatitude, _tmpDescription, _tmpFloor, _tmpDoorbellName, _tmpPhone, _tmpDetails,
              _tmpIsDefault, _tmpIsServed, _tmpLabel)
          // Rows are added in the order SQLite returns them.
          _result.add(_item)
        }
        // The list is the lambda's last expression and becomes the value of performSuspending. The
        // finally block still closes the statement first.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Single that looks up one row by id. The SQL is fixed here, but the query runs on a
   * read-only connection inside a transaction when the Single is subscribed, not when this method
   * is called.
   */
  override fun getAddress(id: Long): Single<AddressEntity> {
    val _sql: String = "select * from address where id = ?"
    return createSingle(db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the column lookups. The order does not matter because neither
        // step runs the statement.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfStreetNumber: Int = getColumnIndexOrThrow(_stmt, "streetNumber")
        val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFloor: Int = getColumnIndexOrThrow(_stmt, "floor")
        val _columnIndexOfDoorbellName: Int = getColumnIndexOrThrow(_stmt, "doorbellName")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfIsServed: Int = getColumnIndexOrThrow(_stmt, "isServed")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfLongitude_1: Int = getColumnIndexOrThrow(_stmt, "area_longitude")
        val _columnIndexOfLatitude_1: Int = getColumnIndexOrThrow(_stmt, "area_latitude")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "area_city")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "area_name")
        val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "area_slug")
        val _columnIndexOfIsServed_1: Int = getColumnIndexOrThrow(_stmt, "area_isServed")
        val _columnIndexOfAliases: Int = getColumnIndexOrThrow(_stmt, "area_aliases")
        val _result: AddressEntity?
        if (_stmt.step()) {
          // Only the first matching row is read; any further rows with the same id are ignored.
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          }
          val _tmpStreetNumber: String?
          if (_stmt.isNull(_columnIndexOfStreetNumber)) {
            _tmpStreetNumber = null
          } else {
            _tmpStreetNumber = _stmt.getText(_columnIndexOfStreetNumber)
          }
          val _tmpZip: String?
          if (_stmt.isNull(_columnIndexOfZip)) {
            _tmpZip = null
          } else {
            _tmpZip = _stmt.getText(_columnIndexOfZip)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFloor: String?
          if (_stmt.isNull(_columnIndexOfFloor)) {
            _tmpFloor = null
          } else {
            _tmpFloor = _stmt.getText(_columnIndexOfFloor)
          }
          val _tmpDoorbellName: String?
          if (_stmt.isNull(_columnIndexOfDoorbellName)) {
            _tmpDoorbellName = null
          } else {
            _tmpDoorbellName = _stmt.getText(_columnIndexOfDoorbellName)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpDetails: String?
          if (_stmt.isNull(_columnIndexOfDetails)) {
            _tmpDetails = null
          } else {
            _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          }
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsDefault)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          }
          val _tmpIsDefault: Boolean?
          if (_tmp == null) {
            _tmpIsDefault = null
          } else {
            _tmpIsDefault = _tmp != 0
          }
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfIsServed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfIsServed).toInt()
          }
          val _tmpIsServed: Boolean?
          if (_tmp_1 == null) {
            _tmpIsServed = null
          } else {
            _tmpIsServed = _tmp_1 != 0
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          }
          // The embedded area is null only when all of its columns are null
          val _tmpArea: AreaEntity?
          if (_stmt.isNull(_columnIndexOfLongitude_1) && _stmt.isNull(_columnIndexOfLatitude_1)
              && _stmt.isNull(_columnIndexOfCity) && _stmt.isNull(_columnIndexOfName)
              && _stmt.isNull(_columnIndexOfSlug) && _stmt.isNull(_columnIndexOfIsServed_1)
              && _stmt.isNull(_columnIndexOfAliases)) {
            _tmpArea = null
          } else {
            val _tmpLongitude_1: Double?
            if (_stmt.isNull(_columnIndexOfLongitude_1)) {
              _tmpLongitude_1 = null
            } else {
              _tmpLongitude_1 = _stmt.getDouble(_columnIndexOfLongitude_1)
            }
            val _tmpLatitude_1: Double?
            if (_stmt.isNull(_columnIndexOfLatitude_1)) {
              _tmpLatitude_1 = null
            } else {
              _tmpLatitude_1 = _stmt.getDouble(_columnIndexOfLatitude_1)
            }
            val _tmpCity: String?
            if (_stmt.isNull(_columnIndexOfCity)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(_columnIndexOfCity)
            }
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpSlug: String?
            if (_stmt.isNull(_columnIndexOfSlug)) {
              _tmpSlug = null
            } else {
              _tmpSlug = _stmt.getText(_columnIndexOfSlug)
            }
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfIsServed_1)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfIsServed_1).toInt()
            }
            val _tmpIsServed_1: Boolean?
            if (_tmp_2 == null) {
              _tmpIsServed_1 = null
            } else {
              _tmpIsServed_1 = _tmp_2 != 0
            }
            val _tmpAliases: List<String>?
            val _tmpText: String?
            if (_stmt.isNull(_columnIndexOfAliases)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(_columnIndexOfAliases)
            }
            _tmpAliases = if (_tmpText != null) DatabaseConverters.stringToList(_tmpText) else null
            _tmpArea = AreaEntity(_tmpLongitude_1, _tmpLatitude_1, _tmpCity, _tmpName, _tmpSlug,
                _tmpIsServed_1, _tmpAliases)
          }
          // Uses the same positional mapping as getAllAddresses, with area fifth.
          _result = AddressEntity(_tmpId, _tmpStreet, _tmpStreetNumber, _tmpZip, _tmpArea, _tmpLongitude,
              _tmpLatitude, _tmpDescription, _tmpFloor, _tmpDoorbellName, _tmpPhone, _tmpDetails,
              _tmpIsDefault, _tmpIsServed, _tmpLabel)
        } else {
          // A missing row gives null. An RxJava Single cannot emit null, so a missing id reaches
          // the subscriber as an error instead of a value.
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement whether the mapping finished or threw.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Declares that no type-converter instances have to be supplied to this DAO.
     * DatabaseConverters is called through its type name, not through an instance.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
