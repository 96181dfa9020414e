/*
 * Presents a list of components in a drawer. setupWithComponent wraps the given component in an
 * ApiPayloadError, or a coded error "error_empty_data" when it is null, inside a Single. It then
 * asks the view's callback delegate to turn that into an adapter list and passes the list to
 * showComponents on the main thread. The subscription is added to the compositeDisposable
 * inherited from BasePresenter2.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.component.OfferComponent
import app.domain.result.ApiError
import state.ComponentListState
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListView
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListContract as ComponentDrawerContract
import timber.log.Timber

class ComponentListDrawer :
    BasePresenter2<ComponentListView, ComponentListState>(ComponentListState()),
    ComponentDrawerContract{

    override fun setupWithComponent(component: OfferComponent?) {
        val source = Single.just(
            component?.let { ApiError.ApiPayloadError(it) }
                ?: ApiError.ApiCodedError("error_empty_data")
        ).flatMap {
            // The lookup runs inside flatMap, so a missing view or delegate becomes an
            // IllegalStateException delivered to onError, where it is only logged, rather than
            // thrown at the call site.
            view?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
        }

        // Only delivery moves to the main thread; the upstream runs wherever the delegate's Single
        // runs.
        source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Timber.e(e, "Could not fetch components on Component List Drawer") },
                onSuccess = { adapterList ->
                    view?.showComponents(components = adapterList)
                }
            )
            .addTo(compositeDisposable)
    }
}
