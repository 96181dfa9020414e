/*
 * Shows the items of one offer tier in a bottom sheet and passes the chosen product back through a
 * callback. newInstance puts the tier, the selected code and the uuid into the arguments and keeps
 * the callback on the instance. onViewCreated reads them back, closes the sheet if any is missing,
 * sets the title and builds the list. In full screen the title moves to the toolbar, and the outer
 * scroll view is kept at scrollOffset so the list starts at the top. checkScrollRanges adds a
 * spacer when the content is too short to reach that offset.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.bottom_sheet

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.offer.OfferTier
import com.bribenor.domain.model.shop.product.Product
import app.binding.OfferTierItemBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import timber.log.Timber

class OfferTierBottomSheet : BaseBottomSheet2<OfferTierItemBinding>(), BaseBottomSheet2.BottomSheetListener {

    override val contentMatchParent: Boolean = true
    private var offerTier: OfferTier? = null
    private var selectedCode: String? = null
    private var uuid: String? = null
    /**
     * Called with the product, the uuid and the checkout flag. It lives only on the instance, not
     * in the arguments, so a sheet rebuilt by the framework has it null and is closed in
     * onViewCreated.
     */
    private var onOfferSelected: ((Product, String, onOfferCheckout: Boolean) -> Unit)? = null
    /**
     * Becomes true after the first full-screen scroll has run.
     */
    private var initialFullScreen = false

    companion object {
        private const val ARGS_OFFER_TIER = "args_offer_tier"
        private const val ARGS_SELECTED_CODE = "args_selected_code"
        private const val ARGS_UUID = "args_uuid"

        /**
         * Only the tier, the code and the uuid go into the Bundle; the lambda is set directly on
         * the new fragment.
         */
        fun newInstance(
            offerTier: OfferTier,
            selectedCode: String,
            uuid: String,
            onOfferSelected: ((Product, String, onOfferCheckout: Boolean) -> Unit)?
        ) =
            OfferTierBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_OFFER_TIER, offerTier)
                    putString(ARGS_SELECTED_CODE, selectedCode)
                    putString(ARGS_UUID, uuid)
                }
                this.onOfferSelected = onOfferSelected
            }
    }

    override fun inflate(inflater: LayoutInflater): OfferTierItemBinding =
        OfferTierItemBinding.inflate(inflater)

    override fun setBottomViewEndY(topY: Int) {
        super.setBottomViewEndY(topY)
    }

    override fun updateScrollBehavior(shouldScroll: Boolean) {
        super.updateScrollBehavior(shouldScroll)
    }

    override fun onBottomSheetDismiss(state: BottomSheetDismissState) {
        super.onBottomSheetDismiss(state)
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        if (isFullScreen) {
            // Sizes the spacer first; the posted scroll below then runs after the layout this
            // triggers.
            checkScrollRanges()
            // Copies the sheet title to the toolbar before hiding it, and uses an empty title if
            // the binding or its text is missing.
            val title = binding?.offerTierTitleBottomSheet?.text?.toString() ?: ""
            setToolbarTitle(title)
            binding?.offerTierTitleBottomSheet?.visibility = View.INVISIBLE
            binding?.divider?.visibility = View.INVISIBLE
            binding?.offerTierNestedScrollView?.run {
                // Posted so the scroll happens after the pending layout, when scrollOffset and the
                // scroll range reflect the final sizes.
                post {
                    // Only the first switch to full screen jumps straight to the offset with
                    // scrollTo; later switches go through smoothScrollTo instead.
                    if (!initialFullScreen) {
                        binding?.offerTierNestedScrollView?.scrollTo(0, scrollOffset)
                        initialFullScreen = true
                    } else {
                        binding?.offerTierNestedScrollView?.smoothScrollTo(0, scrollOffset)
                    }
                }
            }
        } else {
            binding?.run {
                offerTierTitleBottomSheet.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                // The spacer goes, so the next switch to full screen measures the content alone.
                bottomSpaceView.visibility = View.GONE
                offerTierNestedScrollView.run {
                    post {
                        // Leaving full screen always returns the content to its top.
                        scrollTo(0, 0)
                    }
                }
            }
        }
    }

    // Sizes the bottom space so the list can always be scrolled up to the scroll offset.
    private fun checkScrollRanges() {

        binding?.offerTierNestedScrollView?.run {

            // Forces a new layout, so the scroll range is normally measured in the listener after
            // that pass rather than from stale sizes.
            requestLayout()

            if (isLaidOut.not() || isLayoutRequested) {

                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so each call measures once; otherwise every later layout
                        // would resize the spacer again, and repeated calls would stack listeners.
                        v.removeOnLayoutChangeListener(this)

                        val totalScrollRange = getTotalScrollRange()
                        val offset = scrollOffset

                        // If the content can already scroll as far as the offset, no spacer is
                        // needed. For example, a range of 300 with an offset of 500 gives a
                        // 200-pixel spacer, which lets the view scroll to 500.
                        if (totalScrollRange >= offset) {
                            binding?.bottomSpaceView?.visibility = View.GONE
                        } else {
                            binding?.bottomSpaceView?.run {
                                layoutParams?.run {
                                    height = offset - totalScrollRange
                                }
                                visibility = View.VISIBLE
                            }
                        }
                    }
                })
            } else {
                // Same sizing as in the listener, done at once when no layout is pending.
                val totalScrollRange = getTotalScrollRange()
                val offset = scrollOffset

                if (totalScrollRange >= offset) {
                    binding?.bottomSpaceView?.visibility = View.GONE
                } else {
                    binding?.bottomSpaceView?.run {
                        layoutParams?.run {
                            height = offset - totalScrollRange
                        }
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Distance from the top of the container to the top of the list, plus the generic spacing; it
     * is 0 when there is no binding.
     */
    private val scrollOffset: Int
        get() {
            var offset = 0
            val rect = Rect()
            binding?.offerItemRecyclerView?.run {

                // The list's own drawing rect, including its scroll position, is moved into the
                // container's coordinates. Android throws if the list is not inside that
                // container.
                getDrawingRect(rect)
                binding?.offerContainerLinearLayout?.offsetDescendantRectToMyCoords(this, rect)

                // For example, a list top of 420 plus a spacing of 16 gives an offset of 436.
                offset = rect.top + this@OfferTierBottomSheet.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            }
            Timber.d("MenuItemTierBottomSheet > getScrollOffset > offset = $offset")
            return offset
        }

    private fun readArguments() {
        offerTier = arguments?.getParcelable(ARGS_OFFER_TIER)
        selectedCode = arguments?.getString(ARGS_SELECTED_CODE)
        uuid = arguments?.getString(ARGS_UUID)
    }

    private fun setAdapter() {
        // Any missing argument leaves the list without an adapter; onViewCreated has already
        // closed the sheet in that case.
        val offerTier = offerTier ?: return
        val selectedCode = selectedCode ?: return
        val rId = uuid ?: return
        binding?.offerItemRecyclerView?.run {

            layoutManager = LinearLayoutManager(context)
            val data = offerTier.items

            // The items show as a grid only when the shop being viewed has GRID view type; a null
            // shop or view gives false.
            val shopById = CartManager.getInstance().viewingShop
            val shopViewType = shopById?.info?.view?.type
            val isShopGrid = shopViewType == DomainShopInfoViewEnum.GRID

            adapter = OfferProductAdapter(
                data, selectedCode, isShopGrid
            ) { product, onOfferCheckout ->
                onOfferSelected?.invoke(product, rId, onOfferCheckout)
                // The sheet closes after every selection, right after the callback has been called
                // with the uuid.
                onSafeDismiss()
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.offerTierNestedScrollView?.run {
                            // When a list scroll stops with the outer view above the offset, it
                            // snaps back. For example, a scrollY of 120 with an offset of 436
                            // scrolls smoothly to 436; at or below the offset nothing moves.
                            if (scrollY < scrollOffset) {
                                post {
                                    smoothScrollTo(0, scrollOffset)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // dismissAllowingStateLoss is used because the sheet may be closing during a restore, when
        // a normal dismiss could fail on saved state.
        if (offerTier == null || onOfferSelected == null || selectedCode == null || uuid == null) {
            dismissAllowingStateLoss()
            return
        }
        binding?.offerTierTitleBottomSheet?.let {
            it.setTranslatableText(
                if (offerTier!!.title.isEmpty()) {
                    getString(StringResourceIds.offer_tier_choose)
                } else {
                    offerTier!!.title
                }
            )
        }
        setAdapter()
        // Registered last, so the full-screen callbacks only arrive once the title and the list
        // are in place.
        setBottomSheetListener(this)
    }
}
