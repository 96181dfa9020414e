/*
 * Activity base that pairs a presenter with this view and ties Rx work to the activity lifetime.
 * The presenter must be set through setBasePresenter before onCreate, where it attaches. onDestroy
 * detaches it and clears all pending subscriptions. commandInvoker must be assigned before
 * executeCommands runs. postSafely runs a callback on the main thread after a delay and drops it
 * if the activity is destroyed first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base

import android.os.Bundle
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands.ComponentCommandsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.contact.ContactDelegate
import app.navigation.CommandsContextWrapper
import transition.TransitionType
import interactor.Interactor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit

abstract class BaseMvpActivity<VB : androidx.viewbinding.ViewBinding, V : MvpView, I : Interactor, T : BasePresenter> :
    BaseActivity<VB>(), MvpView {

    /**
     * Holds postSafely subscriptions and any a subclass adds through getCompositeDisposable.
     * Clearing it in onDestroy cancels callbacks that have not fired yet.
     */
    private val compositeDisposable = CompositeDisposable()

    private val commandConsumerDelegate = ComponentCommandsDelegate(this)
    /**
     * executeCommands throws UninitializedPropertyAccessException if called before this is
     * assigned.
     */
    lateinit var commandInvoker: CommandInvoker

    /**
     * Created on first access, not with the activity.
     */
    internal val contactDelegate by lazy { ContactDelegate(this) }

    var presenter: T? = null
        protected set

    open fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        commandInvoker.executeCommands(commandsContextWrapper)
    }

    protected fun getCompositeDisposable() = compositeDisposable

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Only a presenter set before this point is attached here; one set later is not attached
        // by onCreate.
        presenter?.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
        compositeDisposable.clear()
    }

    protected fun postSafely(
        callback: () -> Unit,
        delay: Long = 0,
        delayTimeUnit: TimeUnit = TimeUnit.SECONDS
    ) {
        run {
            // For example, postSafely(cb, 2) waits about two seconds and then runs cb on the main
            // thread. With the default delay of 0 the callback still runs asynchronously after the
            // thread hop.
            Completable.complete()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .delay(delay, delayTimeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { callback.invoke() }
                .doOnError { it -> Timber.e(it) }
                .subscribe()
                .addTo(compositeDisposable)
        }
    }

    public fun setBasePresenter(presenter: T) {
        // Overwrites any earlier presenter, unlike BaseMvpFragment, which keeps the first.
        this.presenter = presenter
    }
}
