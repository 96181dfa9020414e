/*
 * Bottom sheet that lists the cart's delivery methods through DeliveryMethodAdapter and passes the
 * user's choice to a caller-supplied Listener. setListener must be called before the view is
 * created; with no listener the sheet dismisses itself. The adapter forwards to whatever listener
 * the field holds at click time, and onDetach clears it. Each view creation also posts a page-type
 * event on the default EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutDeliveryTypeBottomSheetBinding
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import org.greenrobot.eventbus.EventBus

class DeliveryMethodBottomSheet() : BaseBottomSheet<LayoutDeliveryTypeBottomSheetBinding>() {

    companion object {
        /**
         * Takes no arguments; the listener is supplied afterwards through setListener.
         */
        fun newInstance(): DeliveryMethodBottomSheet {
            return DeliveryMethodBottomSheet()
        }
    }

    interface Listener {
        fun onDeliveryMethodSelected(selectedMethod: DomainSelectedTransportMethod?, fromSlotView: Boolean)
    }

    /**
     * Read at each click through the adapter's forwarding listener, so replacing or clearing it
     * takes effect without rebuilding the adapter.
     */
    private var listener: Listener? = null
    /**
     * The adapter is created lazily on first use in initAdapter and reports selections through
     * the listener currently set on this sheet.
     */
    private val adapter by lazy {
        DeliveryMethodAdapter(object : Listener {
            override fun onDeliveryMethodSelected(selectedMethod: DomainSelectedTransportMethod?, fromSlotView: Boolean) {
                listener?.onDeliveryMethodSelected(selectedMethod, fromSlotView)
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(PageTypeHolder("delivery_method"))

        if (listener == null) {
            // The dismiss is posted with state loss allowed, and the adapter is still set up
            // below.
            dismissAllowingStateLoss()
        }
        initAdapter()
    }

    private fun initAdapter() {
        val deliveryMethods = CartManager.getInstance().getDeliveryMethods()
        // The cart's delivery methods are read once here; later cart changes refresh only checked
        // states and slot views when rows rebind.
        adapter.set(deliveryMethods)

        val layoutManager = LinearLayoutManager(context)
        binding?.apply {
            deliveryTypeRecyclerView.layoutManager = layoutManager
            // A zero change duration makes the rebinds after a selection redraw at once instead of
            // cross-fading.
            deliveryTypeRecyclerView.itemAnimator?.changeDuration = 0
            deliveryTypeRecyclerView.adapter = adapter
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun inflate(inflater: LayoutInflater) = LayoutDeliveryTypeBottomSheetBinding.inflate(inflater)
}
