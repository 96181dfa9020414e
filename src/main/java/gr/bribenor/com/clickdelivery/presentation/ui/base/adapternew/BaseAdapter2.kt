package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Written from its callers (missing from the tree): a list adapter over a mutable list of items,
 * each row a BaseViewHolder built by the subclass from its view binding and bound with its item.
 */
abstract class BaseAdapter2<T> : RecyclerView.Adapter<BaseAdapter2.BaseViewHolder<T>>() {

    val data: MutableList<T> = mutableListOf()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.onBindData(data[position])
    }

    override fun getItemCount(): Int = data.size

    fun get(): List<T> = data

    @SuppressLint("NotifyDataSetChanged")
    open fun set(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun appendData(items: List<T>?) {
        items ?: return
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    abstract class BaseViewHolder<T>(itemViewBinding: ViewBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        abstract fun onBindData(data: T?)
    }
}
