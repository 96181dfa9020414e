/*
 * Each test logs in as the seed user and acts through the app's use cases. It then reads the
 * "verified" flag straight from the backend's stored user, so the check looks at the server's
 * record and not at the app's copy.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.di2.JalnetecApi
import app.domain.result.ApiError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account screens' rules for the phone number's verification, through the app's use cases against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private val graph = AppGraph.component() as JalnetecApi
    /**
     * A getter, so each read goes to the user currently held in Backend.state under id 1; the !!
     * fails the test if that user is absent.
     */
    private val seedUser get() = backend.Backend.state.users[1L]!!

    /**
     * Stopping the backend after each test means the next test starts with fresh server state.
     */
    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun aWrongOtpLeavesTheNumberUnverifiedAndTheRightOneVerifiesIt() {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        // Set to false first, so the test starts from an unverified number whatever the seed data
        // holds.
        seedUser.addProperty("verified", false)
        AppGraph.await(graph.authenticationUseCase().triggerOTP())

        // A wrong code comes back as an ApiCodedError and must not change the flag.
        assertTrue(AppGraph.await(graph.authenticationUseCase().verifyOTP("0000")) is ApiError.ApiCodedError)
        assertEquals(false, seedUser.get("verified").asBoolean)
        // This is the code the backend accepts; after it the flag is true.
        AppGraph.await(graph.authenticationUseCase().verifyOTP("1234"))
        assertEquals(true, seedUser.get("verified").asBoolean)
    }

    @Test
    fun aProfileSaveKeepsTheNumberVerifiedUnlessTheNumberChanges() {
        AppGraph.await(graph.authenticationUseCase().login("demo@example.com", "demo1234"))
        // The current number is read from the server, so the first save below sends it unchanged.
        val number = seedUser.get("cellphone").asString

        // Saving with the same number must leave the flag as it was.
        AppGraph.await(graph.userUseCase().updateUser("Demo", "User", number))
        assertEquals(true, seedUser.get("verified").asBoolean)
        // A new number clears the flag until it is verified again.
        AppGraph.await(graph.userUseCase().updateUser("Demo", "User", "6900000002"))
        assertEquals(false, seedUser.get("verified").asBoolean)
    }
}
