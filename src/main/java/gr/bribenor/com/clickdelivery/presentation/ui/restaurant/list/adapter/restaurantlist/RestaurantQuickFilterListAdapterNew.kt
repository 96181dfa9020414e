/*
 * Binds quick-filter entries into list rows, and when a row is tapped it reports that row's data
 * model and current position to the listener. The listener is held through a weak reference, so
 * the adapter does not keep it alive, and once it is collected, taps do nothing. DataModel is
 * Parcelable, so entries can be placed in a Bundle or Intent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter.restaurantlist

import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.RestaurantQuickFilter
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.BaseListAdapter
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlinx.android.parcel.Parcelize
import java.lang.ref.WeakReference

class RestaurantQuickFilterListAdapterNew(listener: RestaurantQuickFilterListAdapterNew.QuickFilterSelectedListener):
        BaseListAdapter<RestaurantQuickFilterListAdapterNew.DataModel>() {

    /**
     * get() returns null once the listener has been garbage-collected, and the click handler then
     * skips the callback.
     */
    private val listenerWeakRef = WeakReference(listener)

    interface QuickFilterSelectedListener {
        fun onQuickFilterSelected(model: DataModel, position: Int)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ItemViewHolder(inflate(R.layout.list_item_quick_filter, parent))
    }

    inner class ItemViewHolder(override val containerView: View): BaseViewHolder(containerView) {

        override fun onBindData(model: DataModel?) {
            // TextUtils.isEmpty treats a null model, which gives a null imageUrl, the same as an
            // empty URL, so visible receives false in both cases.
            containerView.findViewById<ImageView>(ViewIds.background)?.visible(!TextUtils.isEmpty(model?.imageUrl))
            // ImageLoader is still called when the URL is empty or null.
            containerView.findViewById<ImageView>(ViewIds.background)?.let { ImageLoader.loadImage(it, model?.imageUrl)  }
            containerView.singleClick().h0 {
                if (model != null) {
                    // layoutPosition is read when the click happens, not at bind time, so it
                    // matches the row's position after any later list changes.
                    listenerWeakRef.get()?.onQuickFilterSelected(model, layoutPosition)
                }
            }
        }
    }

    /**
     * heroImageUrl and swimlaneKey may be null, and swimlaneKey defaults to null. Row binding
     * reads only imageUrl.
     */
    @Parcelize
    data class DataModel(val title: String, val description: String, val heroImageUrl: String?,
                         val imageUrl: String, val filterQuery: String, val type: RestaurantQuickFilter.FilterType, val swimlaneKey: String? = null): Parcelable
}
