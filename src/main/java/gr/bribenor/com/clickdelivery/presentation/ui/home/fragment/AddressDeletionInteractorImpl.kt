/*
 * Runs address deletion on the IO scheduler and posts screen tracking events to the event bus,
 * both tagged with the "user_addresses" screen name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEventParams
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeParams
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class AddressDeletionInteractorImpl(
    private val addressUseCase: AddressUseCase,
    private val eventBus: EventBus
) : AddressDeletionInteractor {

    override fun deleteAddress(address: DomainAddress): Single<DomainAddress> {
        // The mapper turns a false or missing result into an error, so subscribers see success
        // only when the response confirms the deletion.
        return addressUseCase.deleteAddress(address.id)
            .subscribeOn(Schedulers.io())
            .flatMap(AddressDeleteResultMapper(address))
    }

    override fun postOnAddressDeleteClicked() {
        // The click posts ScreenTypeParams, while the deleted event posts ScreenTypeEventParams.
        eventBus.post(ScreenTypeParams("user_addresses"))
    }

    override fun postOnAddressDeletedEvent() {
        eventBus.post(ScreenTypeEventParams("user_addresses"))
    }
}
