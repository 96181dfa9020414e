/*
 * The tests save and read addresses through the AddressUseCase provided by AppGraph, then check
 * what the app gets back and what backend.Backend stored. The last test goes through
 * AddressDetailsViewModel as the edit screen does: it waits for the form to load, sends
 * ContinueClicked, and collects the UI event that follows.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.AddressDetailsViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details.ContinueClicked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
    /**
     * Looked up by provider name, like the address use case in the other backend tests.
     */
    private val addresses: AddressUseCase = AppGraph.provided("provideAddressUseCaseProvider")

    @Test
    fun savedAddressComesBackInTheUsersList() = runBlocking {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        // getOrThrow fails the test with the save's own exception if the backend refuses it.
        val saved = addresses.saveAddress(DomainAddress(street = "Patision", streetNumber = "101", zip = "11251",
            latitude = 38.0021, longitude = 23.7381, floor = "3", doorbellName = "Demo", label = DomainAddress.Label.WORK), true)
            .getOrThrow()

        // A positive id shows the backend assigned the address a new id.
        assertTrue(saved.id > 0)
        // single fails if the saved address is absent from the list or appears more than once.
        val back = AppGraph.await(addresses.getAddressList()).single { it.id == saved.id }
        // The short form joins street and number with a space.
        assertEquals("Patision 101", back.addressShortened)
        assertEquals("3", back.floor)
        assertEquals(DomainAddress.Label.WORK, back.label)
        assertEquals("kypseli", back.area?.slug) // the area comes from the answer's region
    }

    @Test
    fun savingWithoutAUserFailsWithTheBackendsMessage() = runBlocking {
        graph.storageRepository().clearUserCredentials() // no stored credentials for a silent login
        // With both the stored credentials and the session cleared, the app has no way to log in
        // again before saving.
        graph.userManagerRepository().setUser(null) // and no session

        val result = addresses.saveAddress(DomainAddress(street = "Patision", streetNumber = "101", zip = "11251"), true)

        assertFalse(result.isSuccess)
        // The failure's message is the backend's own text.
        assertEquals("Please log in", result.exceptionOrNull()?.message)
    }

    @Test
    fun anAddressEditedOnItsDetailsScreenKeepsItsStoredPhoneWhenThePhoneIsNotTouched() {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        // The phone is saved with its country prefix, which the form later splits.
        val saved = runBlocking { addresses.saveAddress(DomainAddress(street = "Patision", streetNumber = "101", zip = "11251",
            latitude = 38.0021, longitude = 23.7381, floor = "3", doorbellName = "Demo", phone = "+306912345678"), true).getOrThrow() }

        // the details screen as the address flow opens it for an edit: the address as JSON in its arguments
        val details = AddressDetailsViewModel(AppGraph.provided("provideConfigurationUseCaseProvider"), addresses, graph.userUseCase(),
            org.greenrobot.eventbus.EventBus.builder().build(),
            androidx.lifecycle.SavedStateHandle(mapOf("addressJson" to com.google.gson.Gson().toJson(saved), "showEditPin" to false, "screenName" to "address_details")))
        // The form fills in asynchronously; the country prefix is the last value this test waits
        // for.
        launcher.UserSteps.waitUntil { details.form.countryCodePrefix.value == "+30" }
        // The form shows only the national part, with "+30" held separately.
        assertEquals("6912345678", details.form.phoneNumber.value)
        val events = mutableListOf<AddressDetailsViewModel.UiEvent>()
        // Collecting starts before the intent, on Main.immediate, so the event it causes is not
        // emitted before anyone listens.
        val collecting = CoroutineScope(Dispatchers.Main.immediate).launch { details.uiEvent.collect { events += it } }
        // The continue action is sent with the phone fields untouched.
        details.processIntent(ContinueClicked.INSTANCE)
        launcher.UserSteps.waitUntil { events.isNotEmpty() }
        // Collection is cancelled so the coroutine does not outlive the test.
        collecting.cancel()

        // Exactly one event is expected, and it is AddressSaved.
        assertTrue(events.single() is AddressDetailsViewModel.UiEvent.AddressSaved)
        // The backend's stored landphone must still be the full number with its prefix, as it was
        // saved.
        assertEquals("+306912345678", backend.Backend.state.addresses[saved.id]!!.get("landphone").asString)
    }
}
