package app.replacement.tracking

import app.cart2.getDescriptionForTracking
import app.cart2.getItemsForTracking
import app.cart2.getRemainingTimeInSec
import gr.bribenor.com.clickdelivery.tracker.ItemCountTimeLeftParams
import gr.bribenor.com.clickdelivery.tracker.OrderTimeLeftParams
import gr.bribenor.com.clickdelivery.tracker.OutOfStockEvent
import gr.bribenor.com.clickdelivery.tracker.ProductQuantityEvent
import gr.bribenor.com.clickdelivery.tracker.ReplacementOptionEvent
import gr.bribenor.com.clickdelivery.tracker.ReplacementProductsEvent
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEventParams
import gr.bribenor.com.clickdelivery.tracker.ShopReplacementEventParams
import cart.replacement.ReplacementItemData
import org.greenrobot.eventbus.EventBus
import replacement.ItemsReplacement

/**
 * Every event uses the name "item_replacement", and the event class tells the actions apart. A
 * null replacement or shop yields null shop fields and a null time_left instead of throwing.
 */
class ReplacementEventTracker(private val eventBus: EventBus) {
    /**
     * If item is null, the description is null.
     */
    fun postItemReplacementClickedEvent(
        item: ReplacementItemData?,
        replacement: ItemsReplacement?,
        eventTime: Long,
    ) {
        eventBus.post(
            ReplacementOptionEvent(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                time_left = replacement?.getRemainingTimeInSec(),
                event_time = eventTime,
                description = item?.getDescriptionForTracking()
            )
        )
    }

    /**
     * The description covers all selections passed in.
     */
    fun postItemReplacementConfirmedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
        replacementSelections: List<ReplacementItemData>,
    ) {
        eventBus.post(
            ReplacementProductsEvent(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                event_time = eventTime,
                time_left = replacement?.getRemainingTimeInSec(),
                description = replacementSelections.getDescriptionForTracking()
            )
        )
    }

    fun postItemReplacementRejectedClickedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
        refundedItem: ReplacementItemData,
    ) {
        // refundedItem is non-null, so item fields are always set. Quantity is sent as text.
        eventBus.post(
            OutOfStockEvent(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                event_time = eventTime,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                item_id = refundedItem.id,
                item_name = refundedItem.title,
                quantity = refundedItem.quantity.toString(),
                time_left = replacement?.getRemainingTimeInSec(),
                metric = refundedItem.metricUnit.unit
            )
        )
    }

    fun postItemReplacementReminderLoadedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
    ) {
        // The count falls back to 0 when replacement or its items are null. For example, 3 listed
        // items gives 3.
        eventBus.post(
            OrderTimeLeftParams(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                event_time = eventTime,
                time_left = replacement?.getRemainingTimeInSec(),
                items_count_out_of_stock = replacement?.items?.size ?: 0
            )
        )
    }

    fun postItemReplacementSuggestionSelectedEvent(
            replacement: ItemsReplacement?,
            eventTime: Long,
            replacedItem: ReplacementItemData,
    ) {
        eventBus.post(
            ShopReplacementEventParams(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                time_left = replacement?.getRemainingTimeInSec(),
                event_time = eventTime,
                description = replacedItem.getDescriptionForTracking()
            )
        )
    }

    /**
     * itemCount comes from the caller, not from replacement.items. Note that it comes before
     * eventTime in the parameter list.
     */
    fun postItemReplacementSuggestionsLoadedEvent(
        replacement: ItemsReplacement?,
        itemCount: Int,
        eventTime: Long
    ) {
        eventBus.post(
            ItemCountTimeLeftParams(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                time_left = replacement?.getRemainingTimeInSec(),
                event_time = eventTime,
                count = itemCount
            )
        )
    }

    /**
     * eventOrigin is sent in the description field.
     */
    fun postItemsReplacementScreenLoadedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
        eventOrigin: String,
    ) {
        eventBus.post(
            ProductQuantityEvent(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                event_time = eventTime,
                time_left = replacement?.getRemainingTimeInSec(),
                description = eventOrigin,
                items = replacement?.getItemsForTracking(),
                count = replacement?.items?.size ?: 0
            )
        )
    }

    fun postReplacementTimeoutLoadedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long
    ) {
        // This event carries no time_left, count or description, only the shop fields and the
        // time.
        eventBus.post(
            ShopOrderEventParams(
                event_name = "item_replacement",
                category = replacement?.shop?.vertical?.name,
                shop_id = replacement?.shop?.id,
                shop_name = replacement?.shop?.name,
                event_time = eventTime,
            )
        )
    }

}
