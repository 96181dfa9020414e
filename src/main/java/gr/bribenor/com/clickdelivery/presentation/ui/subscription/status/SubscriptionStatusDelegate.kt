/*
 * Connects the subscription status screen's view callbacks to its presenter and opens the
 * follow-up screens over the hosting fragment. The status callbacks (created, cancelled, cancel,
 * cancel confirmed) are passed straight to the presenter. Because the presenter may be null, each
 * of those calls does nothing when it is null. The two cancel screens, and any other fragment, go
 * through openFragment, so they all get the same back stack and transition handling.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import attachment.ActivityAttachment
import com.bribenor.domain.model.component.SubscriptionComponent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment
import subscription.SubscriptionInfo
import transition.TransitionType

/**
 * Keeps the fragment through ActivityAttachment, so openFragment works only while that reference
 * resolves to a fragment whose activity is a BaseActivity.
 */
class SubscriptionStatusDelegate (
    baseFragment: Fragment,
    private val presenter: SubscriptionStatusPresenterContract?,
) : ActivityAttachment<Fragment>(baseFragment),
    SubscriptionStatusView,
    DefaultLifecycleObserver {

    /**
     * These lifecycle overrides only call the DefaultLifecycleObserver defaults and add no
     * behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onSubscriptionCreated(subscription: SubscriptionInfo?) {
        presenter?.onSubscriptionCreated(subscription)
    }

    override fun onSubscriptionCancelled() {
        presenter?.onSubscriptionCancelled()
    }

    /**
     * The view-side name differs from the presenter method: cancelSubscription reaches
     * presenter.onSubscriptionCancel.
     */
    override fun cancelSubscription() {
        presenter?.onSubscriptionCancel()
    }

    override fun onSubscriptionCancelConfirmed() {
        presenter?.onSubscriptionCancelConfirmed()
    }

    /**
     * The end date is passed as already formatted text to the success screen.
     */
    override fun openSubscriptionCancelSuccess(subscriptionEndDate: String) {
        openFragment(
            SubscriptionCancelSuccessComposeFragment.newInstance(
                subscriptionEndDate,
            ),
        )
    }

    /**
     * The reasons list and type string go unchanged to the submit screen's factory.
     */
    override fun openSubscriptionCancelSubmit(reasons: List<SubscriptionComponent.CancellationReason>, subscriptionType: String) {
        openFragment(
            SubscriptionCancelSubmitComposeFragment.newInstance(
                reasons,
                subscriptionType,
            ),
        )
    }

    /**
     * Adds the screen over this one, on the back stack, with a bottom-to-top transition. Nothing happens if
     * reference is not a Fragment attached to a BaseActivity.
     */
    fun openFragment(fragment: Fragment) {
        (reference as? Fragment)
            ?.activity
            ?.let { it as? BaseActivity<*> }
            ?.openFragment(
                fragment = fragment,
                isReplacable = true,
                shouldAddToBackstack = true,
                transitionType = TransitionType.BOTTOM_TO_TOP,
            )
    }
}
