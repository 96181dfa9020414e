/*
 * Posts analytics events about the item replacement flow onto an EventBus, with one method per
 * user action or screen load. Each method builds a different event object tagged
 * "item_replacement", taking the shop vertical, id and name from the optional ItemsReplacement,
 * plus the event time. Every event except the timeout one also carries the remaining time in
 * seconds. A null replacement leaves those shop and time fields null.
 */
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

class ReplacementEventTracker(private val eventBus: EventBus) {
    /**
     * Tracks a tap on an item to replace; a null item gives a null description. Here the remaining
     * time comes before eventTime, while some other event classes take eventTime first, so
     * argument order must follow each constructor.
     */
    fun postItemReplacementClickedEvent(
        item: ReplacementItemData?,
        replacement: ItemsReplacement?,
        eventTime: Long,
    ) {
        eventBus.post(
            ReplacementOptionEvent(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                replacement?.getRemainingTimeInSec(),
                eventTime,
                item?.getDescriptionForTracking()
            )
        )
    }

    fun postItemReplacementConfirmedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
        replacementSelections: List<ReplacementItemData>,
    ) {
        // Sends one description built from the whole selection list, with eventTime placed before
        // the remaining time.
        eventBus.post(
            ReplacementProductsEvent(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                eventTime,
                replacement?.getRemainingTimeInSec(),
                replacementSelections.getDescriptionForTracking()
            )
        )
    }

    fun postItemReplacementRejectedClickedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
        refundedItem: ReplacementItemData,
    ) {
        // Reports the item the user refunds instead of replacing: its id, title, quantity
        // converted to text, and metric unit. refundedItem is required, unlike replacement.
        eventBus.post(
            ProductQuantityEvent(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                eventTime,
                replacement?.shop?.id,
                replacement?.shop?.name,
                refundedItem.id,
                refundedItem.title,
                refundedItem.quantity.toString(),
                replacement?.getRemainingTimeInSec(),
                refundedItem.metricUnit.unit
            )
        )
    }

    fun postItemReplacementReminderLoadedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
    ) {
        // The item count falls back to 0 when replacement or its item list is null, so this field
        // is never null.
        eventBus.post(
            OrderTimeLeftParams(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                eventTime,
                replacement?.getRemainingTimeInSec(),
                replacement?.items?.size ?: 0
            )
        )
    }

    fun postItemReplacementSuggestionSelectedEvent(
            replacement: ItemsReplacement?,
            eventTime: Long,
            replacedItem: ReplacementItemData,
    ) {
        // Describes the single suggestion the user picked for an item.
        eventBus.post(
            ShopReplacementEventParams(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                replacement?.getRemainingTimeInSec(),
                eventTime,
                replacedItem.getDescriptionForTracking()
            )
        )
    }

    fun postItemReplacementSuggestionsLoadedEvent(
        replacement: ItemsReplacement?,
        itemCount: Int,
        eventTime: Long
    ) {
        // itemCount comes from the caller rather than from replacement.items, so it may differ
        // from that list's size.
        eventBus.post(
            ItemCountTimeLeftParams(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                replacement?.getRemainingTimeInSec(),
                eventTime,
                itemCount
            )
        )
    }

    fun postItemsReplacementScreenLoadedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long,
        eventOrigin: String,
    ) {
        // eventOrigin is passed through unchanged. The tracking item list is null when replacement
        // is null, while the count falls back to 0.
        eventBus.post(
            OutOfStockEvent(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                eventTime,
                replacement?.getRemainingTimeInSec(),
                eventOrigin,
                replacement?.getItemsForTracking(),
                replacement?.items?.size ?: 0
            )
        )
    }

    fun postReplacementTimeoutLoadedEvent(
        replacement: ItemsReplacement?,
        eventTime: Long
    ) {
        // Carries only the shop fields and the event time; unlike the other events, no remaining
        // time is sent.
        eventBus.post(
            ShopOrderEventParams(
                "item_replacement",
                replacement?.shop?.vertical?.name,
                replacement?.shop?.id,
                replacement?.shop?.name,
                eventTime,
            )
        )
    }

}
