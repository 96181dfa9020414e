/*
 * Hosts a bottom panel that inflates its own layout, then styles itself once during construction
 * with rounded top corners, padding, a Lottie animation, a timer text colour chosen by a
 * remote-config palette, and a delayed accessibility announcement. Callers then drive it only
 * through update(). update() sends each incoming state to a handler: Dismiss hides the panel,
 * ShowInfo shows it with an HTML description, UpdateTimer rewrites the remaining-time text, and
 * anything else leaves the panel as it is.
 */
package gr.bribenor.com.clickdelivery.presentation.views.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.binding.JalnetecBottomPanelBinding
import app.lottie.LottieResources
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.helper.AccessibilityEventHelper
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.clearDrawables
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import state.PinataState

class JalnetecBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block, so the layout is already inflated into this panel when
     * initView() reaches into the binding.
     */
    private val binding: JalnetecBottomPanelBinding =
        JalnetecBottomPanelBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    /**
     * Only the CONTROL palette gets the primary on-background colour. Every other palette value
     * falls to the else branch and gets the secondary colour.
     */
    private fun configureTimerTextColorAbTest() = when (RemoteConfigFlags.instance.getJalnetecColorPalette()) {
        RemoteConfigFlags.JalnetecColorPalette.CONTROL -> binding.jalnetecTimerTextView.setTextColor(
            with(ThemeHelper) { context.getThemeColor(AttrIds.colorJalnetecOnBackgroundPrimary) }
        )
        else -> binding.jalnetecTimerTextView.setTextColor(
            with(ThemeHelper) { context.getThemeColor(AttrIds.colorJalnetecOnBackgroundSecondary) }
        )
    }

    private fun handleNoneState() {
        visible(false)
    }

    /**
     * Makes the panel visible and renders the description text as legacy-mode HTML. The trailing
     * down-arrow and the panel's clickability both appear only while the maximum tier has not been
     * reached.
     */
    private fun handleShowInfoState(showModel: ViewJalnetecStateNew.ShowInfo) {
        context?.let { ctx ->
            visible(true)

            binding.jalnetecDescriptionTextView.apply {
                text = HtmlCompat.fromHtml(
                    ctx.getStringText(showModel.viewText),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    null)
                if (showModel.hasReachedMaximumTier) {
                    clearDrawables()
                } else {
                    // The arguments are start, top, end and bottom, and 0 means no drawable, so
                    // the arrow is drawn only at the end side.
                    setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        DrawableResources.ic_arrow_down_dark_12dp,
                        0)
                }
            }

            // This sets clickability on the panel itself, not on the description view, because it
            // sits outside the apply block.
            isClickable = !showModel.hasReachedMaximumTier
        }
    }

    /**
     * Only rewrites the timer text and never changes visibility, so a timer update on a hidden
     * panel stays hidden. The remaining milliseconds are formatted as minutes and seconds into the
     * jalnetec_time_left string.
     */
    private fun handleUpdateTimerState(updateTimerState: ViewJalnetecStateNew.UpdateTimer) {
        context?.let { ctx ->
            binding.jalnetecTimerTextView.text =
                ctx.getString(StringResourceIds.jalnetec_time_left, AppUtils.formatMillisToMinutesSeconds(updateTimerState.millisLeft))
        }
    }

    private fun initView() {
        // Takes the outline from the rounded-top background and clips to it, so children cannot
        // paint over the rounded corners.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true

        val padding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
        setPadding(padding, padding, padding, padding)
        background = ContextCompat.getDrawable(context, DrawableResources.bottom_sheet_rounded_top)

        binding.jalnetecAnimatedAssetView.let { lottieView ->
            lottieView.post {
                lottieView.setAnimation(LottieResources.getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND())
            }
        }

        configureTimerTextColorAbTest()
        // Runs once per panel instance, so the position announcement is scheduled when the panel
        // is created, not when it becomes visible.
        sendPositionalAnnouncementForAccessibility()
    }

    /*
     * Announces the panel's position to accessibility services after a delay.
     */
    private fun sendPositionalAnnouncementForAccessibility() {
        AccessibilityEventHelper.sendAccessibilityEvent(
            context,
            StringResourceIds.piniata_bottom_panel_position_accessibility,
            delay = PINIATA_BOTTOM_PANEL_POSITION_ANNOUNCEMENT_DELAY)
    }

    /**
     * Dismiss and Ignore are matched by equality and ShowInfo and UpdateTimer by type. A state
     * that matches none of the four checks falls through without changing the panel.
     */
    fun update(jalnetecStateModel: PinataState) {
        if (jalnetecStateModel == ViewJalnetecStateNew.Dismiss) {
            handleNoneState()
            return
        }

        if (jalnetecStateModel is ViewJalnetecStateNew.ShowInfo){
            handleShowInfoState(jalnetecStateModel)
            return
        }

        if (jalnetecStateModel is ViewJalnetecStateNew.UpdateTimer) {
            handleUpdateTimerState(jalnetecStateModel)
            return
        }

        if (jalnetecStateModel == ViewJalnetecStateNew.Ignore) {
            return
        }
    }

    companion object {
        /**
         * Passed as the delay argument when the position announcement is scheduled.
         */
        private const val PINIATA_BOTTOM_PANEL_POSITION_ANNOUNCEMENT_DELAY = 5000L
    }
}
