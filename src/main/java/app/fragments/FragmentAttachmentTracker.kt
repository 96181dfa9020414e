/*
 * Relays each fragment passed to triggerFragmentAttached to subscribers of a Flowable, for a
 * BaseActivity whose lifecycle it observes. It registers itself as an observer on construction,
 * and on ON_DESTROY it detaches and unregisters itself.
 */
package app.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import attachment.ActivityAttachment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

class FragmentAttachmentTracker(activity: BaseActivity<*>) : ActivityAttachment<BaseActivity<*>>(activity),
    LifecycleObserver {

    /**
     * A PublishProcessor delivers only fragments emitted after a subscriber joins; earlier ones
     * are not replayed.
     */
    private val processor = PublishProcessor.create<Fragment>()

    fun getFragmentAttachedObservable(): Flowable<Fragment> = processor

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        detach()
    }

    override fun detach() {
        super.detach()
        (reference as BaseActivity<*>?)?.lifecycle?.removeObserver(this)
    }

    fun triggerFragmentAttached(fragment: Fragment) {
        processor.onNext(fragment)
    }
}
