/*
 * Logs in, writes one address row through the Room DAO from the app's graph, reads it back, then
 * logs out locally and checks that the address table, the login flag, the stored e-mail key and
 * the user all come back empty. Each DAO call is wrapped in runBlocking, so the test thread waits
 * for it to finish before it asserts.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import app.entity.AddressEntity
import app.entity.AreaEntity
import com.bribenor.data.database.LocalDatabase
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the app keeps on the device: addresses in Room (LocalDatabase), the user in KeyValueStorage; logging out clears both. */
@RunWith(RobolectricTestRunner::class)
class StorageJobsTest {
    private val graph = AppGraph.component() as JalnetecApi
    /**
     * The DAO comes from the graph's own database provider, so the rows written here are the same
     * rows that logout is expected to clear.
     */
    private val addressDao = AppGraph.provided<LocalDatabase>("provideDatabaseProvider").addressDao()

    private fun storedAddresses() = runBlocking(Dispatchers.IO) { addressDao.getAllAddresses() }

    @Test
    fun addressRowComesBackWithItsAreaAndLogoutClearsItAndTheUser() {
        // Logs in first, so logoutLocal has a user and a stored e-mail to remove.
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        val address = AddressEntity(id = 77, street = "Patision", streetNumber = "101", zip = "11251", latitude = 38.0021,
            longitude = 23.7381, isDefault = true, label = "work",
            area = AreaEntity(city = "Athens", name = "Kypseli", slug = "kypseli", isServed = true, aliases = listOf("kypseli", "fokionos")))
        runBlocking(Dispatchers.IO) { addressDao.insertAddress(address) }

        // Comparing the whole entity, nested area and aliases list included, shows that every
        // field survives being written to the table and read back.
        assertEquals(listOf(address), storedAddresses())

        graph.authenticationUseCase().logoutLocal()

        // Polls at most 100 times, sleeping 20 ms only while rows remain, so it waits about two
        // seconds at most and does not fail here on timeout.
        repeat(100) { if (storedAddresses().isNotEmpty()) Thread.sleep(20) } // cleared on the app's coroutine scope
        assertEquals(emptyList<AddressEntity>(), storedAddresses())
        assertFalse(graph.authenticationUseCase().isLoggedIn())
        assertNull(graph.storage().loadStringData("pref_key_user_email", null))
        // Dropping the cached instance makes getUser go to storage, so a null here shows that
        // storage itself no longer holds the user.
        UserManager.setInstance(null) // as a new process would: nothing comes back from storage
        assertNull(graph.userManagerRepository().getUser())
    }
}
