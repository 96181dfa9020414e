/*
 * Shows at most one button-state snack view at a time, plus a separate maximum-quantity alert.
 * handleTargetEvents() is the entry point. It passes an ActionButton to a helper chosen by button
 * type, and every text or banner path ends in a call to the container's showSnackBar extension.
 * Two public flags hold the shared state: isShowingSnackView makes new target events get dropped
 * until the current view's onDismiss runs, and isMaxQuantityAlertVisible gates the alert. Only a
 * WeakReference to the last shown view is kept, so this controller does not keep that view from
 * being garbage collected.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import app.component.DynamicBannerComponent
import app.component.OfferComponent
import app.component.UiState
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState.ActionButton
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState.ButtonType
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import app.theme3.ThemeHelper

class SnackBarController {
    /**
     * Replaced by every show, the maximum-quantity alert included. Once the view has been
     * collected, get() returns null and tryDismissSnackView hides nothing.
     */
    private var snackViewWeakReference: WeakReference<SnackView>? = null
    /**
     * Set to true just before a snack view is shown, and back to false only through that view's
     * onDismiss callback. While it is true, target events are dropped, not queued.
     */
    var isShowingSnackView: Boolean = false
    /**
     * Set when the maximum-quantity alert is shown. It is cleared by the alert's onDismiss
     * callback and also by tryDismissSnackView.
     */
    var isMaxQuantityAlertVisible: Boolean = false

    private fun handleTargetActionState(
        actionState: ActionButton,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View?
    ) {
        // SUCCESS, ERROR and INFO show the action's text; DYNAMIC_BANNER shows its component
        // instead.
        when (actionState.type) {
            ButtonType.SUCCESS -> showSuccessSnackViewWithText(
                text = actionState.text,
                messageContainer = messageContainer,
                context = context,
                animationDuration = animationDuration,
                anchorView = anchorView,
                snackViewAction = actionState.action,
                snackViewOnClickAction = actionState.onClick

            )

            ButtonType.ERROR -> showErrorSnackViewWithText(
                text = actionState.text,
                messageContainer = messageContainer,
                context = context,
                animationDuration = animationDuration,
                anchorView = anchorView,
                snackViewAction = actionState.action,
                snackViewOnClickAction = actionState.onClick
            )

            ButtonType.INFO -> showInfoSnackViewWithText(
                text = actionState.text,
                messageContainer = messageContainer,
                context = context,
                animationDuration = animationDuration,
                anchorView = anchorView,
                snackViewAction = actionState.action,
                snackViewOnClickAction = actionState.onClick
            )

            ButtonType.DYNAMIC_BANNER -> showSnackViewWithDynamicBanner(
                component = actionState.component,
                messageContainer = messageContainer,
                context = context,
                animationDuration = animationDuration,
                anchorView = anchorView,
                snackViewAction = actionState.action,
                snackViewOnClickAction = actionState.onClick
            )
        }
        // The event is posted to the default EventBus after the show attempt, even when nothing
        // was displayed because context or container was null or the banner component did not
        // match.
        actionState.event?.let { EventBus.getDefault().post(it) }
    }

    private fun showErrorSnackViewWithText(
        text: ViewText?,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View?,
        snackViewAction: String? = null,
        snackViewOnClickAction: (String) -> Unit = {}
    ) {
        // Error styling is red text on the main background. Both values are theme attribute ids,
        // resolved later in showSnackViewWithText.
        showSnackViewWithText(
            text = text,
            messageTextColor = AttrIds.colorTextRed,
            backgroundColorResId = AttrIds.colorMainBackground,
            outcome = UiState.Outcome.ErrorOutcome,
            messageContainer = messageContainer,
            context = context,
            animationDuration = animationDuration,
            anchorView = anchorView,
            snackViewAction = snackViewAction,
            snackViewOnClickAction = snackViewOnClickAction
        )
    }

    private fun showInfoSnackViewWithText(
        text: ViewText?,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View?,
        snackViewAction: String? = null,
        snackViewOnClickAction: (String) -> Unit = {}
    ) {
        // Info styling differs from error styling only in the text colour attribute and the
        // outcome passed to showSnackBar.
        showSnackViewWithText(
            text = text,
            messageTextColor = AttrIds.colorTextPrimary,
            backgroundColorResId = AttrIds.colorMainBackground,
            outcome = UiState.Outcome.InfoOutcome,
            messageContainer = messageContainer,
            context = context,
            animationDuration = animationDuration,
            anchorView = anchorView,
            snackViewAction = snackViewAction,
            snackViewOnClickAction = snackViewOnClickAction
        )
    }

    private fun showSnackViewWithDynamicBanner(
        component: OfferComponent?,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View?,
        snackViewAction: String? = null,
        snackViewOnClickAction: (String) -> Unit = {}
    ) {
        // A null component, or any OfferComponent that is not a DynamicBannerComponent, shows
        // nothing and leaves isShowingSnackView unchanged.
        if (component is DynamicBannerComponent) {
            val bannerState = UiState.BannerState.Banner(component)

            showSnackViewWithDynamicComponent(
                component = bannerState,
                messageContainer = messageContainer,
                context = context,
                animationDuration = animationDuration,
                anchorView = anchorView,
                snackViewAction = snackViewAction,
                snackViewOnClickAction = snackViewOnClickAction
            )
        }
    }

    private fun showSnackViewWithDynamicComponent(
        component: UiState,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View? = null,
        snackViewAction: String? = null,
        snackViewOnClickAction: (String) -> Unit = {}
    ) {
        // Without a context or a container, nothing is shown and the showing flag stays unchanged.
        context ?: return
        messageContainer ?: return

        // The flag is set before the previous view is hidden, and the hide happens before the
        // reference is overwritten. If the order were reversed, the old view would be lost and
        // could not be hidden.
        isShowingSnackView = true
        tryDismissSnackView()

        // The onDismiss callback clears the flag, which lets the next target event show.
        snackViewWeakReference = messageContainer?.showSnackBar(
            snackType = component,
            snackAnchorView = anchorView,
            snackVisibilityDuration = animationDuration,
            action = snackViewAction,
            onClick = snackViewOnClickAction,
            onDismiss = { isShowingSnackView = false }
        )
    }

    /**
     * Colours arrive as theme attribute ids and are resolved with ThemeHelper.getThemeColor
     * against the given context. A null id passes a null colour to showSnackBar.
     */
    private fun showSnackViewWithText(
        text: ViewText?,
        @AttrRes messageTextColor: Int? = null,
        @AttrRes backgroundColorResId: Int? = null,
        outcome: UiState,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View? = null,
        snackViewAction: String? = null,
        snackViewOnClickAction: (String) -> Unit = {}
    ) {
        context ?: return
        messageContainer ?: return

        // This follows the same set-flag, hide-previous, then show order as
        // showSnackViewWithDynamicComponent.
        isShowingSnackView = true
        tryDismissSnackView()

        snackViewWeakReference = messageContainer?.showSnackBar(
            snackText = context.getStringText(text),
            snackTextTypeColor = messageTextColor?.let { with(ThemeHelper) { context.getThemeColor(it) } },
            snackBackgroundColor = backgroundColorResId?.let { with(ThemeHelper) { context.getThemeColor(it) } },
            snackType = outcome,
            snackAnchorView = anchorView,
            snackVisibilityDuration = animationDuration,
            action = snackViewAction,
            onClick = snackViewOnClickAction,
            onDismiss = { isShowingSnackView = false }
        )
    }

    private fun showSuccessSnackViewWithText(
        text: ViewText?,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int,
        anchorView: View?,
        snackViewAction: String? = null,
        snackViewOnClickAction: (String) -> Unit = {}
    ) {
        // No colour attributes are given, so both colours reach showSnackBar as null.
        showSnackViewWithText(
            text = text,
            outcome = UiState.Outcome.SuccessOutcome,
            messageContainer = messageContainer,
            context = context,
            animationDuration = animationDuration,
            anchorView = anchorView,
            snackViewAction = snackViewAction,
            snackViewOnClickAction = snackViewOnClickAction
        )
    }

    /**
     * Both an active snack view and ButtonState.None make this return without doing anything. Only
     * ActionButton values reach handleTargetActionState.
     */
    fun handleTargetEvents(
        targetAction: ButtonState,
        messegeContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int = 0,
        anchorView: View? = null
    ) {
        if (isShowingSnackView || targetAction == ButtonState.None) {
            return
        }

        when (targetAction) {
            is ActionButton -> {
                handleTargetActionState(targetAction, messegeContainer, context, animationDuration, anchorView)
            }

            ButtonState.None -> Unit
        }
    }

    fun onCartValidationMaximumQuantityEvent(
        text: ViewText?,
        messageContainer: ViewGroup?,
        context: Context?,
        animationDuration: Int = 0
    ) {
        // These checks return before the flag is set, so a missing text, context or container never
        // blocks a later alert. The alert is gated only by its own flag, not by isShowingSnackView,
        // and it shows without dismissing the current snack view first.
        if (text == null || isMaxQuantityAlertVisible || context == null || messageContainer == null) return
        isMaxQuantityAlertVisible = true

        // The alert has no anchor view or action. It overwrites the weak reference, so a later
        // tryDismissSnackView hides the alert rather than any snack view shown before it.
        snackViewWeakReference = messageContainer?.showSnackBar(
            snackText = context.getStringText(text),
            snackTextTypeColor = with(ThemeHelper) { context.getThemeColor(AttrIds.colorTextRed) },
            snackBackgroundColor = with(ThemeHelper) { context.getThemeColor(AttrIds.colorMainBackground) },
            snackType = UiState.Outcome.ErrorOutcome,
            snackVisibilityDuration = animationDuration,
            onDismiss = { isMaxQuantityAlertVisible = false }
        )
    }

    /**
     * This is also called before each new snack view. It only makes the view invisible and does
     * not remove it. It clears the alert flag at once but leaves isShowingSnackView as it is, so
     * that flag waits for the view's own onDismiss.
     */
    fun tryDismissSnackView() {
        snackViewWeakReference?.get()?.visibility = View.INVISIBLE
        isMaxQuantityAlertVisible = false
    }
}
