/*
 * Shows a Jalnetec passed in the arguments as a half-screen bottom sheet: its tiers, one row per
 * offer, and a countdown that EventBus timer ticks keep updating. newInstance stores the Jalnetec
 * and event origin in the arguments, onCreate reads the Jalnetec back, and onViewCreated sizes the
 * views and then either fills the tiers, list and listeners or dismisses the sheet. Timer events
 * arrive only between the EventBus registration in onStart and the unregistration in onStop.
 * Tapping an offer row goes through OfferSelectedListener to the presenter. The show-more button
 * stops changing visibility once any scroll has tagged it with SHOW_MORE_BUTTON_HIDDEN.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import android.os.Bundle
import app.theme3.ThemeHelper.getThemeColor
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.adapter.JalnetecOfferAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer
import com.bribenor.domain.model.models_from_main_project.JalnetecTier
import app.binding.JalnetecFragmentBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResources as PluralResourceIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginInfo
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import app.lottie.LottieResources
import state.ComponentListState
import app.theme3.ThemeHelper

class JalnetecShopListBottomSheet :
    Hilt_JalnetecShopListBottomSheet<JalnetecFragmentBinding, JalnetecShopListView, ComponentListState, JalnetecShopListPresenter2>(),
    JalnetecShopListView {

    /**
     * Read from the arguments in onCreate, and stays null if none was passed; the offer listener
     * and handleShowMoreButton both read it.
     */
    private var jalnetec: Jalnetec? = null
    private var tiersList: List<JalnetecTier>? = null
    /**
     * A negative top padding of 6 dp, converted to pixels for the base sheet.
     */
    override val paddingTop: Int = AppUtils.convertDpToPixel(-6)
    override val isHalfScreen: Boolean = true
    override val shouldShowShadow: Boolean = false

    /**
     * Created once, on first use in initAdapter; its listener keeps a reference to this sheet so
     * row taps can reach the presenter.
     */
    private val adapter: JalnetecOfferAdapter by lazy {
        JalnetecOfferAdapter(OfferSelectedListener(this))
    }

    companion object {
        private const val JALNETEC = "jalnetec"
        private const val EVENT_ORIGIN = "event_origin"
        /**
         * Stored as the show-more button's tag after the first scroll; once it is set,
         * handleShowMoreButton only moves the button and never shows it again.
         */
        const val SHOW_MORE_BUTTON_HIDDEN = 123
        /**
         * Both values go into the arguments and may be null; a null Jalnetec makes the sheet
         * dismiss itself in onViewCreated.
         */
        fun newInstance(
            jalnetec: Jalnetec?,
            eventOrigin: String?,
        ): JalnetecShopListBottomSheet =
            JalnetecShopListBottomSheet().apply {
                this.arguments = Bundle().apply {
                    putParcelable(JALNETEC, jalnetec)
                    putString(EVENT_ORIGIN, eventOrigin)
                }
            }
    }

    /**
     * Adapter callback that looks up the full offer for a tapped row and forwards it to the
     * sheet's presenter.
     */
    private class OfferSelectedListener(val parent: JalnetecShopListBottomSheet) : JalnetecOfferAdapter.Listener {
        override fun onOfferSelected(item: ShopItemView.DataModel?) {
            // The first offer whose restaurant id matches the tapped item wins. Nothing is
            // reported if no offer matches or the jalnetec has no id.
            val selectedOffer = parent.jalnetec
                ?.takeIf { it.offers != null }
                ?.offers
                ?.firstOrNull { it.restaurant?.id == item?.restaurantId }
            val jalnetecId = parent.jalnetec?.id
            if (selectedOffer != null && jalnetecId != null) {
                // Nothing happens while the presenter is null; the origin falls back to
                // "shop_list" when no origin was passed.
                parent.presenter?.onJalnetecSelected(
                    jalnetecId = jalnetecId,
                    jalnetecOffer = selectedOffer,
                    eventOrigin = parent.arguments?.getString(EVENT_ORIGIN, "shop_list") ?: "shop_list"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = arguments
        if (extras != null) {
            // This can still be null if the argument was missing, and onViewCreated then dismisses
            // the sheet.
            jalnetec = extras.getParcelable(JALNETEC)
        } else {
            // A sheet without arguments closes itself. onViewCreated also closes it when no jalnetec
            // could be read.
            this.dismissAllowingStateLoss()
        }
    }

    override fun contentLoaded() {
        // Calls the JalnetecShopListView implementation rather than the base class's.
        super<JalnetecShopListView>.contentLoaded()
    }

    private fun configureJalnetecColorPalette() {
        // Sets the countdown animation, then colours the timer text in both the toolbar and the
        // body.
        binding?.jalnetecLottieView?.setAnimation(LottieResources.getORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND())
        configureJalnetecToolbarTimerTextColorABTest()
        configureTimerTextColorABTest()
    }

    private fun configureJalnetecToolbarTimerTextColorABTest() {
        context?.let {
            // The CONTROL palette uses the primary on-background attribute and every other palette
            // the secondary one, resolved from the current theme; nothing happens while the sheet
            // has no context.
            val colorAttr = if (RemoteConfigFlags.instance.getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
                AttrIds.colorJalnetecOnBackgroundPrimary
            } else {
                AttrIds.colorJalnetecOnBackgroundSecondary
            }
            val timerTextColor = it.getThemeColor(colorAttr)
            setJalnetecToolbarTimerTextColor(timerTextColor)
        }
    }

    /**
     * Same palette choice as for the toolbar, applied to the time-left text in the body.
     */
    private fun configureTimerTextColorABTest() {
        context?.let {
            val colorAttr = if (RemoteConfigFlags.instance.getJalnetecColorPalette() == RemoteConfigFlags.JalnetecColorPalette.CONTROL) {
                AttrIds.colorJalnetecOnBackgroundPrimary
            } else {
                AttrIds.colorJalnetecOnBackgroundSecondary
            }
            val timerTextColor = it.getThemeColor(colorAttr)
            binding?.jalnetecTimeLeft?.setTextColor(timerTextColor)
        }
    }

    private fun initAdapter(jalnetecId: Long, jalnetecOffers: List<JalnetecOffer?>) {
        binding?.jalnetecRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@JalnetecShopListBottomSheet.context)
            // A zero change duration makes row updates appear at once, without the default
            // crossfade.
            itemAnimator?.changeDuration = 0
            adapter = this@JalnetecShopListBottomSheet.adapter
        }
        adapter.set(jalnetecOffers.mapNotNull { it?.toDataModel() })
        // The plural form and the number in the title both come from the size of the passed list,
        // so null entries are counted too.
        binding?.showMoreButton?.fabTitleTextView?.let { fabTitle ->
            fabTitle.text = String.format(resources.getQuantityString(PluralResourceIds.shop_header, jalnetecOffers.size), jalnetecOffers.size)
        }
    }

    private fun initListeners() {
        // The toolbar close button and the top close icon both go through onSafeDismiss.
        setJalnetecToolbarCloseButtonListener {
            onSafeDismiss()
        }
        binding?.jalnetecTopCloseIcon?.singleClick {
            onSafeDismiss()
        }
        // The jalnetec toolbar and elevation view show once the scroll reaches the header's height,
        // and hide again above it.
        binding?.jalnetecNestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (binding?.headerJalnetec != null) {
                // While the header has not been laid out, its height is 0, so any scroll position
                // shows the toolbar.
                if (scrollY >= binding?.headerJalnetec?.height ?: 0) {
                    if (binding != null) {
                        setJalnetecToolbarVisibility(true)
                        setElevationViewVisibility(true)
                    }
                } else {
                    if (binding != null) {
                        setJalnetecToolbarVisibility(false)
                        setElevationViewVisibility(false)
                    }
                }
            }
            // Every scroll event hides the show-more button and tags it, so later
            // handleShowMoreButton calls will not bring it back.
            binding?.showMoreButton?.root?.visible(false)
            binding?.showMoreButton?.root?.tag = SHOW_MORE_BUTTON_HIDDEN
        })
        binding?.showMoreButton?.root?.singleClick {
            // Records the target state in the base class field before applying it to the
            // behaviour, which expands the sheet.
            nextState = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.state = nextState ?: BottomSheetBehavior.STATE_EXPANDED
        }
        binding?.jalnetecTimeLeft?.setOnClickListener { view ->
            view.bounceIn()
        }
        setJalnetecToolbarTextListener { view ->
            view.bounceIn()
        }
    }

    private fun initJalnetec(jalnetec: Jalnetec) {
        tiersList = jalnetec.tiers
        binding?.jalnetecTiers?.let { jalnetecTiers ->
            jalnetecTiers.post {
                jalnetecTiers.setDataModel(jalnetec.tiers)
            }
        }
        // The offers are copied into a new mutable list before the rows are built.
        initAdapter(
            jalnetec.id,
            jalnetecOffers = jalnetec.offers.toMutableList(),
        )
        initListeners()
    }

    private fun initViews() {
        setBaseToolbarVisibility(false)
        setJalnetecToolbarVisibility(false)
        configureJalnetecColorPalette()
        // Gives the scroll view the full display height; without an activity the metrics stay at
        // 0, so the height becomes 0.
        val display = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(display)
        val height = display.heightPixels
        binding?.jalnetecNestedScrollView?.run {
            layoutParams?.height = height
        }
    }

    /**
     * Received only while registered, between onStart and onStop; the body text and the toolbar
     * title get the same formatted remaining time.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        binding?.let { binding ->
            binding.jalnetecTimeLeft.text = getString(
                StringResourceIds.jalnetec_time_left,
                AppUtils.formatMillisToMinutesSeconds(event.millisLeft)
            )
            setJalnetecToolbarTitle(
                getString(
                    StringResourceIds.jalnetec_time_left,
                    AppUtils.formatMillisToMinutesSeconds(event.millisLeft)
                )
            )
        }
    }

    /**
     * Places the show-more button 24 dp above containerY and, unless it is tagged hidden, shows it
     * only while the offer row at that height comes before the last offer. With 5 offers, a row at
     * position 3 passes 3 < 4 and shows the button, while position 4 hides it.
     */
    fun handleShowMoreButton(containerY: Float) {
        val showMoreButton = binding?.showMoreButton?.root ?: return

        val showMoreButtonBottomPadding = AppUtils.convertDpToPixel(24).toFloat()
        showMoreButton.y = containerY - showMoreButton.height - showMoreButtonBottomPadding
        showMoreButton.elevation = 5f

        // This check comes after positioning, so a hidden button still follows the container.
        if (showMoreButton.getTag() == SHOW_MORE_BUTTON_HIDDEN) return

        val recyclerView = binding?.jalnetecRecyclerView ?: run {
            showMoreButton.visible(false)
            return
        }

        val headerJalnetec = binding?.headerJalnetec
        val headerJalnetecHeight = if (binding != null && headerJalnetec != null) headerJalnetec.height else 0

        val jalnetecTiers = binding?.jalnetecTiers
        val jalnetecTiersHeight = if (binding != null && jalnetecTiers != null) jalnetecTiers.height else 0

        // Turns the container's y into a y inside the list, taking the list to start below the
        // header and tiers; for example containerY 1500 with a header of 300 and tiers of 200
        // gives 1000.
        val scrollY = containerY - headerJalnetecHeight - jalnetecTiersHeight

        val visiblePoint = recyclerView.findChildViewUnder(
            0f,
            scrollY
        )

        if (visiblePoint == null) {
            showMoreButton.visible(false)
        } else {
            val pos = binding?.jalnetecRecyclerView?.getChildAdapterPosition(visiblePoint)
            if (pos == null) {
                showMoreButton.visible(false)
            } else {
                val offers = jalnetec?.offers
                // Counts every offer, nulls included; without a Jalnetec the count is 0, and no
                // position is below -1, so the button stays hidden.
                val offersCount = if (jalnetec == null || offers == null) 0 else offers.size

                showMoreButton.visible(pos < offersCount.minus(1))
            }
        }
    }

    override fun onDialogBackPressed(): Boolean {
        // Consumes the back press and closes through the same path as the close buttons.
        onSafeDismiss()
        return true
    }

    override fun inflate(inflater: LayoutInflater): JalnetecFragmentBinding {
        return JalnetecFragmentBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        jalnetec?.let {
            // The origin event is posted only when the sheet is first created and not when it is
            // restored from saved state, so one opening reports once.
            if (savedInstanceState == null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    JalnetecAddressOriginInfo(
                        it,
                        CartManager.getInstance().selectedAddress,
                        arguments?.getString(EVENT_ORIGIN)
                    )
                )
            }
            initJalnetec(it)
        } ?: run {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so timer ticks are handled only while the sheet is
        // started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
