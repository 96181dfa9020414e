package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import app.rubies2.ShopRubiesInfo
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the rubies screen (RubiesInteractor). Written from its implementer.
 */
interface RubiesInfoInteractor : Interactor {
    fun clearSelectedAddress()
    fun getRubiesInfo(): Single<List<ShopRubiesInfo>>
}
