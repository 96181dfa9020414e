/*
 * Shows product categories as list rows, each with a title and one of two icon views. The
 * constructor flag and the model's image fields decide which icon view is used.
 * createItemViewHolder inflates a row binding and wraps it in CategoryViewHolder, whose onBindData
 * sets the icon, the title and a click handler. Clicks go to whatever listener
 * setProductCategoriesListener last stored, together with the row position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ProductCategoryItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class ShopCategoriesAdapter(
    private val showCategoryImage: Boolean
) : BaseAdapter2<ShopCategoriesDataViewModel>() {

    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still gets
     * clicks; while null, clicks do nothing.
     */
    private var listener: ProductCategoryListener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter2.BaseViewHolder<ShopCategoriesDataViewModel> {
        val itemViewBinding = ProductCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(itemViewBinding)
    }

    inner class CategoryViewHolder(private val itemViewBinding: ProductCategoryItemBinding) :
        BaseAdapter2.BaseViewHolder<ShopCategoriesDataViewModel>(itemViewBinding) {

        private fun setupImage(model: ShopCategoriesDataViewModel?) {
            with(itemViewBinding) {
                // With the flag on, only the image string is passed to productCategoryIcon, and
                // any imageRes is ignored.
                if (showCategoryImage) {
                    productCategoryIcon.loadRectImage(model?.image)
                    productCategoryIcon.visibility = View.VISIBLE
                    productCategoryItemIcon.visibility = View.GONE
                } else {
                    // With no image string and no imageRes, the item icon becomes INVISIBLE rather
                    // than GONE, so it still takes up layout space.
                    if (model?.image.isNullOrEmpty() && model?.imageRes == null) {
                        productCategoryIcon.visibility = View.GONE
                        productCategoryItemIcon.visibility = View.INVISIBLE
                    } else {
                        // imageRes wins when both are set; for example, an image of "x" together
                        // with a non-null imageRes still goes through setImageResource.
                        val imageRes = model?.imageRes
                        if (imageRes != null) {
                            productCategoryItemIcon.setImageResource(imageRes)
                        } else {
                            productCategoryItemIcon.loadRectImage(model?.image)
                        }
                        // Both visibilities are set on every bind because rows are recycled, and a
                        // view left from an earlier branch would otherwise stay visible.
                        productCategoryIcon.visibility = View.GONE
                        productCategoryItemIcon.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onBindData(model: ShopCategoriesDataViewModel?) {
            with(itemViewBinding) {
                setupImage(model)

                productCategoryName.text = model?.title

                // The handler is replaced on each bind, and adapterPosition is read at click time,
                // so it reports the row's position then.
                root.singleClick {
                    model?.let { listener?.onProductCategorySelected(it, adapterPosition) }
                }
            }
        }
    }

    fun setProductCategoriesListener(listener: ProductCategoryListener?) {
        this.listener = listener
    }

    interface ProductCategoryListener {
        fun onProductCategorySelected(model: ShopCategoriesDataViewModel, position: Int)
    }
}
