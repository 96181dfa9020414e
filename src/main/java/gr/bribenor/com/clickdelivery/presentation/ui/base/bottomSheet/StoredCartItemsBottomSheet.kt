/*
 * Shows a stored cart's offers and products under a dated subtitle and lets the user keep or
 * discard them. newInstance packs a timestamp and a parcelable CartItems into the arguments, and
 * onViewCreated reads them back to fill the subtitle and the list, then wires the two buttons.
 * When the full-screen mode changes to full screen, the sheet pads its bottom so the scroll view
 * can reach the subtitle, then scrolls there. The offset from getScrollOffset is shared by that
 * handler, the list's idle-scroll snap and the deferred layout listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import app.binding.BottomSheetStoredCartItemsBinding
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.extensions.timestampToDateText
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter as CartAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState

class StoredCartItemsBottomSheet : BaseBottomSheet2<BottomSheetStoredCartItemsBinding>(), BaseBottomSheet2.BottomSheetListener {

    override val isHalfScreen = false
    override val contentMatchParent = true
    override fun inflate(inflater: LayoutInflater) = BottomSheetStoredCartItemsBinding.inflate(inflater)

    /**
     * Stays false until the first full-screen scroll, so the first entry jumps to the offset and
     * later entries animate.
     */
    private var initialFullScreen = false

    data class CartItems(
        val cartOffers: List<CartOffer>,
        val cartProducts: List<CartProduct>,
        val shopType: DomainShopInfoViewEnum
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes each list's size followed by its items, then the shop type; createFromParcel must
         * read in exactly this order. For example, two offers and one product write 2, two offers,
         * 1, one product, then the shop type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeInt(cartOffers.size)
            cartOffers.forEach { dest.writeParcelable(it, flags) }

            dest.writeInt(cartProducts.size)
            cartProducts.forEach { dest.writeParcelable(it, flags) }

            dest.writeParcelable(shopType, flags)
        }

        companion object CREATOR : Parcelable.Creator<CartItems> {
            override fun createFromParcel(parcel: Parcel): CartItems {
                val cartOffersSize = parcel.readInt()
                // The sizes read first decide how many items each List builder pulls; a null item
                // makes the !! throw.
                val cartOffers = List(
                    size = cartOffersSize,
                    init = { parcel.readParcelable<CartOffer>(CartItems::class.java.classLoader)!! }
                )

                val cartProductsSize = parcel.readInt()
                val cartProducts = List(
                    size = cartProductsSize,
                    init = { parcel.readParcelable<CartProduct>(CartItems::class.java.classLoader)!! }
                )

                val shopType = parcel.readParcelable<DomainShopInfoViewEnum>(CartItems::class.java.classLoader)!!

                return CartItems(
                    cartOffers = cartOffers,
                    cartProducts = cartProducts,
                    shopType = shopType
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CartItems>(size)
        }
    }

    companion object {
        private const val ARG_ITEMS = "arg_items"
        private const val ARG_TIMESTAMP = "arg_timestamp"

        fun newInstance(
            timestamp: Long,
            cartItems: CartItems
        ) = StoredCartItemsBottomSheet().apply {
            // setupView reads both values back from this bundle under the same keys.
            arguments = bundleOf(
                ARG_TIMESTAMP to timestamp,
                ARG_ITEMS to cartItems
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupButtons()
    }

    override fun onFullScreenModeChange(fullScreen: Boolean) {
        if (fullScreen) {
            checkScrollRanges()
            setToolbarTitle(getString(R.string.stored_cart_drawer_title))
            // Posting defers the scroll until pending layout is done, so the subtitle position is
            // measured on laid-out views.
            binding?.scrollView?.post {
                if (!initialFullScreen) {
                    binding?.scrollView?.scrollTo(0, getScrollOffset())
                    initialFullScreen = true
                } else {
                    binding?.scrollView?.smoothScrollTo(0, getScrollOffset())
                }
            }
        } else {
            // Leaving full screen drops the extra padding and returns the content to the top.
            binding?.apply {
                bottomSpaceView.visibility = View.GONE
                scrollView.post { scrollView.scrollTo(0, 0) }
            }
        }
    }

    private fun setupView() {
        arguments?.let {
            setupDescription(it.getLong(ARG_TIMESTAMP))
            // A missing or unreadable item entry yields null, and setupItems then builds nothing.
            setupItems(it.getParcelable(ARG_ITEMS))
        }
    }

    private fun setupDescription(timestamp: Long) {
        binding?.subtitleTextView?.text = getString(
            R.string.stored_cart_drawer_description,
            timestampToDateText(timestamp)
        )
    }

    private fun setupItems(items: CartItems?) {
        items?.run {
            // With no offers and no products there is nothing to show, so the sheet closes; the
            // state-loss variant avoids failing if state was already saved.
            if (cartOffers.isEmpty() && cartProducts.isEmpty()) {
                dismissAllowingStateLoss()
            } else {
                setupRecyclerView()
                // Offers come before products in the single adapter list; the two false flags are
                // passed through unchanged.
                binding?.itemsRecyclerView?.adapter = CartAdapter(
                    (cartOffers + cartProducts).toMutableList(),
                    false,
                    false,
                    shopType
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.itemsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Once the list stops scrolling, if the outer scroll view rests above the
                    // subtitle offset it glides down to it. For example, with offset 120 and
                    // scrollY 80 it smooth-scrolls to 120; at 150 it stays.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.scrollView?.let {
                            if (it.scrollY < getScrollOffset()) {
                                it.post { it.smoothScrollTo(0, getScrollOffset()) }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupButtons() {
        setupKeepButton()
        setupDiscardButton()
    }

    private fun setupKeepButton() {
        binding?.keepButton?.setOnClickListener {
            // Keep dismisses with ACCEPT, and discard below dismisses with REJECT.
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }

    private fun setupDiscardButton() {
        binding?.discardButton?.setOnClickListener {
            onSafeDismiss(BottomSheetDismissState.REJECT)
        }
    }

    // Pads the bottom so the content can always scroll up to the subtitle.
    private fun checkScrollRanges() {
        binding?.scrollView?.let { view ->
            view.requestLayout()
            // Measures immediately only if the view is laid out with no layout pending; otherwise
            // a one-shot listener repeats the same check after the next layout.
            if (view.isLaidOut && !view.isLayoutRequested) {
                val totalScrollRange = view.getTotalScrollRange()
                val offset = getScrollOffset()

                // When the content can already scroll past the offset, no padding is needed.
                // Otherwise the spacer fills the gap: with offset 300 and scroll range 200, the
                // spacer becomes 100 px tall.
                if (totalScrollRange >= offset)
                    binding?.bottomSpaceView?.visibility = View.GONE
                else
                    binding?.bottomSpaceView?.apply {
                        layoutParams?.height = offset - totalScrollRange
                        visibility = View.VISIBLE
                    }
            } else {
                view.addOnLayoutChangeListener(BottomSpaceLayoutListener(view, this))
            }
        }
    }

    /**
     * Returns the subtitle's top edge in contentLayout coordinates plus the small generic spacing,
     * or 0 once the binding is gone. For example, a subtitle top of 240 with an 8 px spacing gives
     * 248.
     */
    internal fun getScrollOffset(): Int {
        val rect = Rect()
        val subtitleTextView = binding?.subtitleTextView ?: return 0
        subtitleTextView.getDrawingRect(rect)
        binding?.contentLayout?.offsetDescendantRectToMyCoords(
            subtitleTextView,
            rect
        )

        return rect.top + resources.getDimensionPixelSize(R.dimen.generic_small_spacing)
    }

    /**
     * A single-use layout listener that applies the same bottom-padding rule as checkScrollRanges
     * once real sizes exist. It holds the scroll view and the sheet for as long as it stays
     * registered.
     */
    class BottomSpaceLayoutListener(
        private val scrollView: NestedScrollView,
        private val sheet: StoredCartItemsBottomSheet
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Unregistering first limits this to one run, even though resizing the spacer triggers
            // another layout pass.
            view.removeOnLayoutChangeListener(this)

            val totalScrollRange = scrollView.getTotalScrollRange()
            val offset = sheet.getScrollOffset()

            if (totalScrollRange >= offset) {
                sheet.binding?.bottomSpaceView?.visibility = View.GONE
            } else {
                sheet.binding?.bottomSpaceView?.apply {
                    layoutParams?.height = offset - totalScrollRange
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
