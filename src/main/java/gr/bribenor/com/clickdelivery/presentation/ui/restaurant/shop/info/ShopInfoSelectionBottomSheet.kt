/*
 * Presents a bottom sheet with four shop options: ratings, info, language and sharing. Each
 * option's click handler passes the host's callback to setOnDismissed and then calls onSafeDismiss
 * with ACCEPT. onAttach resolves the host from the context, or from the parent fragment, which
 * takes precedence. onDetach clears it. Clicks are wired in onViewCreated, once the view exists.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.binding.ShopInfoSelectionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopInfoSelectionBottomSheet : BaseBottomSheet2<ShopInfoSelectionBinding>() {

    /**
     * Null when neither host implements Callbacks; clicks then only dismiss the sheet.
     */
    private var callbacks: Callbacks? = null

    private fun init() {
        setupListeners()
    }

    private fun setupInfoListener() {
        binding?.infoContainer?.singleClick {
            // setOnDismissed is called before onSafeDismiss, and the safe call means nothing is
            // invoked if the host is gone by then.
            setOnDismissed { callbacks?.onShopInfoClicked() }
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }

    private fun setupLanguageListener() {
        binding?.languageContainer?.singleClick {
            setOnDismissed { callbacks?.onLanguageClicked() }
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }

    private fun setupListeners() {
        setupRatingsListener()
        setupInfoListener()
        setupLanguageListener()
        setupShareShopListener()
    }

    private fun setupRatingsListener() {
        binding?.ratingsContainer?.singleClick {
            setOnDismissed { callbacks?.onShopRatingsClicked() }
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }

    private fun setupShareShopListener() {
        binding?.shareShopContainer?.singleClick {
            setOnDismissed { callbacks?.onShopShareClicked() }
            onSafeDismiss(BottomSheetDismissState.ACCEPT)
        }
    }

    interface Callbacks {
        fun onLanguageClicked()
        fun onShopInfoClicked()
        fun onShopRatingsClicked()
        fun onShopShareClicked()
    }

    companion object {
        fun newInstance() = ShopInfoSelectionBottomSheet()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null instead of throwing when the context does not implement
        // Callbacks.
        callbacks = context as? Callbacks

        // When the parent fragment implements Callbacks, it replaces any callbacks taken from the
        // context.
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as Callbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context there is no host to serve, so the sheet closes at once.
        if (context == null) dismissAllowingStateLoss()
    }

    override fun onDetach() {
        // Clearing this before super.onDetach keeps the sheet from holding its host after
        // detachment.
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs after super.onViewCreated, and each setup call goes through binding?, so a
        // null binding skips wiring instead of crashing.
        init()
    }

    override fun inflate(inflater: LayoutInflater): ShopInfoSelectionBinding {
        return ShopInfoSelectionBinding.inflate(inflater)
    }
}
