/*
 * Each case hands the interactor an AddressUseCase built as a dynamic proxy. The proxy answers
 * only deleteAddress, with a fixed ApiError, and records every id it is asked to delete. The
 * checks cover what the returned Single emits or fails with for each server result, and which id
 * reached the use case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Deleting an address from the home address sheet: only a server answer of true counts as deleted. */
@RunWith(RobolectricTestRunner::class)
class AddressDeletionInteractorTest {

    /**
     * Filled by the proxy. JUnit builds a new test instance per test method, so ids never carry
     * over between tests.
     */
    private val deletedIds = mutableListOf<Long>()

    /** An AddressUseCase whose deleteAddress answers with the given server result; nothing else is called. */
    private fun useCase(result: ApiError): AddressUseCase =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddressUseCase::class.java)) { _, method, args ->
            if (method.name == "deleteAddress") { deletedIds += args[0] as Long; Single.just(result) }
            else throw UnsupportedOperationException(method.name)
        } as AddressUseCase

    @Test
    fun serverTrueEmitsTheDeletedAddress() {
        val address = DomainAddress(id = 42, street = "Main")
        // A freshly built EventBus keeps anything the interactor posts off the default bus.
        val deleted = AddressDeletionInteractorImpl(useCase(ApiError.ApiDataError(true)), EventBus.builder().build())
            .deleteAddress(address).blockingGet()
        assertSame(address, deleted)
        // Exactly one delete call was made, with the address's id 42.
        assertEquals(listOf(42L), deletedIds)
    }

    @Test
    fun serverFalseOrNoDataIsAnErrorNamingTheAddress() {
        // Both false and null count as failure; only a data value of true means deleted.
        for (result in listOf(ApiError.ApiDataError(false), ApiError.ApiDataError(null))) {
            val error = runCatching {
                AddressDeletionInteractorImpl(useCase(result), EventBus.builder().build())
                    .deleteAddress(DomainAddress(id = 7)).blockingGet()
            }.exceptionOrNull()
            // blockingGet rethrows the Single's error, so runCatching captures it. The message
            // must name id 7.
            assertTrue(error?.message.orEmpty().contains("Could not delete address with id: 7"))
        }
    }
}
