/*
 * Abstract Room database whose one accessor hands out the tracking DAO.
 */
package com.taltedex.perseus.data.local.db;

import androidx.room.RoomDatabase;
import dao.TrackingDao;

public abstract class TrackingDatabase extends RoomDatabase {
    public abstract TrackingDao trackingDao();
}
