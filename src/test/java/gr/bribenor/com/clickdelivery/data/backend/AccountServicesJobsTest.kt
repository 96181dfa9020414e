/*
 * Each test instance logs in as the seed user when it is constructed, then drives one account
 * service through a use case or a provided service. It checks results through AppGraph.await, or
 * through Result for suspending calls, and reads the state back through the same service. The last
 * test checks that the backend's own error code and message reach the caller unchanged.
 */
package gr.bribenor.com.clickdelivery.data.backend

import app.availability.DomainPayPalAccount
import app.di2.JalnetecApi
import app.domain.result.ApiError
import com.bribenor.domain.model.payments.DomainPaymentMethod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.PaymentMethodsService
import student.pass.StudentPass

/**
 * The account's services through App's use cases, logged in as the seed user, against the stand-in:
 * payment methods, the paid plan, the student pass, the help centre.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServicesJobsTest {
    /**
     * The login runs in the initializer, and JUnit builds a new instance for each test, so every
     * test starts logged in.
     */
    private val graph = (AppGraph.component() as JalnetecApi).also {
        AppGraph.await(it.authenticationUseCase().login("demo@example.com", "demo1234"))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aPayPalAccountIsLinkedWithItsNonceAndUnlinkedById() {
        // The service is looked up by its provider's name in the dependency graph.
        val payments = AppGraph.provided<PaymentMethodsService>("providePaymentsUseCaseProvider")
        // A local function, so each call fetches the list again from the backend and does not
        // reuse an earlier answer.
        fun accounts() = AppGraph.await(payments.getPayPalAccounts()).data as List<DomainPayPalAccount>

        assertEquals(true, AppGraph.await(payments.addPayPalAccountWithNonce("nonce-from-paypal")).data)
        val account = accounts().single()
        // The linked account takes the user's email and is stored as a vault account.
        assertEquals("demo@example.com" to true, account.email to account.isVault)

        assertEquals(true, AppGraph.await(payments.deletePayPalAccount(account.id)).data)
        // After deleting it by id, the list is empty, not null.
        assertEquals(emptyList<DomainPayPalAccount>(), accounts())
    }

    @Test
    fun aPlanTakenByCardIsActiveUntilCancelled() = runBlocking {
        val user = graph.userUseCase()
        // getOrThrow makes a failed Result fail the test with its exception; the !! requires the
        // answer to carry subscription info.
        val taken = user.createSubscriptionSuspend(DomainPaymentMethod.CREDIT_CARD, "card-token", null, "plus-monthly", null)
            .getOrThrow().subscriptionInfo!!
        assertEquals("plus-monthly" to true, taken.planType to taken.isUserSubscribed())

        assertEquals(true, user.cancelSubscription(listOf("too_expensive"), null).getOrThrow())
        // The first cancel returns true; the second returns false because no active plan is left.
        assertEquals(false, user.cancelSubscription(listOf("too_expensive"), null).getOrThrow()) // nothing left to cancel
    }

    @Test
    fun anAcademicIdVerifiesTheStudentPassUntilItIsRemoved() {
        val user = graph.userUseCase()
        fun pass() = AppGraph.await(user.getStudentPass()).data as StudentPass
        // The first university in the pass is used; identifiers.single() below requires that it
        // has exactly one identifier.
        val university = pass().universities.first()

        val sent = AppGraph.await(user.submitStudentPass(university.id, mapOf(university.identifiers.single().id!! to "201900012345")))
        // A null code means the backend accepted the id.
        assertEquals(null, sent.code)
        // After verification, the pass's subtitle shows the submitted id.
        assertEquals(true to "Academic id 201900012345", pass().let { it.verified to it.subtitle })

        AppGraph.await(user.deleteStudentPass())
        // After deleting the pass, a fresh fetch shows it unverified.
        assertEquals(false, pass().verified)
    }

    @Test
    fun theHelpCentreOpensOnThePageForTheOrderAsked() {
        // The params and header are what a caller passes; the backend builds the URL from them.
        val params = mapOf("view" to "order", "mode" to "rider_chat", "order_id" to "1234")
        val url = AppGraph.await(graph.configurationUseCase().getHelpCenterUrl("order", params, mapOf("X-core-version" to "10.2.0")))

        // The expected string fixes the query order, user first and view last, which is not the
        // order of the map, so the comparison depends on the order the backend answers with.
        assertEquals("http://127.0.0.1/help/order?user=1&mode=rider_chat&order_id=1234&view=order", url.data)
    }

    @Test
    fun theBackendsRefusalsReachTheScreensWithItsWords() = runBlocking {
        // Suspending calls report refusals as a failed Result whose exception message is the
        // backend's text; the other calls report them as an ApiError with code and message.
        val user = graph.userUseCase()
        // a plan the server does not sell
        assertEquals("No such plan", user.createSubscriptionSuspend(DomainPaymentMethod.CREDIT_CARD, "card-token", null, "gold-weekly", null)
            .exceptionOrNull()?.message)
        // an academic id of the wrong form
        val university = (AppGraph.await(user.getStudentPass()).data as StudentPass).universities.first()
        // A two-digit id is refused, and both the backend's code and its message must reach the
        // caller.
        val refused = AppGraph.await(user.submitStudentPass(university.id, mapOf("academic_id" to "12")))
        assertEquals("invalid_academic_id" to "The academic id has 12 digits", refused.code to refused.message)
    }
}
