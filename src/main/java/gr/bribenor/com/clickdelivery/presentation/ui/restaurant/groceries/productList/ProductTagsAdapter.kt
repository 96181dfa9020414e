/*
 * Shows each product tag as an icon next to its label in a list. BaseAdapter2 asks
 * createItemViewHolder for one holder per row, and the holder's onBindData picks the drawable and
 * string that match the tag. Each branch reads resources through the row's own context, so the
 * adapter keeps no context of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.ListItemGroceriesTagBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import app.product.ProductTag

class ProductTagsAdapter : BaseAdapter2<ProductTag>() {


    /**
     * Inflates the tag row with the parent used only for layout parameters; passing false leaves
     * attaching the view to the list instead of adding it here.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter2.BaseViewHolder<ProductTag> {
        val itemViewBinding =
            ListItemGroceriesTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(itemViewBinding)
    }

    /**
     * Holds the row binding, so each bind writes straight to its imageView and textView without
     * looking the views up.
     */
    inner class TagViewHolder(private val itemViewBinding: ListItemGroceriesTagBinding) :
        BaseAdapter2.BaseViewHolder<ProductTag>(itemViewBinding) {

        /**
         * Sets both the icon and the label for every listed tag. Inside each apply block `this` is
         * the row's Context, so ContextCompat.getDrawable and getString resolve against it.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onBindData(item: ProductTag?) {
            // A null item, or a tag outside these six branches, falls to else and leaves both
            // views as they already are.
            when (item) {
                // The branches differ only in the drawable and the string id; a new tag needs its
                // own branch here, or it falls to else.
                ProductTag.BIO -> {
                    itemViewBinding.root.context.apply {
                        itemViewBinding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                DrawableResources.ic_tag_bio
                            )
                        )
                        itemViewBinding.textView.text =
                            getString(StringResourceIds.groceries_tag_bio)
                    }
                }
                ProductTag.GLUTEN_FREE -> {
                    itemViewBinding.root.context.apply {
                        itemViewBinding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                DrawableResources.ic_tag_gluten_free
                            )
                        )
                        itemViewBinding.textView.text =
                            getString(StringResourceIds.groceries_tag_gluten_free)
                    }
                }
                ProductTag.HOUSEHOLD_CART -> {
                    itemViewBinding.root.context.apply {
                        itemViewBinding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                DrawableResources.ic_household_cart
                            )
                        )
                        itemViewBinding.textView.text =
                            getString(StringResourceIds.groceries_tag_household_cart)
                    }
                }
                // This branch and the two below use drawables without the ic_tag_ or ic_ prefix,
                // while their labels still come from groceries_tag_ strings.
                ProductTag.SPONSORED -> {
                    itemViewBinding.root.context.apply {
                        itemViewBinding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                DrawableResources.icon_ad
                            )
                        )
                        itemViewBinding.textView.text =
                            getString(StringResourceIds.groceries_tag_sponsored)
                    }
                }
                ProductTag.REDUCED_PRICE -> {
                    itemViewBinding.root.context.apply {
                        itemViewBinding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                DrawableResources.reduced_price
                            )
                        )
                        itemViewBinding.textView.text =
                            getString(StringResourceIds.groceries_tag_reduced_price)
                    }
                }
                // INITIATIVE_1000 pairs the initiative_1000_codes drawable with the
                // groceries_tag_initiative string, whose id carries no number.
                ProductTag.INITIATIVE_1000 -> {
                    itemViewBinding.root.context.apply {
                        itemViewBinding.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                DrawableResources.initiative_1000_codes
                            )
                        )
                        itemViewBinding.textView.text =
                            getString(StringResourceIds.groceries_tag_initiative)
                    }
                }
                else -> Unit
            }
        }
    }
}
