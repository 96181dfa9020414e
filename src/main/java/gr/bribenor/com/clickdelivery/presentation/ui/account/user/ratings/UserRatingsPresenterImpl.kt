/*
 * Loads the user's ratings in pages: each call asks the interactor for up to 50 items from the
 * current offset, runs the request on the io scheduler and hands results to the view on the main
 * thread. The presenter keeps the paging state and moves it forward only when a page succeeds. A
 * reset disposes any request in flight and starts again from offset zero. Each subscription is
 * added to the base composite disposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import com.bribenor.domain.model.rating.DomainRating
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class UserRatingsPresenterImpl constructor(
    interactor: RatingsInteractorImpl
) : UserRatingsPresenter, BasePresenter2<UserRatingsView, RatingsInteractorImpl>(interactor) {

    /**
     * Blocks overlapping requests; it is cleared on success and on error, so a failed page can be
     * retried at the same offset.
     */
    private var isFetching: Boolean = false
    private var fetchDisposable: Disposable? = null
    private var offset = 0
    private var hasMoreToLoad = true

    private fun resetRequestParams() {
        isFetching = false
        hasMoreToLoad = true
        offset = 0
    }

    override fun onLoadMoreRatings(reset: Boolean) {
        if (reset) {
            // Disposing first stops a late response from the old request from adding rows after
            // the reset or clearing isFetching for the new request.
            fetchDisposable?.dispose()
            resetRequestParams()
        }
        if (!isFetching && hasMoreToLoad) {
            isFetching = true
            fetchDisposable = (interactor as RatingsInteractor)
                .getRatings(PAGE_LIMIT, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { (view as UserRatingsView?)?.showLoading() }
                .doAfterTerminate { (view as UserRatingsView?)?.dismissLoading() }
                .subscribeBy(
                    onError =
                    {
                        Timber.d(it)
                        (view as UserRatingsView?)?.onFetchUserRatingError()
                        isFetching = false
                    },
                    onSuccess = {
                        if (it.data != null) {
                            offset += (it.data as List<*>).size
                            // A short page ends paging: with the limit of 50, a page of 50 keeps
                            // loading on, while a page of 12 moves the offset by 12 and sets
                            // hasMoreToLoad to false.
                            hasMoreToLoad = (it.data as List<*>).size >= PAGE_LIMIT
                            (view as UserRatingsView?)?.showUserRatings(it.data as List<DomainRating>,
                                hasMoreToLoad
                            )
                        } else {
                            (view as UserRatingsView?)?.onFetchUserRatingError()
                        }
                        isFetching = false
                    }
                ).addTo(compositeDisposable)
        }
    }

    companion object {
        private const val PAGE_LIMIT: Int = 50
    }
}
