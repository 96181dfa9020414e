package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's addresses through the app's AddressUseCase and repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {
    private val graph = AppGraph.component() as JalnetecApi
    private val addresses: AddressUseCase = AppGraph.provided("provideAddressUseCaseProvider")

    @Test
    fun savedAddressComesBackInTheUsersList() = runBlocking {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        val saved = addresses.saveAddress(DomainAddress(street = "Patision", streetNumber = "101", zip = "11251",
            latitude = 38.0021, longitude = 23.7381, floor = "3", doorbellName = "Demo", label = DomainAddress.Label.WORK), true)
            .getOrThrow()

        assertTrue(saved.id > 0)
        val back = AppGraph.await(addresses.getAddressList()).single { it.id == saved.id }
        assertEquals("Patision 101", back.addressShortened)
        assertEquals("3", back.floor)
        assertEquals(DomainAddress.Label.WORK, back.label)
        assertEquals("kypseli", back.area?.slug) // the area comes from the answer's region
    }

    @Test
    fun savingWithoutAUserFailsWithTheBackendsMessage() = runBlocking {
        graph.storageRepository().clearUserCredentials() // no stored credentials for a silent login
        graph.userManagerRepository().setUser(null) // and no session

        val result = addresses.saveAddress(DomainAddress(street = "Patision", streetNumber = "101", zip = "11251"), true)

        assertFalse(result.isSuccess)
        assertEquals("Please log in", result.exceptionOrNull()?.message)
    }
}
