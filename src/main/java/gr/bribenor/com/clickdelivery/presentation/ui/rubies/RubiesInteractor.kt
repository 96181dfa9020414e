/*
 * Implements RubiesInfoInteractor by delegating to two use cases. Rubies info comes from
 * LoyaltyUseCase, and clearing the address sets the cart's selected address to null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LoyaltyUseCase
import io.reactivex.rxjava3.core.Single
import app.rubies2.ShopRubiesInfo

class RubiesInteractor(
    private val loyaltyUseCase: LoyaltyUseCase,
    private val cartUseCase: CartUseCase
) : RubiesInfoInteractor {

    override fun clearSelectedAddress() {
        cartUseCase.setSelectedAddress(null)
    }

    override fun detach() {
        // Forwards explicitly to the RubiesInfoInteractor default implementation.
        super<RubiesInfoInteractor>.detach()
    }

    override fun getRubiesInfo(): Single<List<ShopRubiesInfo>> = loyaltyUseCase.getRubiesInfo()
}
