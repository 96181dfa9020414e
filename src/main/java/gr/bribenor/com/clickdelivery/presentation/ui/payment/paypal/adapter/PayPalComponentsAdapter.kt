/*
 * Feeds a RecyclerView with a mixed list of header, PayPal account and credit card items held in
 * one mutable list, and routes delete and select taps from account and card rows to a single
 * ActionCallbacks receiver. getItemViewType maps each item's data model class to an integer view
 * type, onCreateViewHolder turns that integer back into the matching view holder, and
 * onBindViewHolder binds only when holder and model types agree. setComponents replaces the whole
 * list and triggers a full refresh, and the swipe base class is told which view inside each row is
 * the swipe layout.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardView
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderView
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountViewHolder
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.interfaces.SwipeAdapterInterface

/**
 * The list passed in is cleared and refilled in place by setComponents, so anyone else holding the
 * same list instance sees those changes.
 */
class PayPalComponentsAdapter(
    private val dataModelList: MutableList<ComponentDataModel>,
    private val callbacks: ActionCallbacks
) : RecyclerSwipeAdapter<ComponentViewHolder>(), SwipeAdapterInterface {

    /**
     * Receives the uuid of the row the user acted on; account rows and card rows both report
     * through these same two methods.
     */
    interface ActionCallbacks {
        fun onDelete(uuid: String)
        fun onSelect(uuid: String)
    }

    /**
     * Returns null instead of throwing for an out-of-range position, which lets getItemViewType
     * and onBindViewHolder skip missing items.
     */
    fun getComponent(position: Int): ComponentDataModel? =
            dataModelList.getOrNull(position)

    override fun getItemCount(): Int = dataModelList.size

    /**
     * Derives the id from the uuid's String hash, so the same uuid gives the same id across
     * setComponents calls; unlike getComponent this indexes directly and throws for an
     * out-of-range position.
     */
    override fun getItemId(position: Int): Long = dataModelList[position].uuid.hashCode().toLong()

    // View types: 13 header, 14 paypal account, 15 credit card
    override fun getItemViewType(position: Int): Int {
        // An unrecognised model or an out-of-range position yields -1, which onCreateViewHolder
        // handles through its else branch by building a header holder.
        val component = getComponent(position)
        return when (component) {
            is HeaderView.HeaderDataModel -> 13
            is PayPalAccountView.PayPalAccountDataModel -> 14
            is CreditCardView.DataModel -> 15
            else -> -1
        }
    }

    /**
     * Every row, whatever its view type, uses the same view id as its swipe layout.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int =
            ViewIds.swipe_view

    fun setComponents(components: List<ComponentDataModel>) {
        dataModelList.clear()
        dataModelList.addAll(components)
        // Redraws every row rather than computing a diff, so the adapter shows exactly the new
        // list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        // A missing item leaves the holder unbound, and the inner type checks also skip a holder
        // paired with a different model type, such as a header holder built by the -1 fallback for
        // an unknown model.
        getComponent(position)?.let { component ->
            when (holder) {
                is HeaderViewHolder -> {
                    if (component is HeaderView.HeaderDataModel)
                        holder.bind(component)
                }
                is PayPalAccountViewHolder -> {
                    if (component is PayPalAccountView.PayPalAccountDataModel)
                        // A fresh listener object is created on every bind and only forwards the
                        // uuid to callbacks.
                        holder.bind(component, object : PayPalAccountView.PayPalAccountListener {
                            override fun onDelete(uuid: String) {
                                callbacks.onDelete(uuid)
                            }

                            override fun onSelect(uuid: String) {
                                callbacks.onSelect(uuid)
                            }
                        })
                }
                is CreditCardViewHolder -> {
                    if (component is CreditCardView.DataModel)
                        holder.bind(component, object : CreditCardView.CreditCardActionListener {
                            override fun onDelete(uuid: String) {
                                callbacks.onDelete(uuid)
                            }

                            override fun onSelect(uuid: String) {
                                callbacks.onSelect(uuid)
                            }
                        })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // These integers must match getItemViewType: a PayPalAccountDataModel gets 14 there
            // and therefore a PayPalAccountViewHolder here.
            13 -> HeaderViewHolder(inflater.inflate(LayoutIds.list_item_header_view, parent, false))
            14 -> PayPalAccountViewHolder(inflater.inflate(LayoutIds.list_item_paypal_account, parent, false))
            15 -> CreditCardViewHolder(inflater.inflate(LayoutIds.list_item_credit_card, parent, false))
            else -> HeaderViewHolder(inflater.inflate(LayoutIds.list_item_header_view, parent, false))
        }
    }
}
