/*
 * Turns the sheet's component into list data models and pushes them to the view.
 * setupWithComponent wraps the input in a result, lets the view's delegate map it through a
 * Single, switches to the main thread and calls showComponents. The subscription is added to
 * compositeDisposable, so it ends when that container is disposed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import app.component.OfferComponent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.navigation.Command
import app.domain.result.ApiError as ApiResult
import state.ComponentListState
import timber.log.Timber

class ComponentListPresenter :
    BasePresenter2<ComponentListView, ComponentListState>(
        ComponentListState()
    ),
    ComponentListContract {

    /**
     * A null component still goes through the delegate, as a coded error "error_empty_data", so
     * the delegate decides what that maps to.
     */
    override fun setupWithComponent(component: OfferComponent?) {
        // A missing component is turned into an empty-data error result.
        Single.just(
            if (component != null) {
                ApiResult.ApiPayloadError(component)
            } else {
                ApiResult.ApiCodedError(code = "error_empty_data")
            }
        ).flatMap { result ->
            view?.delegateForViewCallbacks?.getComponentsDataModelObservable(result)
                ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not fetch components on Component List Drawer")
                },
                onSuccess = {
                    view?.showComponents(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Picks the ComponentListContract default explicitly, as Kotlin requires when supertypes
     * clash.
     */
    override fun overrideCommands(commands: List<Command>): List<Command> {
        return super<ComponentListContract>.overrideCommands(commands)
    }
}
