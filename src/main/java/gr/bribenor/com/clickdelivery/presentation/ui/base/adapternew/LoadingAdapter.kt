/*
 * Adds a trailing load-more footer row to a swipe-enabled list adapter, and can show a single
 * shimmer placeholder row instead while the list is empty. getItemCount reserves one extra
 * position, getItemViewType picks which kind each position is, and onCreateViewHolder builds the
 * footer or shimmer holder itself while handing ordinary rows to the subclass. The footer reads
 * isLoading at bind time, so the enable and disable calls refresh the last row after changing the
 * flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LoadMoreFooterBinding
import app.binding.ShimmerAddressItemBinding
import gr.bribenor.com.clickdelivery.utils.extensions.visible

abstract class LoadingAdapter<T> : BaseAdapterViewHolder<T>() {
    private var hasSkeleton = false

    var isLoading: Boolean = false

    val VIEW_ITEM = 1
    val VIEW_LOADING = 2
    val VIEW_LOADING_SKELETON = 3

    /**
     * Rebinding the last position makes the footer re-read isLoading and hide its progress bar.
     */
    fun disableLoading() {
        isLoading = false
        notifyItemChanged(itemCount - 1)
    }

    fun disableSkeleton() {
        hasSkeleton = false
    }

    fun enableLoading() {
        isLoading = true
        notifyItemChanged(itemCount - 1)
    }

    fun enableSkeleton() {
        hasSkeleton = true
    }

    protected fun getHasSkeleton(): Boolean = hasSkeleton

    // One extra row for the loading footer
    override fun getItemCount(): Int {
        return data.size + 1
    }

    /**
     * With the skeleton flag set and no data, the skeleton type applies to every position.
     * Otherwise, with 3 items, positions 0-2 are items and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasSkeleton && data.size == 0) VIEW_LOADING_SKELETON
        else if (position == itemCount - 1) VIEW_LOADING else VIEW_ITEM
    }

    open fun getRealSize(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SwipeViewHolder<T>, position: Int) {
        // The footer position equals data.size, so it receives null.
        holder.onBindData(if (position < data.size) data[position] else null)
    }

    protected fun setHasSkeleton(hasSkeleton: Boolean) {
        this.hasSkeleton = hasSkeleton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder<T> {
        if (viewType == VIEW_LOADING) {
            val itemViewBinding = LoadMoreFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadingViewHolder(itemViewBinding)
        } else if (viewType == VIEW_LOADING_SKELETON) {
            val itemViewBinding = ShimmerAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SkeletonViewHolder(itemViewBinding)
        }

        return createItemViewHolder(parent, viewType)
    }

    abstract override fun getSwipeLayoutResourceId(position: Int): Int

    inner class LoadingViewHolder(private val itemViewBinding: LoadMoreFooterBinding) : SwipeViewHolder<T>(itemViewBinding) {

        override fun onBindData(data: T?) {
            itemViewBinding.loadingProgressBar.visible(isLoading)
        }

    }

    inner class SkeletonViewHolder(val itemViewBinding: ShimmerAddressItemBinding) : SwipeViewHolder<T>(itemViewBinding) {

        override fun onBindData(data: T?) {
            itemViewBinding.root.visible(true)

        }

    }
}
