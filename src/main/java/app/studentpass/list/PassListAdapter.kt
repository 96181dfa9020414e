/*
 * Feeds a RecyclerView that shows a header, a run of section rows and a footer, each with its own
 * binding and holder. getItemViewType maps each item to a view type, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder hands the item to its holder by safe cast. Only the
 * footer holder gets the callbacks, so its clicks flow back to whoever built this adapter.
 */
package app.studentpass.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentPassFooterBinding
import app.binding.StudentPassHeaderBinding
import app.binding.StudentPassSectionItemBinding

class PassListAdapter(
    private val callbacks: Callbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the adapter's owner and called only from the footer holder.
     */
    interface Callbacks {
        fun onTermsClicked()
        fun onRemoveStudentPassClicked()
    }

    sealed class Item {
        class HeaderItem(val title: String, val subtitle: String?) : Item()

        /**
         * isFirst and isLast let the holder round the group's corners and add spacing at its ends;
         * a lone item sets both.
         */
        class SectionItem(
            val icon: String?,
            val title: String?,
            val subtitle: String?,
            val isFirst: Boolean,
            val isLast: Boolean
        ) : Item()

        class FooterItem(val verified: Boolean) : Item()
    }

    private var items: List<Item> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * The when is exhaustive over the sealed class, so adding an Item subtype forces a new view
     * type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Item.HeaderItem -> VIEW_TYPE_HEADER
        is Item.SectionItem -> VIEW_TYPE_SECTION_ITEM
        is Item.FooterItem -> VIEW_TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The safe cast turns a type mismatch into null, which each holder treats as nothing to
        // bind.
        when (holder) {
            is HeaderViewHolder -> holder.onBindData(item as? Item.HeaderItem)
            is SectionItemViewHolder -> holder.onBindData(item as? Item.SectionItem)
            is FooterViewHolder -> holder.onBindData(item as? Item.FooterItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = StudentPassHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_SECTION_ITEM -> {
                val binding = StudentPassSectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SectionItemViewHolder(binding)
            }
            else -> {
                val binding = StudentPassFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding, callbacks)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Item>) {
        // Copying into a new list keeps later changes to the caller's list from reaching the
        // adapter without a notify.
        items = value.toMutableList()
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_SECTION_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }
}
