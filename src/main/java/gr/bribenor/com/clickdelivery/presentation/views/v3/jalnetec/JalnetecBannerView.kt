/*
 * Abstract banner view that shows a countdown. Subclasses supply the animation, timer text and
 * background views, and setDataModel wires them up. setDataModel starts the animation, picks a
 * background drawable from the remote-config palette and the component type, installs a fresh
 * events receiver and sets a click handler. Timer ticks from the receiver update the timer text,
 * and the finish event asks the stored callbacks to hide the banner. Listening starts when the
 * source is set and again on window attach, and stops on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.component.ComponentType
import app.lottie.LottieResources
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import jalnetec.JalnetecEventsConsumer
import jalnetec.JalnetecEventsReceiver
import jalnetec.JalnetecEventsSource

abstract class JalnetecBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TooltipProvider, JalnetecEventsConsumer {
    /**
     * Subclasses provide these from their own layouts. Each may be null, and then the safe calls
     * skip the step that uses it.
     */
    abstract val jalnetecLottie: AnimatedAssetView?
    abstract val timerTextView: TextView?
    abstract val backgroundView: ImageView?

    private var jalnetecEventsSource: JalnetecEventsSource? = null
    private var jalnetecCallbacks: JalnetecComponentView.JalnetecCallbacks? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes listening after the view returns to a window, pairing with the stop in
        // onDetachedFromWindow.
        jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jalnetecEventsSource?.stopListeningForJalnetecEvents()
    }

    /**
     * Hiding is delegated to the callbacks passed to setDataModel; the view does not remove
     * itself.
     */
    override fun onJalnetecTimerFinished() {
        jalnetecCallbacks?.hideJalnetec()
    }

    override fun onJalnetecTimerTick(remainingTimeMillis: Long) {
        setRemainingTime(remainingTimeMillis)
    }

    /**
     * Each call replaces the stored callbacks and the events source, so rebinding swaps listeners
     * rather than adding more. A click reports only the model's uuid.
     */
    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?, jalnetecExpiredCallback: JalnetecComponentView.JalnetecCallbacks) {
        jalnetecCallbacks = jalnetecExpiredCallback
        jalnetecLottie?.apply {
            setAnimation(LottieResources.getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST())
            playAnimation()
        }
        setupSize(dataModel.type)
        // A new receiver is created on every bind, and setJalnetecEventsSource stops the previous
        // one.
        setJalnetecEventsSource(JalnetecEventsReceiver())
        singleClick {
            callbacks?.onClick(dataModel.uuid)
        }
    }

    private fun setJalnetecEventsSource(jalnetecEventsSource: JalnetecEventsSource?) {
        // Stops the old source before replacing it, so two sources never drive this view at once.
        this.jalnetecEventsSource?.apply {
            stopListeningForJalnetecEvents()
        }

        this.jalnetecEventsSource = jalnetecEventsSource
        // The consumer is registered before listening starts, so the first tick or finish event
        // already has a target.
        this.jalnetecEventsSource?.setJalnetecEventsConsumer(this)
        this.jalnetecEventsSource?.apply {
            startListeningForJalnetecEvents()
        }
    }

    private fun setRemainingTime(remainingTimeMillis: Long) {
        // AppUtils turns the raw millisecond count into minutes-and-seconds text.
        timerTextView?.text = AppUtils.formatMillisToMinutesSeconds(remainingTimeMillis)
    }

    private fun setupSize(type: ComponentType) {
        // Any palette other than CONTROL falls to the variation artwork.
        when (RemoteConfigFlags.instance.getJalnetecColorPalette()) {
            RemoteConfigFlags.JalnetecColorPalette.CONTROL -> {
                loadControlBannerBackground(type)
            }
            else -> {
                loadVariationBannerBackground(type)
            }
        }

    }

    private fun loadControlBannerBackground(type: ComponentType) {
        val drawable = when (type) {
            // EXPANDED and FULL_WIDTH_SMALL get the large artwork; every other type gets the small
            // one.
            ComponentType.EXPANDED, ComponentType.FULL_WIDTH_SMALL -> DrawableResources.ic_red_piniata_large
            else -> DrawableResources.ic_red_piniata_small
        }
        backgroundView?.setImageResource(drawable)
    }

    private fun loadVariationBannerBackground(type: ComponentType) {
        val drawable = when (type) {
            ComponentType.EXPANDED, ComponentType.FULL_WIDTH_SMALL -> DrawableResources.ic_qf_piniata_large
            else -> DrawableResources.ic_qf_piniata_small
        }
        backgroundView?.setImageResource(drawable)
    }

    /**
     * The uuid, parent and tooltip are passed on to ComponentDataModel. In this class only uuid
     * and type are read; the image URLs and title are carried but not used here.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val imageStandardUrl: String?,
        val imageExpandedUrl: String?,
        val imageFullWidthUrl: String?,
        val imageFullWidthSmallUrl: String?,
        val title: String,
        var type: ComponentType
    ) : ComponentDataModel(uuid, parent, tooltip)
}
