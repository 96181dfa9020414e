/*
 * Shows order tiers as rows, each with a title, an amount and a nested list of breakdowns.
 * setDataModels replaces the list of ProductDataModel items and redraws. Binding a row fills its
 * text and gives that row's own BreakDownAdapter the model's breakDowns, so every tier row carries
 * an inner RecyclerView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.R

class OrderTierAdapter : RecyclerView.Adapter<OrderTierAdapter.OrderTierViewHolder>() {

    /**
     * Empty until setDataModels is called.
     */
    private var dataModels: List<OrderProductView.ProductDataModel> = ArrayList()

    inner class OrderTierViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleTextView: TextView? = itemView.findViewById(R.id.title)
        private val amountTextView: TextView? = itemView.findViewById(R.id.amount)
        private val breakdowns: RecyclerView? = itemView.findViewById(R.id.breakdowns)
        // Created on the first bind and reused for every later bind of this holder, so a recycled
        // row swaps data instead of building a new adapter.
        private val breakDownsAdapter by lazy {
            BreakDownAdapter()
        }

        fun bind(dataModel: OrderProductView.ProductDataModel) {
            titleTextView?.text = dataModel.title
            amountTextView?.text = dataModel.amount
            breakdowns?.let {
                // Runs on every bind, so a recycled row gets a fresh LinearLayoutManager and has
                // its adapter assigned again each time.
                it.layoutManager = LinearLayoutManager(it.context)
                it.setHasFixedSize(true)
                it.adapter = breakDownsAdapter
                // Null breakDowns gives an empty inner list, so a recycled row does not keep the
                // previous tier's breakdowns.
                breakDownsAdapter.setBreakdowns(dataModel.breakDowns ?: emptyList())
            }
        }
    }

    override fun getItemCount() = dataModels.size

    fun setDataModels(dataModels: List<OrderProductView.ProductDataModel>) {
        // Copies the incoming list, so later edits to the caller's list do not change the rows
        // until the next call.
        this.dataModels = dataModels.toMutableList()
        // Rebinds every tier row, which also resets every inner breakdown list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OrderTierViewHolder, position: Int) {
        holder.bind(dataModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderTierViewHolder {
        return OrderTierViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_order_tier,
                parent,
                false
            )
        )
    }
}
