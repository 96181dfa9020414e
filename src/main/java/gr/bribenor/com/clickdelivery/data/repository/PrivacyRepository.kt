/*
 * Fetches and updates the user's privacy profile through NetworkPrivacyService. Both calls
 * subscribe on io and observe on ui, so callers receive UserPrivacyResponse on the ui scheduler.
 */
package gr.bribenor.com.clickdelivery.data.repository

import gr.bribenor.com.clickdelivery.data.model.request.PrivacyOptinRequest
import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyResponse
import io.reactivex.rxjava3.core.Single
import network.NetworkPrivacyService
import app.scheduler.SchedulerProvider

class PrivacyRepository(
    private val service: NetworkPrivacyService,
    private val schedulerProvider: SchedulerProvider
) : service.PrivacyRepository {

    override fun getPrivacyProfile(): Single<UserPrivacyResponse> {
        return service.getPrivacyProfile()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * The opt-in request goes to the service unchanged, and the updated profile comes back as the
     * result.
     */
    override fun setPrivacyProfile(dataRequest: PrivacyOptinRequest): Single<UserPrivacyResponse> {
        return service.setPrivacyProfile(dataRequest)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }
}
