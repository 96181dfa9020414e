/*
 * Holds three variants of view data. The cart variant carries a product count, a price, a progress
 * target, button text and a stream of button states. The two payment variants carry only the
 * progress target and the button-state stream.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import io.reactivex.rxjava3.core.Observable

sealed class MapModel {
    data class ViewCartInfoMapModel(
        val productsCount: Int = 0,
        val cartInfoPrice: PriceInfo,
        val targetProgress: ProgressAction,
        val targetActionObservable: Observable<ButtonState>,
        val buttonText: ViewTextStringResource,
    ) : MapModel()

    data class GooglePayMapModel(
        val targetProgress: ProgressAction,
        val targetActionObservable: Observable<ButtonState>,
    ) : MapModel()

    data class RevolutMapModel(
        val targetProgress: ProgressAction,
        val targetActionObservable: Observable<ButtonState>,
    ) : MapModel()
}
