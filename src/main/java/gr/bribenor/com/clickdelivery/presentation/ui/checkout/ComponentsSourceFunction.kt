/*
 * Turns an ApiError into the Single of component models that the view's callback delegate builds
 * for it, tagged with the presenter's tag. If the presenter has no view, or the view has no
 * delegate, apply throws IllegalStateException.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

internal class ComponentsSourceFunction(
    private val presenter: CheckoutPresenter
) : Function<ApiError, SingleSource<out List<ComponentDataModel>>> {

    override fun apply(errorData: ApiError): SingleSource<out List<ComponentDataModel>> {
        return (presenter.view?.delegateForViewCallbacks
            ?.getComponentsDataModelObservable(errorData, presenter.tag)
            ?: error("getDelegateForViewCallbacks is null"))
    }
}
