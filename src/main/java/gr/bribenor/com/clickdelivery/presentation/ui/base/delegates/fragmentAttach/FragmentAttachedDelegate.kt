/*
 * Passes each fragment given to triggerFragmentAttached on to the subscribers of
 * fragmentAttachedObservable. It observes the activity lifecycle, and on ON_DESTROY it detaches
 * and stops observing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.fragmentAttach

import attachment.ActivityAttachment as BaseDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

class FragmentAttachedDelegate(activity: BaseActivity<*>) : BaseDelegate<BaseActivity<*>>(activity),
    LifecycleObserver {

    /**
     * A PublishProcessor delivers only to current subscribers and replays nothing. A subscriber
     * that has not requested items receives a MissingBackpressureException instead.
     */
    private val processor: PublishProcessor<Fragment> = PublishProcessor.create()

    val fragmentAttachedObservable: Flowable<Fragment>
        get() = processor

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        detach()
    }

    override fun detach() {
        super.detach()
        reference?.lifecycle?.removeObserver(this)
    }

    fun triggerFragmentAttached(fragment: Fragment) {
        processor.onNext(fragment)
    }
}
