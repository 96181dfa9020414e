/*
 * Loads the subscription success components for the presenter. It first reads the current cart, or
 * an empty Optional when cartUseCase.cart() returns null. It then requests the components from
 * UserUseCase with that cart and the selected address's coordinates.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import app.domain.result.ApiError
import app.domain.shop.Optional
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SubscriptionSuccessInteractorImpl @Inject constructor(
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
) : SubscriptionSuccessInteractor {

    override fun getComponents(): Single<ApiError> {
        // Falls back to an empty cart when no cart source is available
        val cartOptionalSingle = cartUseCase
            .cart()
            ?.map(CartOptionalMapper)
            ?: Single.just(Optional.justNull<Cart>())
        return cartOptionalSingle
            .flatMap {
                // Read only after the cart Single emits. A missing selected address sends null lat
                // and lng, and an empty Optional sends a null cart.
                val selectedAddress = cartUseCase.selectedAddress()
                userUseCase.getSubscriptionSuccessComponents(
                    lat = selectedAddress?.latitude,
                    lng = selectedAddress?.longitude,
                    cart = it.value as Cart?,
                )
            }
    }
}
