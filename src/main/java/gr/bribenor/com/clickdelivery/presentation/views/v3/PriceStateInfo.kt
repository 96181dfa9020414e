/*
 * Holds an item's price and progress visibility values as RecyclerView item-animator holder info.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import androidx.recyclerview.widget.RecyclerView

data class PriceStateInfo(
    val priceVisibility: Int,
    val progressVisibility: Int,
) : RecyclerView.ItemAnimator.ItemHolderInfo()
