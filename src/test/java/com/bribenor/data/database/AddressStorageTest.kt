/*
 * Writes AddressEntity rows through LocalDatabase's addressDao and reads them back. Each step
 * depends on the one before: insert, read, update, the selective delete, then deleting everything.
 */
package com.bribenor.data.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.entity.AddressEntity
import app.entity.AreaEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Saved addresses go through Room's generated LocalDatabase_Impl and AddressDaoImpl and come back whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressStorageTest {
    /**
     * The in-memory database exists only for this test instance; allowMainThreadQueries lets the
     * test call the DAO directly on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), LocalDatabase::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun addressRoundTripUpdateAndDelete() = runBlocking {
        val dao = db.addressDao()
        // Every column is filled, including the nested AreaEntity and its string list, so the
        // equality below checks that each one is stored and read back.
        val home = AddressEntity(id = 7, street = "Main", streetNumber = "3", zip = "10431",
            area = AreaEntity(23.7, 37.9, "Athens", "Center", "center", true, listOf("Kentro")),
            latitude = 37.98, longitude = 23.72, floor = "2", isDefault = true, label = "home")
        dao.insertAddress(home)
        // A second row with defaults, so the selective delete below has a row to remove.
        dao.insertAddress(AddressEntity(id = 8, street = "Side"))
        // blockingGet waits on the DAO's Rx result; equality of the whole entity covers every
        // field.
        assertEquals(home, dao.getAddress(7).blockingGet())

        // The row is matched by its id, 7, so only floor changes.
        dao.updateAddress(home.copy(floor = "4"))
        assertEquals("4", dao.getAddress(7).blockingGet().floor)

        dao.deleteInvalidAddresses(listOf(7L)) // keeps the listed ids, deletes the rest
        // Only row 7 is left; row 8 was not in the list and is gone.
        assertEquals(listOf(7L), dao.getAllAddresses().map { it.id })
        dao.deleteAllAddresses()
        // After deleteAllAddresses the list is empty, not null.
        assertTrue(dao.getAllAddresses().isEmpty())
    }
}
