/*
 * Shows a sheet that asks the user to accept or reject a jalnetec. It shows an animation, the shop
 * logo and the jalnetec tiers taken from its arguments. While the sheet is started, a countdown
 * text is refreshed from EventBus timer ticks. The accept button, the reject button and back press
 * all dismiss through onSafeDismiss. The sheet registers itself as its own BottomSheetListener, so
 * onBottomSheetDismiss passes the outcome to whichever listener setRejectJalnetecListener stored.
 * Build the sheet with newInstance so the arguments exist.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.confirmationBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import app.lottie.LottieResources
import app.theme3.ThemeHelper.getThemeColor
import app.binding.JalnetecConfirmationBottomSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.reject.JalnetecRejectListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JalnetecConfirmationBottomSheet :
    BaseBottomSheet2<JalnetecConfirmationBottomSheetBinding>(),
    BaseBottomSheet2.BottomSheetListener {

    /**
     * Always false, and the private setter means only this class could change it.
     */
    override var isHalfScreen: Boolean = false
        private set
    /**
     * Stays null until setRejectJalnetecListener is called; each callback uses a safe call, so
     * outcomes are silently dropped while it is null.
     */
    private var jalnetecResultCallBack: JalnetecRejectListener? = null

    override val shouldShowShadow: Boolean = true
    /**
     * 22 dp, converted to pixels once when the sheet is constructed.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)
    override val contentMatchParent: Boolean = true

    override fun inflate(inflater: LayoutInflater): JalnetecConfirmationBottomSheetBinding {
        return JalnetecConfirmationBottomSheetBinding.inflate(inflater)
    }

    /**
     * The timer text colour follows the remote jalnetecColorPalette flag: CONTROL takes the primary
     * attribute, any other value the secondary.
     */
    private fun configureTimerColorABTest() {
        context?.let { context ->
            val attr = if (RemoteConfigFlags.instance.getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
                AttrIds.colorJalnetecOnBackgroundPrimary
            } else {
                AttrIds.colorJalnetecOnBackgroundSecondary
            }
            binding?.jalnetecTimerTextView?.setTextColor(context.getThemeColor(attr))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lottieAnimationView?.apply {
            // The animation is set in a posted block, so it runs after the view is attached.
            post {
                setAnimation(LottieResources.getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND())
            }
        }
        configureTimerColorABTest()
        binding?.acceptButton?.setOnClickListener {
            // This is the only path that passes ACCEPT, so it is the only path that
            // onBottomSheetDismiss reports as an accept.
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
        binding?.rejectButton?.setOnClickListener {
            // Called with no explicit state; any state other than ACCEPT is reported as a reject.
            onSafeDismiss()
        }
        binding?.tiersView?.apply {
            // The parcelable is read inside a posted block, after layout. A missing jalnetec
            // argument leaves the tiers view unset.
            post {
                val jalnetec: Jalnetec? = arguments?.getParcelable(JALNETEC)
                jalnetec?.let { jalnetec ->
                    binding?.tiersView?.setDataModel(jalnetec.tiers)
                }
            }
        }
        binding?.logoImageView?.apply {
            // A null SHOP_LOGO argument is passed on unchanged to loadCircleImage.
            loadCircleImage(arguments?.getString(SHOP_LOGO))
        }
        // Routes dismissals of this sheet into its own onBottomSheetDismiss.
        setBottomSheetListener(this)
    }

    /**
     * ACCEPT calls onJalnetecAccepted. Every other dismiss state counts as a reject.
     * onJalnetecConfirmationDismiss always runs last, in both cases.
     */
    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        if (bottomSheetDismissState == BottomSheetDismissState.ACCEPT) {
            jalnetecResultCallBack?.onJalnetecAccepted()
        } else {
            jalnetecResultCallBack?.onJalnetecReject()
        }
        jalnetecResultCallBack?.onJalnetecConfirmationDismiss()
    }

    override fun onDialogBackPressed(): Boolean {
        onSafeDismiss()
        // Returning true consumes the back press, which then behaves like the reject button.
        return true
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so timer ticks only update
        // the text while the sheet is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        // Runs on every TimerTickEvent. If the binding is gone, the safe call skips the update.
        binding?.jalnetecTimerTextView?.text =
            getString(StringResourceIds.jalnetec_time_left, AppUtils.formatMillisToMinutesSeconds(event.millisLeft))
    }

    fun setRejectJalnetecListener(jalnetecResultCallBack: JalnetecRejectListener) {
        // Replaces any earlier listener. It is held only in this field and not in the arguments,
        // so a recreated sheet starts with no listener.
        this.jalnetecResultCallBack = jalnetecResultCallBack
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        private const val JALNETEC = "jalnetec"
        private const val SHOP_LOGO = "shop_logo"

        /**
         * Jalnetec and logo go into the arguments so they are restored with the fragment. shopLogo
         * may be null.
         */
        fun newInstance(jalnetec: Jalnetec, shopLogo: String?) =
            JalnetecConfirmationBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(JALNETEC, jalnetec)
                    putString(SHOP_LOGO, shopLogo)
                }
            }
    }
}
