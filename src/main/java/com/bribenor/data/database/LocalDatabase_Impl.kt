/*
 * Builds the concrete Room database for LocalDatabase. It declares nine tables in SQL, checks an
 * existing file against the schema it expects, and hands out one lazily created DAO per interface.
 * Room drives the order of calls. It gets the delegate from createOpenDelegate, which creates the
 * tables on a fresh file and runs onPreMigrate plus the steps from createAutoMigrations on an
 * older one, then validates the tables. On open, the delegate turns on foreign keys and starts the
 * invalidation tracker. The table list is repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. Adding or renaming a table
 * therefore means editing all of these, together with the version number and a new migration step.
 */
package com.bribenor.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.bribenor.data.database.dao.AddressDao
import com.bribenor.data.database.dao.AddressDaoImpl
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.data.database.dao.RecentSearchDaoImpl
import com.bribenor.data.database.dao.RecentSearchesDao
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.data.database.dao.RiderMapRouteDaoImpl
import com.bribenor.data.database.dao.ShopDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.data.database.dao.TranslationDao
import com.bribenor.data.database.dao.TranslationDaoImpl
import kotlin.reflect.KClass

/**
 * Implements every abstract DAO accessor of LocalDatabase. Each DAO is built only on its first
 * request and bound to this database instance, and the schema version and hashes live in the
 * delegate built by createOpenDelegate.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LocalDatabase_Impl : LocalDatabase() {
  /**
   * Backs riderDao(). Kotlin's default lazy is synchronized, so concurrent first calls still share
   * a single RiderMapRouteDaoImpl.
   */
  private val _riderDao: Lazy<RiderDao> = lazy {
    RiderMapRouteDaoImpl(this)
  }

  /**
   * Backs addressDao() in the same way: one AddressDaoImpl is built on first use and then reused.
   */
  private val _addressDao: Lazy<AddressDao> = lazy {
    AddressDaoImpl(this)
  }

  /**
   * Typed as ShopSearchDao but built from RecentSearchesDao. It is returned by recentSearchesDao()
   * and registered under ShopSearchDao in getRequiredTypeConverterClasses, so the type must change
   * in all three places together.
   */
  private val _recentSearchesDao: Lazy<ShopSearchDao> = lazy {
    RecentSearchesDao(this)
  }

  /**
   * Typed as RecentTermVendorDao and built from RecentSearchDaoImpl. It is served by
   * globalRecentSearchesDao().
   */
  private val _globalRecentSearchesDao: Lazy<RecentTermVendorDao> = lazy {
    RecentSearchDaoImpl(this)
  }

  /**
   * Typed as PopularItemsDao but built from ShopDao. It is served by popularItemsDao() and keyed
   * by PopularItemsDao in the converter map.
   */
  private val _popularItemsDao: Lazy<PopularItemsDao> = lazy {
    ShopDao(this)
  }

  /**
   * Backs translationsDao() with a single TranslationDaoImpl.
   */
  private val _translationDao: Lazy<TranslationDao> = lazy {
    TranslationDaoImpl(this)
  }

  /**
   * Room calls this to get the hooks that create, migrate, validate and open the file. The
   * returned object keeps no state of its own, only SQL text and expected table descriptions.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 10 must equal the last target reached by createAutoMigrations (Migration9To10). The
    // first hash literal is also written into room_master_table by createAllTables, so the two
    // copies must change together whenever the schema changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10, "927b557d8dfa0f4c2f9cac9936dbaacb", "bcf306522f44c46e35457bfca83dfc17") {
      // Runs on an empty file. IF NOT EXISTS keeps a repeated run from failing on tables that
      // already exist. Every column, nullability flag, key and index here must match
      // onValidateSchema exactly, or validation reports the table as changed.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_routes` (`orderId` INTEGER NOT NULL, `overViewPolyline` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `subRoute` TEXT, `north_east_latitude` REAL NOT NULL, `north_east_longitude` REAL NOT NULL, `south_west_latitude` REAL NOT NULL, `south_west_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `waypoint_latitude` REAL, `waypoint_longitude` REAL, PRIMARY KEY(`orderId`))")
        // routeStepId is AUTOINCREMENT, so SQLite does not reuse an id even after rows are
        // deleted. orderId ties each step to a map_routes row, and deleting that route deletes its
        // steps, but only while foreign keys are enabled (see onOpen).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `route_steps` (`orderId` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `routeStepId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapRouteId` INTEGER NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, FOREIGN KEY(`orderId`) REFERENCES `map_routes`(`orderId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the child key of the cascade, so deleting a map_routes row finds its steps
        // without scanning the whole of route_steps.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_steps_orderId` ON `route_steps` (`orderId`)")
        // Every column is nullable, including the INTEGER primary key id. Because an INTEGER
        // PRIMARY KEY aliases the rowid, inserting NULL for id lets SQLite assign the next rowid.
        // The area_ columns flatten a nested area value into the same row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER, `street` TEXT, `streetNumber` TEXT, `zip` TEXT, `longitude` REAL, `latitude` REAL, `description` TEXT, `floor` TEXT, `doorbellName` TEXT, `phone` TEXT, `details` TEXT, `isDefault` INTEGER, `isServed` INTEGER, `label` TEXT, `area_longitude` REAL, `area_latitude` REAL, `area_city` TEXT, `area_name` TEXT, `area_slug` TEXT, `area_isServed` INTEGER, `area_aliases` TEXT, PRIMARY KEY(`id`))")
        // Keyed by shopId, so a shop has at most one row and all of its search terms sit in the
        // single searchTerms value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`shopId` INTEGER, `searchTerms` TEXT, PRIMARY KEY(`shopId`))")
        // One row per termName, since the term text itself is the primary key. Only termName and
        // timestamp are NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `global_recent_search_term` (`termName` TEXT NOT NULL, `verticalType` TEXT, `description` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`termName`))")
        // One row per shopId. The name, logo and coordinates may be NULL, but timestamp may not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `global_recent_search_vendor` (`shopId` INTEGER NOT NULL, `shopName` TEXT, `logo` TEXT, `latitude` REAL, `longitude` REAL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`shopId`))")
        // References shop, which is created two statements later. SQLite checks foreign keys only
        // when rows change, so the order of declarations does not matter. With enforcement on, a
        // shop row must exist before its items are inserted, and deleting a shop removes its
        // items.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `popular_item` (`id` TEXT NOT NULL, `shopId` INTEGER NOT NULL, `name` TEXT NOT NULL, `priceText` TEXT NOT NULL, `price` REAL NOT NULL, `priceWithoutDiscount` REAL NOT NULL, `image` TEXT, `badge` TEXT, `trackingProductId` TEXT, `showDiscount` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`shopId`) REFERENCES `shop`(`shopId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_popular_item_shopId` ON `popular_item` (`shopId`)")
        // Parent table for popular_item. It holds only the key and a NOT NULL lastUpdated number.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shop` (`shopId` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`shopId`))")
        // hashKey is the only key, so each key maps to exactly one translation row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`hashKey` TEXT NOT NULL, `translation` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`hashKey`))")
        // Room reads this table when the file is opened and compares the stored hash with the
        // delegate's. The fixed id combined with INSERT OR REPLACE keeps the table to a single row
        // that is overwritten rather than added to.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '927b557d8dfa0f4c2f9cac9936dbaacb')")
      }

      // Used when Room discards the schema instead of migrating it. room_master_table is not
      // dropped here, and createAllTables later overwrites its one row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `map_routes`")
        connection.execSQL("DROP TABLE IF EXISTS `route_steps`")
        connection.execSQL("DROP TABLE IF EXISTS `address`")
        connection.execSQL("DROP TABLE IF EXISTS `recent_searches`")
        connection.execSQL("DROP TABLE IF EXISTS `global_recent_search_term`")
        connection.execSQL("DROP TABLE IF EXISTS `global_recent_search_vendor`")
        connection.execSQL("DROP TABLE IF EXISTS `popular_item`")
        connection.execSQL("DROP TABLE IF EXISTS `shop`")
        connection.execSQL("DROP TABLE IF EXISTS `translation`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Attaches the tracker built by createInvalidationTracker to this connection, so writes to
        // the listed tables can notify observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Before migration steps run, Room removes the triggers it uses to keep FTS tables in sync.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      // Builds the expected TableInfo for each table in turn, reads the live one from SQLite and
      // returns at the first table that differs. The failure message names the table, its entity
      // class and both descriptions. It returns success only after all nine tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMapRoutes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are, in order: name, SQL type, not-null flag, position in the primary
        // key (1 is the first key column, 0 means not a key), default value and origin marker.
        // Here orderId is NOT NULL with key position 1, matching PRIMARY KEY(`orderId`) in
        // createAllTables.
        _columnsMapRoutes.put("orderId", TableInfo.Column("orderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("overViewPolyline", TableInfo.Column("overViewPolyline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("distance", TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // subRoute is the first nullable column in this table, matching the plain TEXT declaration
        // without NOT NULL.
        _columnsMapRoutes.put("subRoute", TableInfo.Column("subRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("north_east_latitude", TableInfo.Column("north_east_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("north_east_longitude", TableInfo.Column("north_east_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("south_west_latitude", TableInfo.Column("south_west_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("south_west_longitude", TableInfo.Column("south_west_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("start_latitude", TableInfo.Column("start_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("start_longitude", TableInfo.Column("start_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("waypoint_latitude", TableInfo.Column("waypoint_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMapRoutes.put("waypoint_longitude", TableInfo.Column("waypoint_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMapRoutes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMapRoutes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMapRoutes: TableInfo = TableInfo("map_routes", _columnsMapRoutes, _foreignKeysMapRoutes, _indicesMapRoutes)
        // read builds the description of the live table from SQLite's own table metadata, so it
        // reflects the file as it is, not this code.
        val _existingMapRoutes: TableInfo = read(connection, "map_routes")
        // Equality compares the name, the columns, the foreign keys and the indices. A change to
        // any of them, either in the file or in these expectations, fails validation.
        if (!_infoMapRoutes.equals(_existingMapRoutes)) {
          // Returning early means later tables are not checked until this one matches. The message
          // puts Expected beside Found so the differing column or key can be compared.
          return RoomOpenDelegate.ValidationResult(false, """
              |map_routes(com.bribenor.data.database.entity.rider.MapRouteEntity).
              | Expected:
              |""".trimMargin() + _infoMapRoutes + """
              |
              | Found:
              |""".trimMargin() + _existingMapRoutes)
        }
        // Describes route_steps, which is the only table here that has both a foreign key and an
        // index.
        val _columnsRouteSteps: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRouteSteps.put("orderId", TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRouteSteps.put("distance", TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // routeStepId is the sole key column, so it has position 1. orderId has position 0 even
        // though it is NOT NULL.
        _columnsRouteSteps.put("routeStepId", TableInfo.Column("routeStepId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRouteSteps.put("mapRouteId", TableInfo.Column("mapRouteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRouteSteps.put("start_latitude", TableInfo.Column("start_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRouteSteps.put("start_longitude", TableInfo.Column("start_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRouteSteps.put("end_latitude", TableInfo.Column("end_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRouteSteps.put("end_longitude", TableInfo.Column("end_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRouteSteps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are, in order: parent table, ON DELETE action, ON UPDATE action,
        // child columns and parent columns. They mirror the FOREIGN KEY clause of route_steps in
        // createAllTables.
        _foreignKeysRouteSteps.add(TableInfo.ForeignKey("map_routes", "CASCADE", "NO ACTION",
            listOf("orderId"), listOf("orderId")))
        val _indicesRouteSteps: MutableSet<TableInfo.Index> = mutableSetOf()
        // A non-unique index on orderId in ascending order. Its name must equal
        // index_route_steps_orderId in createAllTables, or the sets of indices differ.
        _indicesRouteSteps.add(TableInfo.Index("index_route_steps_orderId", false,
            listOf("orderId"), listOf("ASC")))
        val _infoRouteSteps: TableInfo = TableInfo("route_steps", _columnsRouteSteps, _foreignKeysRouteSteps, _indicesRouteSteps)
        val _existingRouteSteps: TableInfo = read(connection, "route_steps")
        if (!_infoRouteSteps.equals(_existingRouteSteps)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |route_steps(com.bribenor.data.database.entity.rider.RouteStepEntity).
              | Expected:
              |""".trimMargin() + _infoRouteSteps + """
              |
              | Found:
              |""".trimMargin() + _existingRouteSteps)
        }
        val _columnsAddress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The not-null flag is false even for the key column, matching the nullable INTEGER id in
        // the address CREATE TABLE.
        _columnsAddress.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("street", TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("streetNumber", TableInfo.Column("streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("zip", TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("floor", TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("doorbellName", TableInfo.Column("doorbellName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("details", TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("isDefault", TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("isServed", TableInfo.Column("isServed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("label", TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("area_longitude", TableInfo.Column("area_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("area_latitude", TableInfo.Column("area_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("area_city", TableInfo.Column("area_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("area_name", TableInfo.Column("area_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("area_slug", TableInfo.Column("area_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddress.put("area_isServed", TableInfo.Column("area_isServed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Last of the 21 address columns. The address expectations end here, so any column added
        // to the table needs a matching entry in this block.
        _columnsAddress.put("area_aliases", TableInfo.Column("area_aliases", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAddress: TableInfo = TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress)
        val _existingAddress: TableInfo = read(connection, "address")
        if (!_infoAddress.equals(_existingAddress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |address(com.bribenor.data.database.entity.cache.AddressEntity).
              | Expected:
              |""".trimMargin() + _infoAddress + """
              |
              | Found:
              |""".trimMargin() + _existingAddress)
        }
        val _columnsRecentSearches: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // As in address, the key column shopId is nullable here because recent_searches declares
        // it without NOT NULL.
        _columnsRecentSearches.put("shopId", TableInfo.Column("shopId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("searchTerms", TableInfo.Column("searchTerms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearches: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentSearches: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentSearches: TableInfo = TableInfo("recent_searches", _columnsRecentSearches, _foreignKeysRecentSearches, _indicesRecentSearches)
        val _existingRecentSearches: TableInfo = read(connection, "recent_searches")
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |recent_searches(com.bribenor.data.database.entity.recent_searches.RecentSearchesEntity).
              | Expected:
              |""".trimMargin() + _infoRecentSearches + """
              |
              | Found:
              |""".trimMargin() + _existingRecentSearches)
        }
        val _columnsGlobalRecentSearchTerm: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // A TEXT primary key that is NOT NULL. A row with a null termName therefore cannot be
        // stored.
        _columnsGlobalRecentSearchTerm.put("termName", TableInfo.Column("termName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchTerm.put("verticalType", TableInfo.Column("verticalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchTerm.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchTerm.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGlobalRecentSearchTerm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGlobalRecentSearchTerm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGlobalRecentSearchTerm: TableInfo = TableInfo("global_recent_search_term", _columnsGlobalRecentSearchTerm, _foreignKeysGlobalRecentSearchTerm, _indicesGlobalRecentSearchTerm)
        val _existingGlobalRecentSearchTerm: TableInfo = read(connection, "global_recent_search_term")
        if (!_infoGlobalRecentSearchTerm.equals(_existingGlobalRecentSearchTerm)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |global_recent_search_term(com.bribenor.data.database.entity.recent_searches.GlobalRecentSearchesTermEntity).
              | Expected:
              |""".trimMargin() + _infoGlobalRecentSearchTerm + """
              |
              | Found:
              |""".trimMargin() + _existingGlobalRecentSearchTerm)
        }
        val _columnsGlobalRecentSearchVendor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Unlike recent_searches, shopId here is NOT NULL, which matches the vendor table's
        // declaration.
        _columnsGlobalRecentSearchVendor.put("shopId", TableInfo.Column("shopId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchVendor.put("shopName", TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchVendor.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchVendor.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchVendor.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalRecentSearchVendor.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGlobalRecentSearchVendor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGlobalRecentSearchVendor: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGlobalRecentSearchVendor: TableInfo = TableInfo("global_recent_search_vendor", _columnsGlobalRecentSearchVendor, _foreignKeysGlobalRecentSearchVendor, _indicesGlobalRecentSearchVendor)
        val _existingGlobalRecentSearchVendor: TableInfo = read(connection, "global_recent_search_vendor")
        if (!_infoGlobalRecentSearchVendor.equals(_existingGlobalRecentSearchVendor)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |global_recent_search_vendor(com.bribenor.data.database.entity.recent_searches.GlobalRecentSearchesVendorEntity).
              | Expected:
              |""".trimMargin() + _infoGlobalRecentSearchVendor + """
              |
              | Found:
              |""".trimMargin() + _existingGlobalRecentSearchVendor)
        }
        val _columnsPopularItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is TEXT and NOT NULL, unlike the nullable INTEGER id of address.
        _columnsPopularItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("shopId", TableInfo.Column("shopId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("priceText", TableInfo.Column("priceText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("priceWithoutDiscount", TableInfo.Column("priceWithoutDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("badge", TableInfo.Column("badge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("trackingProductId", TableInfo.Column("trackingProductId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopularItem.put("showDiscount", TableInfo.Column("showDiscount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPopularItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // A cascade from shop on delete and no action on update, matching popular_item's FOREIGN
        // KEY clause. The index added next covers the same child column.
        _foreignKeysPopularItem.add(TableInfo.ForeignKey("shop", "CASCADE", "NO ACTION",
            listOf("shopId"), listOf("shopId")))
        val _indicesPopularItem: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPopularItem.add(TableInfo.Index("index_popular_item_shopId", false, listOf("shopId"), listOf("ASC")))
        val _infoPopularItem: TableInfo = TableInfo("popular_item", _columnsPopularItem, _foreignKeysPopularItem, _indicesPopularItem)
        val _existingPopularItem: TableInfo = read(connection, "popular_item")
        if (!_infoPopularItem.equals(_existingPopularItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |popular_item(com.bribenor.data.database.entity.popular.PopularItemEntity).
              | Expected:
              |""".trimMargin() + _infoPopularItem + """
              |
              | Found:
              |""".trimMargin() + _existingPopularItem)
        }
        val _columnsShop: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // shop carries only its key and lastUpdated. popular_item rows depend on it through
        // shopId.
        _columnsShop.put("shopId", TableInfo.Column("shopId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShop.put("lastUpdated", TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShop: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShop: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShop: TableInfo = TableInfo("shop", _columnsShop, _foreignKeysShop, _indicesShop)
        val _existingShop: TableInfo = read(connection, "shop")
        if (!_infoShop.equals(_existingShop)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |shop(com.bribenor.data.database.entity.popular.ShopEntity).
              | Expected:
              |""".trimMargin() + _infoShop + """
              |
              | Found:
              |""".trimMargin() + _existingShop)
        }
        val _columnsTranslation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // hashKey is the TEXT key, and translation and timestamp are both required.
        _columnsTranslation.put("hashKey", TableInfo.Column("hashKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslation.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslation.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTranslation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTranslation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTranslation: TableInfo = TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation)
        val _existingTranslation: TableInfo = read(connection, "translation")
        if (!_infoTranslation.equals(_existingTranslation)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |translation(com.bribenor.data.database.entity.cache.TranslationEntity).
              | Expected:
              |""".trimMargin() + _infoTranslation + """
              |
              | Found:
              |""".trimMargin() + _existingTranslation)
        }
        // Reached only after every table compared equal, so no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tells Room which tables to watch for writes. Both maps are empty because the tracker is given
   * no FTS shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "map_routes", "route_steps",
        "address", "recent_searches", "global_recent_search_term", "global_recent_search_vendor",
        "popular_item", "shop", "translation")
  }

  /**
   * performClear deletes the rows of each named table. Passing true tells Room the schema has
   * foreign keys, so it accounts for the route_steps/map_routes and popular_item/shop links while
   * clearing.
   */
  public override fun clearAllTables() {
    super.performClear(true, "map_routes", "route_steps", "address", "recent_searches",
        "global_recent_search_term", "global_recent_search_vendor", "popular_item", "shop",
        "translation")
  }

  /**
   * Maps each DAO interface to the converter classes that its implementation declares. Room uses
   * this map to check that every required converter has been supplied to the database.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RiderDao::class, RiderMapRouteDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AddressDao::class, AddressDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ShopSearchDao::class, RecentSearchesDao.getRequiredConverters())
    // RecentSearchDaoImpl and TranslationDaoImpl expose their list as a property rather than a
    // getter. The value in the map plays the same role.
    _typeConvertersMap.put(RecentTermVendorDao::class, RecentSearchDaoImpl.requiredConverters)
    _typeConvertersMap.put(PopularItemsDao::class, ShopDao.getRequiredConverters())
    _typeConvertersMap.put(TranslationDao::class, TranslationDaoImpl.requiredConverters)
    return _typeConvertersMap
  }

  /**
   * None of the auto migrations uses a spec, so the set is empty and Room has no spec instances to
   * supply.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns one step per version, from 1 to 10. Room chains them, so a file at version 4 runs
   * Migration4To5 and then each later step through Migration9To10. A new schema version needs a
   * new step here and the delegate's version raised to match.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration1To2())
    _autoMigrations.add(Migration2To3())
    _autoMigrations.add(Migration3To4())
    _autoMigrations.add(Migration4To5())
    _autoMigrations.add(Migration5To6())
    _autoMigrations.add(Migration6To7())
    _autoMigrations.add(Migration7To8())
    _autoMigrations.add(Migration8To9())
    _autoMigrations.add(Migration9To10())
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field, so repeated calls return the same DAO instance for this
   * database.
   */
  public override fun addressDao(): AddressDao = _addressDao.value

  public override fun riderDao(): RiderDao = _riderDao.value

  public override fun recentSearchesDao(): ShopSearchDao = _recentSearchesDao.value

  public override fun globalRecentSearchesDao(): RecentTermVendorDao = _globalRecentSearchesDao.value

  public override fun popularItemsDao(): PopularItemsDao = _popularItemsDao.value

  /**
   * The accessor is named translationsDao, but it reads _translationDao, the same lazy
   * TranslationDaoImpl used by every caller.
   */
  public override fun translationsDao(): TranslationDao = _translationDao.value
}
