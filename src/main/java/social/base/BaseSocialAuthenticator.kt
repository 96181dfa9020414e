/*
 * Defines the contract for social-login providers bound to a BaseActivity through
 * ActivityAttachment: subclasses supply an async login returning a result and an async logout.
 */
package social.base

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import com.bribenor.domain.model.user.social.DomainSocialActionResult
import attachment.ActivityAttachment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Base class for social media authentication.
 */
abstract class BaseSocialAuthenticator(baseActivity: BaseActivity<*>) : ActivityAttachment<BaseActivity<*>>(baseActivity) {

    abstract fun logInAsync(): Single<DomainSocialActionResult>

    abstract fun logOutAsync(): Completable
}
