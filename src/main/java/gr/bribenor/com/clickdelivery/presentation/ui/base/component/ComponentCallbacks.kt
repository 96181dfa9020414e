package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Command
import app.product.PopularProduct
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import io.reactivex.rxjava3.core.Flowable

/**
 * What a component view holder reports back to the screen (ComponentsManager builds the usual
 * one): renders, clicks and swipes by uuid, commands, and the quantity streams of product cards
 * (clicks and streams come from ComponentItemCallbacks).
 */
interface ComponentCallbacks : ComponentItemCallbacks {

    fun onRender(uuid: String)

    fun onSwipe(uuid: String)

    fun executeCommand(command: Command)

    fun onScreenVisibilityChanged(visible: Boolean) {}

    fun onAddressClicked() {}

    fun onSearchClicked() {}

    fun onUserAccountClicked() {}

    fun onPositionChanged(uuid: String, position: Int) {}

    fun onTimerFinish(uuid: String) {}

    fun onScrollStateChange(recyclerView: RecyclerView) {}

    fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {}

    fun getShopCarouselFlowable(sectionId: Long?): Flowable<List<PopularProduct>>? = null

    fun loadShopCarouselItems() {}

    fun removeShopCarouselFlowable(sectionId: Long?) {}

    fun onCollapsedTermsSelected(
        componentId: String,
        recentTerms: List<SearchSuggestionViewHolder.SearchSuggestionItem>
    ) {}

    fun onEmptyState(isEmpty: Boolean) {}

    fun onAttributesVariationSwiped(trackingVariant: String) {}
}
