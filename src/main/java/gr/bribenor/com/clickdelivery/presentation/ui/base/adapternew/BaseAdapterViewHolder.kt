package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * A list adapter over [data] whose rows may be swipeable (missing from the tree; written from its
 * subclasses LoadingAdapter and AddressAdapter). The subclass builds each row's SwipeViewHolder and
 * names the swipe layout of a row; every row is bound with its item. set replaces the items (as
 * BaseAdapter2.set), removeItem drops one (AddressListFragment, AddressAdapter).
 */
abstract class BaseAdapterViewHolder<T> : RecyclerSwipeAdapter<BaseAdapterViewHolder.SwipeViewHolder<T>>() {

    val data: MutableList<T> = mutableListOf()

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder<T>

    abstract override fun getSwipeLayoutResourceId(position: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder<T> =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: SwipeViewHolder<T>, position: Int) {
        holder.onBindData(data.getOrNull(position))
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    open fun set(items: MutableList<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    open fun removeItem(item: T?) {
        val position = data.indexOf(item)
        if (position >= 0) {
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    abstract class SwipeViewHolder<T>(itemViewBinding: ViewBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        abstract fun onBindData(data: T?)
    }
}
