package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import app.domain.result.ApiError
import com.bribenor.domain.model.rating.DomainRating
import interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * One page of the user's ratings (RatingsInteractorImpl). Written from its implementer.
 */
interface RatingsInteractor : Interactor {
    fun getRatings(limit: Int, offset: Int): Single<ApiError>
}
