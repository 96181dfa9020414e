/*
 * Displays a list of BreakDown items as rows of a title and an amount in a RecyclerView.
 * setBreakdowns replaces the held list and asks for a full redraw. onCreateViewHolder inflates a
 * row, and onBindViewHolder hands the item at that position to the holder, which prefers a string
 * resource title over the plain title text.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.R
import app.component.BreakDown

class BreakDownAdapter : RecyclerView.Adapter<BreakDownAdapter.BreakDownViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setBreakdowns is called.
     */
    private var breakDowns: List<BreakDown> = ArrayList()

    inner class BreakDownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Nullable lookups: if the row layout lacks an id, that field is skipped on bind instead
        // of failing.
        private val titleTextView: TextView? = itemView.findViewById(R.id.title)
        private val amountTextView: TextView? = itemView.findViewById(R.id.amount)

        fun bind(breakDown: BreakDown) {
            // A non-null titleRes always wins; title is shown only when titleRes is null. For
            // example, titleRes set and title "Tip" shows the resource text, not "Tip".
            breakDown.titleRes?.let {
                titleTextView?.text = titleTextView?.context?.resources?.getString(it)
            } ?: run {
                titleTextView?.text = breakDown.title
            }
            amountTextView?.text = breakDown.amount
        }
    }

    override fun getItemCount() = breakDowns.size

    fun setBreakdowns(breakDowns: List<BreakDown>) {
        // Copies the incoming list, so later edits to the caller's list do not change the rows
        // until the next call.
        this.breakDowns = breakDowns.toMutableList()
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BreakDownViewHolder, position: Int) {
        holder.bind(breakDowns[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakDownViewHolder {
        return BreakDownViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_break_down,
                parent,
                false
            )
        )
    }
}
