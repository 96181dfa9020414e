/*
 * Binds ShopItemView.DataModel rows for a RecyclerView through BaseAdapter2. createItemViewHolder
 * builds a full-width ShopItemView in code, and each holder hands itself to that view as its
 * ShopItemListener when bound. A tap then travels from the view to the holder and on to
 * Listener.onOfferSelected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import java.lang.ref.WeakReference

/**
 * The shops of a jalnetec's offers, one ShopItemView per row. A tap on a row reports its model;
 * long taps do nothing.
 */
class JalnetecOfferAdapter(
    private val listener: Listener
) : BaseAdapter2<ShopItemView.DataModel>() {

    interface Listener {
        fun onOfferSelected(item: ShopItemView.DataModel?)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ShopItemView.DataModel> {
        // The view is built in code rather than inflated, so layout params are set here: rows span
        // the list's width and take their content's height.
        val shopItemView = ShopItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return OfferViewHolder(shopItemView)
    }

    /**
     * The ViewBinding lambda only returns the ShopItemView as root, because no binding class is
     * inflated.
     */
    private inner class OfferViewHolder(
        private val shopItemView: ShopItemView
    ) : BaseViewHolder<ShopItemView.DataModel>(ViewBinding { shopItemView }),
        ShopItemView.ShopItemListener {

        override fun onBindData(data: ShopItemView.DataModel?) {
            // The holder is wrapped in a WeakReference, so the view holds only a weak link back to
            // it.
            shopItemView.setView(data, WeakReference(this))
        }

        override fun onShopClicked(shopItemModel: ShopItemView.DataModel) {
            listener.onOfferSelected(shopItemModel)
        }

        // The body is empty, so a long tap has no effect.
        override fun onShopLongClicked(shopItemModel: ShopItemView.DataModel) {
        }
    }
}
