/*
 * Shows a list of region names in a RecyclerView and lets the user narrow it by a typed filter.
 * The adapter keeps the full list set through setItems and a second list that is the one actually
 * displayed; setItems and clearFilter copy the full list into it, and applyFilter rebuilds it from
 * the full list. Tapping a row passes that row's string to the constructor callback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.Locale

class RegionAdapter (private val callback: (String) -> Unit) :
    RecyclerView.Adapter<RegionAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable, so a layout without ViewIds.text gives a row that shows nothing and cannot be
         * clicked.
         */
        private val itemTextView: TextView? = view.findViewById(ViewIds.text)

        fun bind(item: String) {
            itemTextView?.let {
                it.text = item
                // Set again on every bind, so a recycled view reports the item it now shows rather
                // than the one it showed before.
                it.singleClick {
                    callback.invoke(item)
                }
            }
        }
    }

    private var items = emptyList<String>()
    /**
     * getItemCount and onBindViewHolder read only this list, so every change to it must be
     * followed by a notify call.
     */
    private val filteredItems = mutableListOf<String>()

    private fun resetFilteredItems() {
        with(filteredItems) {
            clear()
            addAll(items)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyFilter(filter: String) {
        // The filter always starts again from the full list, so shortening the query widens the
        // results again.
        resetFilteredItems()

        // A blank or whitespace-only filter becomes "", and every string contains "", so all items
        // stay visible.
        val filterTransformed = AppUtils.removeDiacriticalMarks(filter.lowercase(Locale.getDefault()).trim())
        val filteredItemsTemp: MutableList<String> = mutableListOf()
        for (normalItem in filteredItems) {
            val itemTransformed =
                AppUtils.removeDiacriticalMarks(normalItem.trim().lowercase(Locale.getDefault()))
            if (itemTransformed.contains(filterTransformed))
                filteredItemsTemp.add(normalItem)
        }
        // Matches are collected in a separate list because changing filteredItems while looping
        // over it would throw ConcurrentModificationException.
        filteredItems.clear()
        filteredItems.addAll(filteredItemsTemp)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearFilter() {
        resetFilteredItems()
        notifyDataSetChanged()
    }

    override fun getItemCount() = filteredItems.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<String>) {
        items = list
        resetFilteredItems()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(filteredItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            LayoutIds.list_item_dialog_single_choice,
            parent,
            false
        )

        return ItemViewHolder(v)
    }
}
