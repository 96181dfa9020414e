/*
 * Shows a timed promotional card made of a title, an optional subtitle, a tier view, a countdown
 * text, a Lottie animation and a nested list of shop components. setDataModel does all binding: it
 * stores the callbacks, applies theming chosen by a remote config flag, fills the texts, binds
 * tiers and shops, and then installs a new events receiver. That receiver calls back into this
 * view, which acts as its consumer: ticks rewrite the timer text, and the finish event calls
 * hideJalnetec. Listening follows window attachment. Tier clicks and clicks on the whole view both
 * report the data model's uuid to ComponentCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.model.models_from_main_project.JalnetecTier
import app.binding.JalnetecViewBinding
import jalnetec.JalnetecEventsConsumer
import jalnetec.JalnetecEventsReceiver
import jalnetec.JalnetecEventsSource
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.ShopCardItemAnimator
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.lottie.LottieResources
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

class JalnetecComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider, JalnetecEventsConsumer {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this
     * FrameLayout.
     */
    private val binding = JalnetecViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, setJalnetecShops returns at once and the shop list stays unbound.
     */
    private var callbacks: ComponentCallbacks? = null

    /**
     * Created on the first shop bind and reused after that; isInIdleState reads it.
     */
    private var componentsAdapter: ComponentsAdapter? = null

    private var jalnetecCallbacks: JalnetecCallbacks? = null

    /**
     * Replaced on every setDataModel; the previous source is stopped before the new one is stored.
     */
    private var jalnetecEventsSource: JalnetecEventsSource? = null

    private var uuid: String? = null

    /**
     * Only the CONTROL palette gets control theming; any other flag value falls through to the
     * variation theming.
     */
    private fun configureBackgroundABTest() =
        when (RemoteConfigFlags.instance.getJalnetecColorPalette()) {
            RemoteConfigFlags.JalnetecColorPalette.CONTROL -> setControlTheming()
            else -> setVariationTheming()
        }

    /**
     * Control look: primary Jalnetec background, a red timer pill and reversed primary text.
     */
    private fun setControlTheming() {
        binding.root.backgroundTintList =
            ColorStateList.valueOf(context.getThemeColor(AttrIds.colorJalnetecBackgroundPrimary))
        binding.jalnetecTimerTextView.backgroundTintList =
            ColorStateList.valueOf(context.getThemeColor(AttrIds.colorBackgroundRed))
        binding.jalnetecTimerTextView.setTextColor(
            ColorStateList.valueOf(
                context.getThemeColor(
                    AttrIds.colorTextPrimaryReversed
                )
            )
        )
    }

    /**
     * Variation look: secondary Jalnetec background, an on-secondary timer pill and always-white
     * text.
     */
    private fun setVariationTheming() {
        binding.root.backgroundTintList =
            ColorStateList.valueOf(context.getThemeColor(AttrIds.colorJalnetecBackgroundSecondary))
        binding.jalnetecTimerTextView.backgroundTintList =
            ColorStateList.valueOf(context.getThemeColor(AttrIds.colorJalnetecOnBackgroundSecondary))
        binding.jalnetecTimerTextView.setTextColor(
            ColorStateList.valueOf(
                context.getThemeColor(
                    AttrIds.colorAlwaysWhite
                )
            )
        )
    }

    /**
     * For example, a list holding one ShopViewDataModel sets the padding to 0. Two shops, or one
     * item of another type, leave the padding as it is; this method never sets padding back.
     */
    private fun setMargins(list: List<ComponentDataModel>) {
        // If we have only one store then remove the default margins in recyclerView
        if (list.size == 1 && list.first() is ShopViewDataModel) {
            binding.jalnetecShopsRecyclerView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The order matters: the old source is stopped first so it no longer drives this view. The new
     * one gets this view as its consumer before it is started, so its first event has somewhere to
     * go.
     */
    private fun setJalnetecEventsSource(jalnetecEventsSource: JalnetecEventsSource?) {
        this.jalnetecEventsSource?.stopListeningForJalnetecEvents()
        this.jalnetecEventsSource = jalnetecEventsSource
        jalnetecEventsSource?.setJalnetecEventsConsumer(this)
        this.jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    /**
     * The first call builds the adapter from a mutable copy of the list, installs the shared pool
     * and attaches the item animator. Later calls hand the list to the existing adapter and
     * return, so a pool passed in a later DataModel is ignored.
     */
    private fun setJalnetecShops(list: List<ComponentDataModel>, pool: RecyclerView.RecycledViewPool?) {
        val callbacks = callbacks ?: return

        binding.jalnetecShopsRecyclerView.also { recyclerView ->
            recyclerView.setHasFixedSize(true)
            setMargins(list)

            // An existing adapter only gets the new components
            componentsAdapter?.let {
                it.setComponents(list)
                return
            }
            componentsAdapter = ComponentsAdapter(
                list.toMutableList(),
                callbacks,
                null,
                pool
            )
            recyclerView.setRecycledViewPool(pool)
            recyclerView.adapter = componentsAdapter
            recyclerView.itemAnimator = ShopCardItemAnimator()
        }
    }

    /**
     * Passes the true flag and the click lambda straight to the tier view's own setDataModel.
     */
    private fun setJalnetecTiers(list: List<JalnetecTier>, function: () -> Unit) {
        binding.jalnetecTiersView.setDataModel(list, true, function)
    }

    /**
     * AppUtils formats the milliseconds for display; both the first bind and every tick use this
     * path.
     */
    private fun setRemainingTime(remainingTime: Long) {
        binding.jalnetecTimerTextView.text = AppUtils.formatMillisToMinutesSeconds(remainingTime)
    }

    /**
     * An empty subtitle hides the text view, but the text is still set on it.
     */
    private fun setSubtitle(subtitle: String) {
        binding.jalnetecSubtitleTextView.isVisible = subtitle.isNotEmpty()
        binding.jalnetecSubtitleTextView.setTranslatableText(subtitle)
    }

    private fun setTitle(title: String) {
        binding.jalnetecTitleTextView.setTranslatableText(title)
    }

    /**
     * Returns false until setJalnetecShops has created an adapter.
     */
    fun isInIdleState(): Boolean = componentsAdapter?.isInIdleState() ?: false

    /**
     * Chooses the TooltipProvider default explicitly, since the method is named in a supertype
     * list.
     */
    override fun getTooltipInfo() = super<TooltipProvider>.getTooltipInfo()

    /**
     * Resumes tick delivery after detaching had stopped it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        jalnetecEventsSource?.startListeningForJalnetecEvents()
    }

    /**
     * Stops ticks from reaching the view while it is off the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jalnetecEventsSource?.stopListeningForJalnetecEvents()
    }

    /**
     * Does nothing if setDataModel has not yet supplied JalnetecCallbacks.
     */
    override fun onJalnetecTimerFinished() {
        jalnetecCallbacks?.hideJalnetec()
    }

    override fun onJalnetecTimerTick(remainingTime: Long) {
        setRemainingTime(remainingTime)
    }

    /**
     * callbacks must be stored before setJalnetecShops, which returns early without them. The
     * remaining time is shown before the event source starts, so the timer has a value before the
     * first tick.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks?,
        jalnetecExpiredCallback: JalnetecCallbacks
    ) {
        this.uuid = dataModel.uuid
        this.callbacks = callbacks
        this.jalnetecCallbacks = jalnetecExpiredCallback
        // The animation is set again and replayed from the start on every bind.
        binding.jalnetecLottieAnimationView.also {
            it.setAnimation(LottieResources.getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND())
            it.playAnimation()
        }
        configureBackgroundABTest()
        setTitle(dataModel.title)
        setSubtitle(dataModel.subtitle)
        // Reads the callbacks parameter, not the field, so the lambda keeps the callbacks from
        // this bind.
        setJalnetecTiers(dataModel.tiers, function = { callbacks?.onClick(dataModel.uuid) })
        setRemainingTime(dataModel.remainingTime)
        setJalnetecShops(dataModel.components, dataModel.recyclerViewPool)
        // Each bind creates a fresh receiver, and the previous one is stopped inside
        // setJalnetecEventsSource.
        setJalnetecEventsSource(JalnetecEventsReceiver())
        // Whole-view clicks report the same uuid as tier clicks.
        singleClick { callbacks?.onClick(dataModel.uuid) }
    }

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor. insets and style are
     * overridden properties held here, and recyclerViewPool stays mutable so it can be assigned
     * after construction.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String,
        val remainingTime: Long,
        val tiers: List<JalnetecTier>,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Called when the jalnetec timer finishes.
     */
    interface JalnetecCallbacks {

        /**
         * Only onJalnetecTimerFinished calls this.
         */
        fun hideJalnetec()
    }
}
