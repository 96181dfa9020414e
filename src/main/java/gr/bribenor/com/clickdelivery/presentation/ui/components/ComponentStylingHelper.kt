/*
 * Adjusts the bottom padding of shop models based on the component that follows each one. Each
 * replacement is written into the given mutable list at the shop's own index, and that same list
 * is returned. A shop followed by a header or info model keeps its padding, or gets extra padding
 * in legacy layout. A shop followed by a nested list loses its padding, and is also flagged when
 * that list opens with a product card. Shops followed by another shop, or by nothing, are left as
 * they are. Any other follower removes the padding.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.getNext
import gr.bribenor.com.clickdelivery.utils.extensions.getPrevious
import gr.bribenor.com.clickdelivery.utils.extensions.setPrevious
import app.component.CardShopComponent
import app.storage.KeyValueStorage

object ComponentStylingHelper {

    fun addStylingForComponents(components: MutableList<ComponentDataModel>): List<ComponentDataModel> {
        // Only index i is replaced, so the list size stays the same during iteration. The next
        // element is still the original model when it is inspected.
        components.forEachIndexed { i, component ->
            when (component) {
                is ShopViewDataModel -> handleNextShopComponent(components, i, component)
            }
        }
        return components
    }

    private fun handlePreviousShopComponent(componentList: MutableList<ComponentDataModel>, i: Int) {
        when (val previous = componentList.getPrevious(i)) {
                is ToggleHeaderView.ToggleHeaderDataModel -> componentList.setPrevious(i, previous.copyWithoutBottomPadding())
                is SectionHeaderView.SectionHeaderDataModel -> componentList.setPrevious(i, previous.copyWithoutBottomPadding())
                is ActionHeaderView.DataModel -> componentList.setPrevious(i, previous.copyWithoutBottomPadding())
                is InfoView.DataModel -> componentList.setPrevious(i, previous.copyWithoutBottomPadding())
            }
    }

    private fun handleNextShopComponent(
        componentList: MutableList<ComponentDataModel>,
        i: Int,
        component: ShopViewDataModel
    ) {
        // For example, a shop followed by a section header gets extra bottom padding in legacy
        // layout and is otherwise unchanged. A shop followed by a banner gets hasBottomPadding set
        // to false.
        when (val next = componentList.getNext(i)) {
            is ToggleHeaderView.ToggleHeaderDataModel,
            is SectionHeaderView.SectionHeaderDataModel,
            is InfoView.DataModel -> {
                if (isLegacyView(component)) {
                    componentList[i] = component.copyWithExtraBottomPadding()
                }
            }
            is ComponentListViewHolder.ComponentListDataModel -> {
                // check if the list starts with a product card
                if (next.components.firstOrNull() is CardProductView.DataModel) {
                    componentList[i] = component.copy(hasBottomPadding = false, hasCardProductBelow = true)
                    // Returning here keeps the copy below from overwriting the hasCardProductBelow
                    // flag.
                    return
                }
                componentList[i] = component.copy(hasBottomPadding = false)
            }
            null, is ShopViewDataModel -> Unit
            else -> {
                componentList[i] = component.copy(hasBottomPadding = false)
            }
        }
    }

    private fun isLegacyView(component: ShopViewDataModel): Boolean {
        // The preference is read on every call and defaults to 1. A missing value therefore never
        // counts as legacy. Only a stored 0, combined with a mode other than CARD, makes the view
        // legacy.
        val shopListLayoutType = KeyValueStorage.getInstance().loadIntData("pref_shop_list_layout_type", 1)
        return component.mode != CardShopComponent.Mode.CARD && shopListLayoutType == 0
    }
}
