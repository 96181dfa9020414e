/*
 * Stores and reads rider map routes with Room, using the map_routes and route_steps tables. Two
 * insert adapters turn entity fields into numbered statement parameters, and each location is
 * split into its own latitude and longitude pair. The direct insert and delete methods each run
 * their statement inside a write transaction through performBlocking. getMapRoute reads route rows
 * inside a read-only transaction and collects their orderId keys into a LongSparseArray. The
 * private relationship fetch then fills that array with steps, and a single MapRouteRelation is
 * built from the first row.
 */
package com.bribenor.data.database.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.location.LocationEntity

import com.bribenor.data.database.converter.DatabaseConverters

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import route.MapRouteEntity
import route.MapRouteRelation
import route.RouteStepEntity

import kotlin.reflect.KClass

/**
 * Every query runs against the given RoomDatabase. The class keeps no other state beyond the two
 * stateless insert adapters.
 */
class RiderMapRouteDaoImpl(
    private val __db: RoomDatabase,
) : RiderDao {
  /**
   * Writes a MapRouteEntity as a single map_routes row, and its bind order must match the 13
   * placeholders of createQuery.
   */
  private val __insertAdapterOfMapRouteEntity: EntityInsertAdapter<MapRouteEntity> =
      object : EntityInsertAdapter<MapRouteEntity>() {
        // INSERT OR REPLACE means a row that conflicts on a unique or primary key replaces the
        // stored one rather than failing the insert.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `map_routes` (`orderId`,`overViewPolyline`,`timestamp`,`distance`,`subRoute`,`north_east_latitude`,`north_east_longitude`,`south_west_latitude`,`south_west_longitude`,`start_latitude`,`start_longitude`,`waypoint_latitude`,`waypoint_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Parameter positions here follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both together.
        protected override fun bind(statement: SQLiteStatement, entity: MapRouteEntity) {
          statement.bindLong(1, entity.orderId)
          statement.bindText(2, entity.overViewPolyline)
          statement.bindLong(3, entity.timestamp)
          // distance is an Int widened to Long for binding, and getMapRoute narrows it back with
          // toInt.
          statement.bindLong(4, entity.distance.toLong())
          // The step list is serialized to one text column, and a null result from the converter
          // is stored as SQL NULL.
          val _tmp: String? = DatabaseConverters.locationListToString(entity.subRoute)
          if (_tmp == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmp)
          }
          // The three non-null locations are flattened into paired latitude and longitude columns,
          // with no null handling.
          statement.bindDouble(6, entity.northEastBound.latitude)
          statement.bindDouble(7, entity.northEastBound.longitude)
          statement.bindDouble(8, entity.southWestBound.latitude)
          statement.bindDouble(9, entity.southWestBound.longitude)
          statement.bindDouble(10, entity.startLocation.latitude)
          statement.bindDouble(11, entity.startLocation.longitude)
          // A missing waypoint writes NULL to both of its columns, which is the state getMapRoute
          // reads back as no waypoint.
          val _waypointLatitude: Double? = entity.waypoint?.latitude
          if (_waypointLatitude == null) {
            statement.bindNull(12)
          } else {
            statement.bindDouble(12, _waypointLatitude)
          }
          val _waypointLongitude: Double? = entity.waypoint?.longitude
          if (_waypointLongitude == null) {
            statement.bindNull(13)
          } else {
            statement.bindDouble(13, _waypointLongitude)
          }
        }
      }

  /**
   * Writes RouteStepEntity rows and is used by insertSteps for a whole list in one call.
   */
  private val __insertAdapterOfRouteStepEntity: EntityInsertAdapter<RouteStepEntity> =
      object : EntityInsertAdapter<RouteStepEntity>() {
        // nullif(?, 0) stores a routeStepId of 0 as NULL, while any other id is written unchanged.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `route_steps` (`orderId`,`distance`,`routeStepId`,`mapRouteId`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`) VALUES (?,?,nullif(?, 0),?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: RouteStepEntity) {
          statement.bindLong(1, entity.orderId)
          statement.bindLong(2, entity.distance.toLong())
          statement.bindLong(3, entity.routeStepId)
          statement.bindLong(4, entity.mapRouteId)
          statement.bindDouble(5, entity.startLocation.latitude)
          statement.bindDouble(6, entity.startLocation.longitude)
          statement.bindDouble(7, entity.endLocation.latitude)
          statement.bindDouble(8, entity.endLocation.longitude)
        }
      }

  public companion object {
    /**
     * Reports an empty list. DatabaseConverters is called directly inside the bind and read code.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Delegates to the RiderDao default implementation and does not call either insert adapter
   * itself.
   */
  override fun insertRiderMapRoute(mapRouteRelation: MapRouteRelation): Completable =
      super.insertRiderMapRoute(mapRouteRelation)

  override fun insertMapRoute(mapRoute: MapRouteEntity) {
    // The second argument, false, marks the work as not read-only, and the third, true, wraps the
    // single insert in a transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfMapRouteEntity.insert(_connection, mapRoute)
    }
  }

  /**
   * The whole list goes to the adapter in one transaction, so either every step is written or none
   * is.
   */
  override fun insertSteps(steps: MutableList<RouteStepEntity>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfRouteStepEntity.insert(_connection, steps)
    }
  }

  /**
   * Deletes the map_routes row whose orderId matches. Rows in route_steps are not touched here.
   */
  override fun deleteRiderMapRouteById(orderId: Long) {
    return performBlocking(__db, false, true) { _connection ->
      val _sql: String = "delete from map_routes where orderId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, orderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  override fun clearExpiredEntities(now: Long) {
    // A row is deleted once now minus its timestamp reaches 5 * 3600 * 1000 = 18,000,000, in the
    // same unit as now and timestamp. For example, with now = 20,000,000 and timestamp = 1,000,000
    // the difference is 19,000,000, so the row goes.
    return performBlocking(__db, false, true) { _connection ->
      val _sql: String =
          "delete from map_routes where ? - timestamp >= (5 * 3600 * 1000)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, now)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The flags ask for a read-only transaction, so the step fetch and the route read see the same
   * data.
   */
  override fun getMapRoute(orderId: Long): Single<MapRouteRelation> = RxRoom.createSingle(__db, true, true) { _connection ->
    val _sql: String = "select * from map_routes where orderId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, orderId)
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      val _columnIndexOfOverViewPolyline: Int = getColumnIndexOrThrow(_stmt, "overViewPolyline")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
      val _columnIndexOfSubRoute: Int = getColumnIndexOrThrow(_stmt, "subRoute")
      val _columnIndexOfNorthEastBoundLatitude: Int = getColumnIndexOrThrow(_stmt, "north_east_latitude")
      val _columnIndexOfNorthEastBoundLongitude: Int = getColumnIndexOrThrow(_stmt, "north_east_longitude")
      val _columnIndexOfSouthWestBoundLatitude: Int = getColumnIndexOrThrow(_stmt, "south_west_latitude")
      val _columnIndexOfSouthWestBoundLongitude: Int = getColumnIndexOrThrow(_stmt, "south_west_longitude")
      val _columnIndexOfStartLocationLatitude: Int = getColumnIndexOrThrow(_stmt, "start_latitude")
      val _columnIndexOfStartLocationLongitude: Int = getColumnIndexOrThrow(_stmt, "start_longitude")
      val _columnIndexOfWaypointLatitude: Int = getColumnIndexOrThrow(_stmt, "waypoint_latitude")
      val _columnIndexOfWaypointLongitude: Int = getColumnIndexOrThrow(_stmt, "waypoint_longitude")
      // This maps each orderId to the list its steps will be added to, and it is filled before any
      // route object is built.
      val _collectionRouteSteps: LongSparseArray<ArrayList<RouteStepEntity>> = LongSparseArray()
      // The first pass only collects keys from every matching row, and a duplicate orderId keeps
      // its one list.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfOrderId)
        if (!_collectionRouteSteps.containsKey(_tmpKey)) {
          _collectionRouteSteps.put(_tmpKey, ArrayList<RouteStepEntity>())
        }
      }
      // The reset rewinds the cursor so the same statement can be stepped again to read the route
      // row after the steps are loaded.
      _stmt.reset()
      // This call adds steps into the lists already present in _collectionRouteSteps, and it
      // creates no keys of its own.
      __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(_connection,
          _collectionRouteSteps)
      // Only the first matching row becomes the result, and when no row matches the block yields
      // null.
      val _result: MapRouteRelation? = if (_stmt.step()) {
        val _tmpOrderId: Long
        _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId)
        val _tmpOverViewPolyline: String
        _tmpOverViewPolyline = _stmt.getText(_columnIndexOfOverViewPolyline)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpDistance: Int
        // This narrows the stored integer back to Int, which mirrors the widening done in the
        // insert adapter.
        _tmpDistance = _stmt.getLong(_columnIndexOfDistance).toInt()
        val _tmpSubRoute: String?
        if (_stmt.isNull(_columnIndexOfSubRoute)) {
          _tmpSubRoute = null
        } else {
          _tmpSubRoute = _stmt.getText(_columnIndexOfSubRoute)
        }
        val _tmpNorthEastBound: LocationEntity
        val _tmp: String?
        _tmp = _tmpSubRoute
        // The subRoute text, which may be null, is turned back into a location list by the
        // converter.
        val _tmpSubRoute_1: List<LocationEntity>?
        _tmpSubRoute_1 = DatabaseConverters.toLocationList(_tmp)
        val _tmp_1: Double
        _tmp_1 = _stmt.getDouble(_columnIndexOfNorthEastBoundLatitude)
        val _tmp_2: Double
        _tmp_2 = _stmt.getDouble(_columnIndexOfNorthEastBoundLongitude)
        _tmpNorthEastBound = LocationEntity(
          latitude = _tmp_1,
          longitude = _tmp_2,
        )
        val _tmpSouthWestBound: LocationEntity
        val _tmp_3: Double
        _tmp_3 = _stmt.getDouble(_columnIndexOfSouthWestBoundLatitude)
        val _tmp_4: Double
        _tmp_4 = _stmt.getDouble(_columnIndexOfSouthWestBoundLongitude)
        _tmpSouthWestBound = LocationEntity(
          latitude = _tmp_3,
          longitude = _tmp_4,
        )
        val _tmpStartLocation: LocationEntity
        val _tmp_5: Double
        _tmp_5 = _stmt.getDouble(_columnIndexOfStartLocationLatitude)
        val _tmp_6: Double
        _tmp_6 = _stmt.getDouble(_columnIndexOfStartLocationLongitude)
        _tmpStartLocation = LocationEntity(
          latitude = _tmp_5,
          longitude = _tmp_6,
        )
        // The waypoint is absent only when both of its columns are null
        val _tmpWaypoint: LocationEntity?
        if (_stmt.isNull(_columnIndexOfWaypointLatitude) && _stmt.isNull(_columnIndexOfWaypointLongitude)) {
          _tmpWaypoint = null
        } else {
          val _tmp_7: Double
          _tmp_7 = _stmt.getDouble(_columnIndexOfWaypointLatitude)
          val _tmp_8: Double
          _tmp_8 = _stmt.getDouble(_columnIndexOfWaypointLongitude)
          _tmpWaypoint = LocationEntity(
            latitude = _tmp_7,
            longitude = _tmp_8,
          )
        }
        // The bounds, start location, optional waypoint and decoded subRoute are combined into the
        // entity. Steps are kept separate, in the relation.
        val _tmpParameter: MapRouteEntity = MapRouteEntity(
          orderId = _tmpOrderId,
          northEastBound = _tmpNorthEastBound,
          southWestBound = _tmpSouthWestBound,
          startLocation = _tmpStartLocation,
          waypoint = _tmpWaypoint,
          overViewPolyline = _tmpOverViewPolyline,
          timestamp = _tmpTimestamp,
          distance = _tmpDistance,
          subRoute = _tmpSubRoute_1,
        )
        // The lookup cannot miss, because the first pass put every orderId from this same query
        // into the map. The error call only guards that invariant.
        val _tmpRouteSteps: ArrayList<RouteStepEntity> =
            _collectionRouteSteps.get(_stmt.getLong(_columnIndexOfOrderId)) ?:
            error("Required value was null.")
        MapRouteRelation(
          mapRouteEntity = _tmpParameter,
          steps = _tmpRouteSteps,
        )
      } else {
        null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads route_steps rows whose orderId is a key of _map and appends each one to that key's list.
   * It mutates the given lists and returns nothing.
   */
  private fun __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(_connection: SQLiteConnection, _map: LongSparseArray<ArrayList<RouteStepEntity>>) {
    // With no keys there is nothing to look up, and the method also avoids an empty IN () clause.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for a single IN clause: fetch in smaller batches
    if (_map.size() > 999) {
      // The helper splits the keys into smaller arrays and calls this method again on each one.
      // Results land in the same lists, because each chunk holds the original list objects.
      recursiveFetchLongSparseArray(_map, true) {
        __fetchRelationshiprouteStepsAscomBribenorDataDatabaseEntityRiderRouteStepEntity(_connection, it)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `orderId`,`distance`,`routeStepId`,`mapRouteId`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude` FROM `route_steps` WHERE `orderId` IN (")
    val _inputSize = _map.size()
    // One ? is appended per key. For 3 keys the clause becomes IN (?,?,?), and the loop below
    // binds keys 1 to 3 in keyAt order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (i in 0 until _map.size()) {
      val _item = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the orderId column cannot be found, the method returns without adding anything, and the
      // statement is still closed by the finally block.
      val _itemKeyIndex = getColumnIndex(_stmt, "orderId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These indices are fixed because the SELECT above names the columns in exactly this order.
      val _columnIndexOfOrderId = 0
      val _columnIndexOfDistance = 1
      val _columnIndexOfRouteStepId = 2
      val _columnIndexOfMapRouteId = 3
      val _columnIndexOfStartLocationLatitude = 4
      val _columnIndexOfStartLocationLongitude = 5
      val _columnIndexOfEndLocationLatitude = 6
      val _columnIndexOfEndLocationLongitude = 7
      while (_stmt.step()) {
        // Rows are matched to their list by orderId, and any key not in the map is skipped.
        val _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation = _map.get(_tmpKey)
        if ((_tmpRelation != null)) {
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId)
          val _tmpDistance: Int
          _tmpDistance = _stmt.getLong(_columnIndexOfDistance).toInt()
          val _tmpStartLocation: LocationEntity
          val _tmp: Double
          _tmp = _stmt.getDouble(_columnIndexOfStartLocationLatitude)
          val _tmp_1: Double
          _tmp_1 = _stmt.getDouble(_columnIndexOfStartLocationLongitude)
          _tmpStartLocation = LocationEntity(
            latitude = _tmp,
            longitude = _tmp_1,
          )
          val _tmpEndLocation: LocationEntity
          val _tmp_2: Double
          _tmp_2 = _stmt.getDouble(_columnIndexOfEndLocationLatitude)
          val _tmp_3: Double
          _tmp_3 = _stmt.getDouble(_columnIndexOfEndLocationLongitude)
          _tmpEndLocation = LocationEntity(
            latitude = _tmp_2,
            longitude = _tmp_3,
          )
          val _item_1: RouteStepEntity = RouteStepEntity(
            orderId = _tmpOrderId,
            startLocation = _tmpStartLocation,
            endLocation = _tmpEndLocation,
            distance = _tmpDistance,
          )
          // routeStepId and mapRouteId are not constructor arguments, so they are set on the built
          // step afterwards.
          _item_1.routeStepId = _stmt.getLong(_columnIndexOfRouteStepId)
          _item_1.mapRouteId = _stmt.getLong(_columnIndexOfMapRouteId)
          // Steps are appended in the order the query returns them, with no ORDER BY applied.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closing in finally releases the statement even when binding a column or reading a row
      // throws.
      _stmt.close()
    }
  }
}
