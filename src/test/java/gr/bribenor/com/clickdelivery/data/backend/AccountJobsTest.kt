/*
 * The tests log in through the AuthenticationUseCase taken from AppGraph's component, and then
 * check three things. They check the returned result, the logged-in flag and stored preferences,
 * and what backend.Backend keeps in its state. AppGraph.await blocks until each asynchronous call
 * has a result, so the steps run strictly in order.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import app.domain.result.ApiError
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.User

/** Logging in through the app's AuthenticationUseCase against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The component is cast to JalnetecApi to reach the use cases and repositories the tests call.
     */
    private val graph = AppGraph.component() as JalnetecApi

    @Test
    fun seedUserLogsInAndIsStored() {
        val result = AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))

        // A successful login is checked as an ApiPayloadError whose data holds the User.
        assertTrue(result is ApiError.ApiPayloadError)
        val user = result.data as User
        assertEquals("demo@example.com", user.email)
        // A non-empty session id means the backend opened a session for this login.
        assertTrue(!user.sessionId.isNullOrEmpty())
        assertTrue(graph.authenticationUseCase().isLoggedIn())
        // The email is also written to storage under this key, which is what survives a restart.
        assertEquals("demo@example.com", graph.storage().loadStringData("pref_key_user_email", null))
        UserManager.setInstance(null) // as a new process would: the user comes back from storage
        // With the in-memory instance cleared, getUser has to rebuild the user from storage, and
        // it must come back with the same session id.
        assertEquals(user.sessionId, graph.userManagerRepository().getUser()?.sessionId)
    }

    @Test
    fun wrongPasswordGivesTheBackendsCodeAndNoUser() {
        val result = AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "wrong"))

        // A refused login comes back as an ApiCodedError that carries the backend's code.
        assertTrue(result is ApiError.ApiCodedError)
        assertEquals("invalid_credentials", result.code)
        // No user is set after the failure, so isLoggedIn stays false.
        assertFalse(graph.authenticationUseCase().isLoggedIn())
    }

    @Test
    fun expiredSessionIsRenewedBySilentLoginAndTheCallRetried() {
        val first = (AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234")).data as User).sessionId
        backend.Backend.state.sessions.clear() // the server forgets the session

        // The address list needs a session, and the backend no longer knows the old one; the list
        // only arrives if the app logs in again and repeats the call.
        val addresses = AppGraph.await(AppGraph.provided<com.bribenor.domain.usecase.address.AddressUseCase>("provideAddressUseCaseProvider").getAddressList())

        assertTrue(addresses.isNotEmpty())
        // A different session id shows that a new login happened.
        assertNotEquals(first, graph.userManagerRepository().getUser()?.sessionId)
    }
}
