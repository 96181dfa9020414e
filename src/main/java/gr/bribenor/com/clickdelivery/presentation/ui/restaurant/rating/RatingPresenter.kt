/*
 * Drives the shop ratings screen. It asks the interactor for a ratings page, moves the result to
 * the main thread and hands the ratings to the view as comment view models. The first page also
 * starts a second request for the static content views; after that request, the comments button is
 * enabled only when ratings exist. One ratings subscription is kept in ratingsDisposable and
 * registered with compositeDisposable, and the loading flag mirrors its lifetime so the view can
 * show progress and callers can query isLoading. ratingsVisible tracks the older-comments toggle.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import com.bribenor.domain.model.rating.DomainRating
import app.domain.shoprating.DomainShopRating
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper.toShopRatingViewModel
import timber.log.Timber

class RatingPresenter(interactor: RatingsPresenterImpl): BasePresenter2<RatingView2, RatingInteractor>(interactor), ShopRatingsPresenter {

    private var loading = false
    /**
     * Holds the current ratings request so that a new page request can cancel the previous one.
     */
    private var ratingsDisposable: Disposable? = null
    private var ratingsVisible = false

    /**
     * Handle loading the rating comments
     * @param ratings The list of [DomainRating] that were fetched
     */
    private fun handleComments(ratings: List<DomainRating>) {
        view?.updateComments(ratings.map(::toShopRatingViewModel))
    }

    /**
     * Handle the initial loading of the static views
     * and the placement of the comments button
     * @param domainRating The [DomainShopRating] that was fetched
     */
    private fun handleInitialViewSetup(domainRating: DomainShopRating) {
        interactor.getStaticViewModelsObservable(domainRating)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it, "Could not initialize ratings") },
                        onSuccess = {
                            view?.setupStaticContentViews(it)
                            view?.setupCommentsButton(domainRating.ratings.isNotEmpty())
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Begins to observe the changes of
     * a ratings page
     * @param initialLoad Boolean checking if it is the first
     * time we load ratings. This will also load any static views
     */
    private fun observeRatings(initialLoad: Boolean) {
        // Cancels any request still running, so at most one ratings page is in flight and a
        // cancelled page never reaches the view.
        ratingsDisposable?.dispose()
        ratingsDisposable = interactor.getRatingsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loading = true
                    view?.isLoading(loading)
                }
                .doAfterTerminate {
                    // doAfterTerminate runs after either onSuccess or onError, so the loading
                    // state is cleared whether the request succeeds or fails.
                    loading = false
                    view?.isLoading(loading)
                }
                .subscribeBy(
                        onError = { Timber.e(it, "Could not get restaurant ratings") },
                        onSuccess = {
                            (it.data as? DomainShopRating)?.let { domainRating ->
                                if (initialLoad) {
                                    handleInitialViewSetup(domainRating)
                                }
                                handleComments(domainRating.ratings)
                            }
                        }
                )

        ratingsDisposable?.let(compositeDisposable::add)
    }

    override fun init(initialLoad: Boolean) {
        interactor.init(initialLoad)
        view?.initView(interactor.isOwnDelivery())
        // Passes true, so the static content views are requested together with the first page.
        observeRatings(true)
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun onLoadMoreRatings() {
        observeRatings(false)
    }

    override fun onRateLastOrderClicked() {
        // Nothing is shown when the interactor has no review info.
        interactor.getReviewInfo()?.let { view?.onRateLastOrder(it) }
    }

    override fun onShowCommentsClicked() {
        if (ratingsVisible) {
            view?.hideOlderComments()
        } else {
            view?.showOlderComments()
        }
        // The event carries the new visibility, computed before the flag is flipped on the next
        // line.
        interactor.postCommentsEvent(!ratingsVisible)
        ratingsVisible = !ratingsVisible
    }
}
