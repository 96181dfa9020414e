/*
 * Shows a bottom sheet that lists cart offers, with accept and reject buttons that report to a
 * ConfirmationListener. newInstance packs the offers, shop type and title and subtitle string
 * resources into the fragment arguments. onViewCreated reads them back, checks that a listener and
 * offers exist, posts a page-type event, wires the buttons and fills the recycler. The listener is
 * a plain field, not an argument, so setConfirmationListener must be called before the view is
 * created. An instance whose listener was never set dismisses itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetTakeawayOffersBinding
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter as CartAdapter
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import org.greenrobot.eventbus.EventBus

class TakeAwayOffersBottomSheet : BaseBottomSheet<BottomSheetTakeawayOffersBinding>() {

    companion object {

        private const val ARGS_CART_OFFERS = "args_cart_offers"
        private const val ARGS_TITLE_RESOURCE = "args_title_resource"
        private const val ARGS_SUBTITLE_RESOURCE = "args_subtitle_resource"
        private const val ARGS_SHOP_TYPE = "args_shop_type"

        fun newInstance(
            cartOffers: List<CartOffer>,
            shopType: DomainShopInfoViewEnum,
            @StringRes titleResource: Int,
            @StringRes subtitleResource: Int
        ) =
            TakeAwayOffersBottomSheet().apply {
                arguments = Bundle().apply {
                    // The offers are stored as a Parcelable array, and readArguments turns them
                    // back into a list.
                    putParcelableArray(ARGS_CART_OFFERS, cartOffers.toTypedArray())
                    putParcelable(ARGS_SHOP_TYPE, shopType)
                    putInt(ARGS_TITLE_RESOURCE, titleResource)
                    putInt(ARGS_SUBTITLE_RESOURCE, subtitleResource)
                }
            }
    }

    private var cartOffers : List<CartOffer> = emptyList()
    /**
     * LIST stays in effect when the arguments carry no shop type.
     */
    private var shopType: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST
    /**
     * Not kept in the arguments, so it is null on any instance where setConfirmationListener was
     * not called.
     */
    private var listener: ConfirmationListener? = null

    interface ConfirmationListener {
        fun onAcceptClick()
        fun onRejectClick()
    }

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must be read first, because the empty-offers check below depends on
        // cartOffers.
        readArguments()

        // Either missing piece dismisses the sheet. The state-loss variant tolerates state that
        // was already saved, and the rest of this method still runs afterwards.
        when {
            listener == null -> dismissAllowingStateLoss()
            cartOffers.isEmpty() -> dismissAllowingStateLoss()
        }

        // A PageTypeHolder event is posted on the default EventBus every time the view is created.
        EventBus.getDefault().post(PageTypeHolder("delivery_method_offers"))

        binding?.rejectButton?.setOnClickListener {
            // The listener is notified before the sheet is dismissed.
            listener?.onRejectClick()
            dismiss()
        }

        binding?.acceptButton?.setOnClickListener {
            listener?.onAcceptClick()
            dismiss()
        }

        // The adapter receives a mutable copy of the offers, so cartOffers itself is not changed
        // through it.
        val adapter = CartAdapter(
            cartOffers.toMutableList(),
            false,
            false,
            shopType
        )

        val layoutManager = LinearLayoutManager(context)
        binding?.apply {
            offersRecyclerView.layoutManager = layoutManager
            // A zero change duration makes item change animations finish instantly.
            offersRecyclerView.itemAnimator?.changeDuration = 0L
            offersRecyclerView.adapter = adapter
        }
    }

    override fun inflate(inflater: LayoutInflater) = BottomSheetTakeawayOffersBinding.inflate(inflater)

    fun setConfirmationListener(listener: ConfirmationListener?) {
        this.listener = listener
    }
    // endregion

    // region Helpers
    private fun setTitleFromArguments() {
        // getInt yields 0 when the key is absent, and that value still reaches getString whenever
        // arguments exist.
        arguments?.getInt(ARGS_TITLE_RESOURCE)?.let {
            binding?.titleTextView?.text = context?.getString(it)
        }
    }

    private fun setSubtitleFromArguments() {
        arguments?.getInt(ARGS_SUBTITLE_RESOURCE)?.let {
            binding?.subtitleTextView?.text = context?.getString(it)
        }
    }

    private fun readArguments() {
        arguments?.getParcelable<DomainShopInfoViewEnum>(ARGS_SHOP_TYPE)?.let {
            shopType = it
        }

        // filterIsInstance drops any entry that is not a CartOffer. The list is only replaced when
        // the array exists.
        arguments?.getParcelableArray(ARGS_CART_OFFERS)?.filterIsInstance<CartOffer>()?.let {
            cartOffers = it.toList()
        }

        // The title and subtitle are set here, so this needs the binding, which is available in
        // onViewCreated.
        setTitleFromArguments()
        setSubtitleFromArguments()
    }

    // endregion
}
