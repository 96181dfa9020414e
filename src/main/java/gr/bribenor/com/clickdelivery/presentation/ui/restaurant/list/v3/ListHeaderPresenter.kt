/*
 * Presenter that puts the interactor's header model at the top of the component list and loads the
 * navigation button shown in that header. loadNavigationButton subscribes to the interactor's
 * header-components Single and registers event data when the payload is an OfferComponent. It then
 * switches to the main thread and sends a NavigationButton to the view when the payload is a
 * ButtonNavigationComponent. The subscription is held in compositeDisposable, and filtersIndex
 * returns 1, one past the index where the header is inserted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import app.tracing.TraceHandler
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import app.component.ButtonNavigationComponent
import app.component.OfferComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class ListHeaderPresenter(interactor: DefaultHeaderInteractor, performanceTracker: TraceHandler) :
    BaseShopListPresenter(interactor, performanceTracker) {

    override fun addHeaderIfNeeded(components: MutableList<ComponentDataModel>) {
        (interactor as HeaderListInteractor).headerDataModel?.let {
            // Index 0 puts the header ahead of every other component; nothing is added when the
            // model is null.
            components.add(0, it)
        }
    }

    /**
     * Overrides the base tracking with no action, so this presenter reports nothing for its
     * components.
     */
    override fun handleTracking(components: List<ComponentDataModel>) {

    }

    override fun loadNavigationButton() {
        // A null Single means there is no button to load.
        val headerData = (interactor as HeaderListInteractor).navigationHeaderComponents ?: return

        headerData
            .flatMap { resource ->
                // Add the possible event data that are included in components
                val offerComponent = (resource.data as OfferComponent?)
                offerComponent?.let { view?.delegateForViewCallbacks?.addEventsForComponent(it) }
                // Passes the resource on unchanged, so the subscriber gets the same payload.
                Single.just(resource)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { data ->
                    val navBtn = data.data as? ButtonNavigationComponent
                    navBtn?.let {
                        val navBtnModel = NavigationButton(
                            uuid = it.uuid,
                            title = it.title,
                            titleFloating = it.titleFloating,
                            icon = it.icon
                        )
                        // If the view is detached and null, the update is skipped.
                        view?.updateHeaderNavigationButton(navBtnModel)
                    }
                },
                onError = { Timber.e(it, "Could not load navigation header components") }
            ).addTo(compositeDisposable)
    }

    override val filtersIndex: Int get() = 1

}
