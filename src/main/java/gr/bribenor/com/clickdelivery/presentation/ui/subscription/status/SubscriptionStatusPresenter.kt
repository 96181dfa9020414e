/*
 * Drives the subscription status screen. It asks the interactor for server components, turns them
 * into view models through the view's components delegate, and then reads the interactor's cached
 * fields to fill the toolbar, the plan picker and the proceed button. init must come first, since
 * it sets the mode that every request and status check depends on. Each click and callback handler
 * reads cached fields and opens the matching sheet or confirmation only when every field it needs
 * is present; otherwise it does nothing. After a subscription is created or updated, the presenter
 * queues view commands that end with a Refresh trigger.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import com.bribenor.domain.model.component.SubscriptionComponent
import app.component.CardComponent
import app.component.ModalInfoComponent
import app.event.Events
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper.toViewModel
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import navigation.ComponentEvent
import app.navigation.DismissCommand
import app.navigation.InvokeComponentCommand
import app.navigation.TriggerCommand
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import timber.log.Timber
import java.util.UUID
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.screen.SubscriptionStatusView

class SubscriptionStatusPresenter(interactor: SubscriptionStatusInteractorImpl) :
    BasePresenter2<SubscriptionStatusView, SubscriptionStatusInteractor>(interactor),
    SubscriptionStatusPresenterContract, ComponentsDelegate.ComponentsPresenter {

    /**
     * Interactor init must come before loading, because the request reads the mode and event
     * origin that init stores.
     */
    override fun init(mode: SubscriptionType, eventOrigin: String?) {
        // set mode and event origin
        interactor.init(mode, eventOrigin)

        // init components
        loadComponents(true)
    }

    override fun loadComponents(initContent: Boolean, couponCode: String?) {
        interactor.getComponentsObservable(couponCode)
            .doOnSubscribe {
                // shimmer
                view?.showShimmerView()
            }
            .flatMap { serverResponse ->
                // unmodified flow
                val componentsDelegate = view?.delegateForViewCallbacks
                // A missing view or delegate throws here, and the onError branch turns that into
                // goBack.
                componentsDelegate?.getComponentsDataModelObservable(serverResponse)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.goBack()
                },
                onSuccess = { componentsDataModel ->
                    if (componentsDataModel.isEmpty()) {
                        // An empty model list closes the screen without hiding the shimmer or
                        // changing any other view state.
                        view?.goBack()
                        return@subscribeBy
                    }
                    // hide shimmer
                    view?.hideShimmerView()

                    // unmodified flow
                    view?.delegateForViewCallbacks?.setComponents(componentsDataModel)

                    // update custom fields
                    // navigation
                    view?.updateToolbar(interactor.navigation)

                    // plans btn
                    interactor.plans?.let { plans ->
                        if (plans.isNotEmpty()) {
                            // plans reflects the response just rendered, since the interactor
                            // caches it upstream of this flatMap; a null or empty list leaves the
                            // plan view untouched.
                            view?.updatePlans(plans)
                        }
                    }

                    // apply status related content
                    handleStatus()
                },
            )
            .addTo(compositeDisposable)
    }

    override fun onProceedClicked() {
        val plans = interactor.plans
        val status = interactor.status
        val tracking = interactor.tracking
        val translations = interactor.translations
        // All four fields must be loaded; if any is null, the click is ignored and no tracking
        // event is posted.
        if (plans != null && status != null && tracking != null && translations != null) {
            // Posted before the sheet opens, and it has an effect only in re-enrolment mode.
            interactor.postSubReEnrollmentEvent()
            view?.openPlanSelectionBottomSheet(
                plans,
                status,
                tracking,
                translations.planManagementTitle,
                translations.planManagementSubtitle,
                interactor.eventOrigin,
                interactor.subscriptionMode,
            )
        }
    }

    override fun onSubscriptionCancel() {
        val subscriptionType = interactor.tracking?.subscriptionType
        val subscriptionStatus = interactor.status?.value

        // Both values come from the cached component, so before a successful load the cancel
        // action does nothing.
        if (subscriptionType != null && subscriptionStatus != null) {
            view?.openSubscriptionCancelConfirmation(subscriptionType, subscriptionStatus)
        }
    }

    override fun onSubscriptionCancelConfirmed() {
        val cancellationReasons = interactor.cancellationReasons
        val subscriptionType = interactor.tracking?.subscriptionType

        if (cancellationReasons != null && subscriptionType != null) {
            view?.openSubscriptionCancelSubmit(cancellationReasons, subscriptionType)
        }
    }

    override fun onSubscriptionCancelled() {
        // Without an end date in tracking, no success screen is shown.
        interactor.tracking?.subscriptionEndDate?.let {
            view?.openSubscriptionCancelSuccess(it)
        }
    }

    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?) {
        // Existing subscribers changing plan get the update drawer instead of the enrolment
        // success screen, even when subscriptionInfo is null.
        if (interactor.status == SubscriptionComponent.SubscriptionStatus.SUBSCRIBER) {
            handleSubscriptionUpdateSuccess()
            return
        }

        // For non-subscribers, a null subscriptionInfo closes the screen instead of showing
        // success.
        subscriptionInfo?.let { info ->
            val title = interactor.translations?.successfulEnrolmentTitle ?: ""
            view?.openSubscriptionSuccess(title, info.planType, info.state)
        } ?: view?.goBack()
    }

    override fun onToolbarHeaderClicked() {
        // Only a navigation that has an action triggers the info command, tagged with this
        // presenter's tag; otherwise the click is ignored.
        interactor.navigation?.let { navigation ->
            navigation.action?.also { action ->
                view?.executeCommands(
                    CommandsContextWrapper(
                        tag,
                        listOf(TriggerCommand(listOf(), listOf(), Action.ShowInfoFromAction(action))),
                    ),
                )
            }
        }
    }

    /**
     * The server's init commands, or an empty list when the data is null, get a Refresh trigger
     * appended last, and the whole list is nested inside one DismissCommand.
     */
    override fun handleSubscriptionSuccess() {
        interactor.getSuccessComponentsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is shown on subscribe and dismissed after either success or error.
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.goBack()
                },
                onSuccess = { serverResponse ->
                    Timber.d("response $serverResponse")
                    val commands = (serverResponse.data as CardComponent?)?.initCommands?.toMutableList()
                        ?: mutableListOf()
                    commands.add(
                        TriggerCommand(null, null, Action.Refresh()),
                    )
                    view?.executeCommands(
                        CommandsContextWrapper(
                            null,
                            listOf(DismissCommand(commands, null)),
                        ),
                    )
                },
            )
            .addTo(compositeDisposable)
    }

    private fun handleSubscriptionUpdateSuccess() {
        // A fresh random id on each call gives every success drawer its own component identity.
        val uuid = UUID.randomUUID().toString()

        // component
        val drawerComp = ModalInfoComponent(
            uuid,
            null,
            Events(listOf(ComponentEvent.Visit())),
            listOf(),
            null,
            null,
            null,
            interactor.updateSuccessDrawerLottieUrl,
            null,
            interactor.translations?.successfulPlanUpdateDrawer?.title,
            interactor.translations?.successfulPlanUpdateDrawer?.subtitle,
            null,
            buttonLabelRes = R.string.subscription_plan_update_success_cta_button,
        )

        // command
        val modalCommand = InvokeComponentCommand(
            drawerComp,
            listOf(),
            listOf(),
        )

        // Follows the modal command in the list, so the view receives the drawer first and the
        // refresh second.
        val refreshCommand = TriggerCommand(null, null, Action.Refresh())

        view?.executeCommands(
            CommandsContextWrapper(
                null,
                listOf(
                    modalCommand,
                    refreshCommand,
                ),
            ),
        )
    }

    override fun overrideCommands(commands: List<Command>?): MutableList<Command> {
        // The qualified super picks the contract's implementation of overrideCommands from among
        // the inherited supertypes.
        return super<SubscriptionStatusPresenterContract>.overrideCommands(commands)
    }

    /**
     * SUBSCRIBER and CHURNING hide the proceed button. Any other status, including null before
     * loading, shows the button with the CTA text, which may itself be null.
     */
    private fun handleStatus() {
        // update proceed button
        if (interactor.status in listOf(
                SubscriptionComponent.SubscriptionStatus.SUBSCRIBER,
                SubscriptionComponent.SubscriptionStatus.CHURNING,
            )
        ) {
            // handle button visibility
            view?.updateProceedButton(false, null)
        } else {
            // handle button visibility and content
            val text = interactor.translations?.statusPageMainCta?.toViewModel()

            view?.updateProceedButton(true, text)
        }
    }
}
