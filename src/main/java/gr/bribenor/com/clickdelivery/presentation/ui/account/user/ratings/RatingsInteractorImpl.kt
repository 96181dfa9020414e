/*
 * Forwards each ratings page request unchanged to the ratings use case and returns its Single, so
 * the caller chooses the threads; detach only runs the inherited behaviour.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import com.bribenor.domain.model.rating.DomainRating
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import io.reactivex.rxjava3.core.Single
import app.domain.result.ApiError

class RatingsInteractorImpl constructor(
    private val ratingsUseCase: RatingsUseCase
) : RatingsInteractor{

    override fun getRatings(limit: Int, offset: Int): Single<ApiError> = ratingsUseCase.getRatings(limit, offset)

    override fun detach() {
        super.detach()
    }
}
