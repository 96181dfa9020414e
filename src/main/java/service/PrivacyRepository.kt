package service

import gr.bribenor.com.clickdelivery.data.model.request.PrivacyOptinRequest
import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyResponse
import io.reactivex.rxjava3.core.Single

/**
 * The user's privacy (data opt-in) profile: read it, or send new choices and get the profile back.
 * Implemented by data.repository.PrivacyRepository.
 */
interface PrivacyRepository {
    fun getPrivacyProfile(): Single<UserPrivacyResponse>

    fun setPrivacyProfile(dataRequest: PrivacyOptinRequest): Single<UserPrivacyResponse>
}
