/*
 * Upgrades the schema from version 1 to 2. It creates map_routes, keyed by orderId, with route
 * bounds, start and optional waypoint coordinates, and route_steps, whose rows refer back to a
 * route.
 */
package com.bribenor.data.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration1To2 : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_routes` (`orderId` INTEGER NOT NULL, `overViewPolyline` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `subRoute` TEXT, `north_east_latitude` REAL NOT NULL, `north_east_longitude` REAL NOT NULL, `south_west_latitude` REAL NOT NULL, `south_west_longitude` REAL NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `waypoint_latitude` REAL, `waypoint_longitude` REAL, PRIMARY KEY(`orderId`))")
        // Deleting a map_routes row cascades to its steps through orderId, but only while foreign
        // keys are enabled on the connection. Inserting NULL for routeStepId lets AUTOINCREMENT
        // assign it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `route_steps` (`orderId` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `routeStepId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapRouteId` INTEGER NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, FOREIGN KEY(`orderId`) REFERENCES `map_routes`(`orderId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the foreign key so cascades and per-order lookups avoid full scans.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_route_steps_orderId` ON `route_steps` (`orderId`)")
    }
}
