/*
 * Works like the swipe adapter's loading variant but on BaseAdapter2 holders. One extra footer
 * position shows a progress bar driven by isLoading, and an empty list with the skeleton flag set
 * turns its only row into the skeleton type. Unlike the footer, both skeleton and item rows are
 * built by the subclass through createItemViewHolder, which receives the view type to tell them
 * apart. isLoading starts true here, so the footer shows a spinner until disableLoading is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ListItemShimmerUserOrdersBinding
import app.binding.LoadMoreFooterBinding
import gr.bribenor.com.clickdelivery.utils.extensions.visible

abstract class LoadingSkeletonAdapter<T> : BaseAdapter2<T>() {

    private var hasSkeleton = false

    val VIEW_ITEM = 1
    val VIEW_LOADING = 2
    val VIEW_LOADING_SKELETON = 3

    var isLoading: Boolean = true

    /**
     * The footer is always the last position, so refreshing itemCount - 1 rebinds it with the new
     * flag.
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

    override fun getItemViewType(position: Int): Int {
        return if (hasSkeleton && data.size == 0) VIEW_LOADING_SKELETON
        else if (position == itemCount - 1) VIEW_LOADING else VIEW_ITEM
    }

    /**
     * Excludes the footer row that getItemCount adds.
     */
    fun getRealDataSize(): Int {
        return data.size
    }

    fun isAdapterEmpty(): Boolean {
        return data.size == 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // Positions at or past data.size, the footer or the lone skeleton row, get null.
        holder.onBindData(if (position < data.size) data[position] else null)
    }

    protected fun setHasSkeleton(hasSkeleton: Boolean) {
        this.hasSkeleton = hasSkeleton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        if (viewType == VIEW_LOADING) {
            val itemViewBinding = LoadMoreFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadingViewHolder(itemViewBinding)
        } else if (viewType == VIEW_LOADING_SKELETON) {
            return createItemViewHolder(parent, viewType)
        }

        return createItemViewHolder(parent, viewType)
    }

    inner class LoadingViewHolder(private val itemViewBinding: LoadMoreFooterBinding) : BaseViewHolder<T>(itemViewBinding) {

        override fun onBindData(data: T?) {
            itemViewBinding.loadingProgressBar.visible(isLoading)
        }

    }

    inner class ItemViewHolder(private val itemViewBinding: ListItemShimmerUserOrdersBinding) : BaseViewHolder<T>(itemViewBinding) {

        override fun onBindData(data: T?) {
            itemViewBinding.root.visible(true)

        }
    }
}
