/*
 * Drives a small presenter subclass through attach, tracking one subscription, detach, and attach
 * again. A counting interactor records how often detach reaches it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import interactor.Interactor
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** BasePresenter2: attachView holds the view; detach drops it, detaches the interactor and clears the subscriptions. */
class BasePresenter2Test {

    /**
     * Counts detach calls, so the test can check that one presenter detach reaches the interactor
     * exactly once.
     */
    private class CountingInteractor : Interactor {
        var detached = 0
        override fun detach() { detached++ }
    }

    private class Presenter(interactor: CountingInteractor) : BasePresenter2<MvpView, CountingInteractor>(interactor) {
        /**
         * Exposes the protected compositeDisposable, so the test can register a subscription on
         * it.
         */
        fun track(d: Disposable) { compositeDisposable.add(d) }
    }

    @Test
    fun attachThenDetach() {
        val interactor = CountingInteractor()
        val presenter = Presenter(interactor)
        val view = object : MvpView {}
        val subscription = Disposable.empty()
        presenter.attachView(view)
        presenter.track(subscription)
        presenter.tag = "screen"
        assertSame(view, presenter.view)
        assertEquals("screen", presenter.tag)

        presenter.detach()
        assertNull(presenter.view)
        assertEquals(1, interactor.detached)
        // Detach disposes the subscriptions added before it.
        assertTrue(subscription.isDisposed)

        // clear, not dispose: a presenter attached again can still add subscriptions
        val later = Disposable.empty()
        presenter.attachView(view)
        presenter.track(later)
        // A subscription added after reattaching stays live. A disposed CompositeDisposable would
        // dispose it as soon as it was added.
        assertFalse(later.isDisposed)
    }
}
