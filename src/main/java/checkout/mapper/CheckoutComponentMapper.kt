/*
 * Converts a Reminder with recommended items into a checkout component tree, and each Product into
 * a product card for that tree. Reminder.toComponent builds a ListComponent that holds a header
 * followed by a swimlane, and the swimlane's cards come from toCardProductComponent with the
 * swimlane name "recommendation". The finished tree is wrapped in ApiError.ApiPayloadError, or
 * ApiError.ApiCodedError is returned when there are no items. Analytics payloads are written as
 * JSON text with string templates and attached as TrackCommand events for render, swipe and card
 * click.
 */
package checkout.mapper

import app.component.ActionHeaderComponent
import app.domain.result.ApiError
import app.component.CardProductComponent
import app.component.OfferComponent
import app.component.DomainInsets
import app.component.DomainStyle
import app.component.ListComponent
import app.component.SwimlaneComponent
import app.event.Events
import app.navigation.TrackCommand
import app.product.ProductTag
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.AttrIds
import org.json.JSONObject
import java.util.UUID

/**
 * shopId goes unchanged into every analytics payload and every card, and inSwimlane becomes each
 * card's isGrid flag. Each component built here gets a fresh random UUID as its id, so repeated
 * calls never produce equal ids.
 */
fun Reminder.toComponent(
    shopId: Long?,
    inSwimlane: Boolean,
): ApiError {
    // Only a non-empty items list produces a layout, so an empty header or swimlane is never
    // emitted.
    return if (items.isNotEmpty()) {
        ApiError.ApiPayloadError(
            ListComponent(
                UUID.randomUUID().toString(),
                null,
                null,
                arrayListOf<OfferComponent>().apply {
                    // The header is added first so it sits above the swimlane. Its title falls
                    // back to an empty string when itemsTitle is null, and it has no action.
                    add(
                        ActionHeaderComponent(
                            UUID.randomUUID().toString(),
                            null,
                            null,
                            null,
                            null,
                            style = DomainStyle(
                                null,
                                backgroundColorRes = AttrIds.colorSecondaryBackground
                            ),
                            insets = DomainInsets(
                                left = DomainInsets.Spacing.MEDIUM,
                                right = DomainInsets.Spacing.MEDIUM,
                                bottom = DomainInsets.Spacing.MEDIUM,
                                top = DomainInsets.Spacing.MEDIUM
                            ),
                            title = itemsTitle.orEmpty(),
                            action = null,
                        )
                    )
                    // Render and swipe send identical payloads. shopId is inserted without quotes,
                    // so a null shopId becomes the JSON literal null in lastShopSeen and shopsIds.
                    // The swimlane name "recommendation" gives each card the click origin
                    // swimlane_recommendation and the quick-add origin
                    // swimlane_quick_add_recommendation.
                    add(
                        SwimlaneComponent(
                            UUID.randomUUID().toString(),
                            null,
                            Events(
                                render = listOf(
                                    TrackCommand(
                                        "SWIMLANES_LOADED",
                                        JSONObject(
                                            """{
                        "screenType": "checkout",
                        "swimlaneStrategy": "recommendation",
                        "swimlaneStrategyListNames": "recommendation",
                        "lastShopSeen": $shopId,
                        "shopsIds": $shopId,
                        "shopClickOrigin": "swimlane_recommendation"
                    }"""
                                        )
                                    )
                                ),
                                swipe = listOf(
                                    TrackCommand(
                                        "SWIMLANE_SWIPED",
                                        JSONObject(
                                            """{
                  "screenType": "checkout",
                  "swimlaneStrategy": "recommendation",
                  "swimlaneStrategyListNames": "recommendation",
                  "lastShopSeen": $shopId,
                  "shopsIds": $shopId,
                  "shopClickOrigin": "swimlane_recommendation"
                }"""
                                        )
                                    )
                                ),
                            ),
                            items.map { it.toCardProductComponent(shopId, "recommendation", inSwimlane) },
                            null,
                            insets = DomainInsets(
                                left = DomainInsets.Spacing.NONE,
                                right = DomainInsets.Spacing.MEDIUM,
                                bottom = DomainInsets.Spacing.NONE,
                                top = DomainInsets.Spacing.NONE,
                            ),
                            style = DomainStyle(
                                null,
                                backgroundColorRes = AttrIds.colorSecondaryBackground
                            ),
                            null,
                        )
                    )
                },
                null,
                null,
                null,
                null,
            )
        )
    } else {
        // On this path no JSON is parsed and no UUIDs are generated.
        ApiError.ApiCodedError("error_empty_data")
    }
}

/**
 * swimlaneName is the suffix of every click-origin value on the card; for example,
 * "recommendation" yields "swimlane_recommendation". The product code serves as both the component
 * id and the ProductType key.
 */
fun Product.toCardProductComponent(
    shopId: Long?,
    swimlaneName: String,
    inSwimlane: Boolean,
) : CardProductComponent {
    // shopId and price are quoted in the click payload, so they arrive as JSON strings and a null
    // shopId becomes the text "null". Tags that match no ProductTag value are dropped, and every
    // card starts at quantity 0.
    return CardProductComponent(
        code,
        null,
        // Analytics event sent when the product card is clicked
        Events(
            listOf(
                TrackCommand(
                    "VIEW_ITEM_CLICKED",
                    JSONObject(
                        """{
                      "shopId": "$shopId",
                      "productDetails": "",
                      "productSku": "$code",
                      "productQuantity": 1,
                      "currencyCode": "euro",
                      "productUnitPrice": "$price",
                      "shopClickOrigin": "swimlane_$swimlaneName",
                      "screenType": "checkout"
                    }"""
                    )
                )
            )
        ),
        null,
        null,
        null,
        null,
        name = name,
        description = description,
        price = price,
        fullPrice = priceWithoutDiscount,
        metricUnitDescription = metricDescription,
        imageUrl = menuImageUrl,
        imagesBlurHash = menuBlurHash,
        badge = badge,
        tags = tags.mapNotNull { tag -> ProductTag.values().find { it.value == tag } },
        shopId = shopId,
        quickAdd = isQuickAdd,
        maxItemCount = maxQuantity,
        quantity = 0,
        commandMode = CardProductComponent.CommandMode.CLIENT,
        type = CardProductComponent.ProductType.Product(code),
        eventClickOrigin = "swimlane_$swimlaneName",
        eventAddToCartClickOrigin = "swimlane_quick_add_$swimlaneName",
        isGrid = inSwimlane,
        excludedFromMov = excludedFromMinimumOrder,
        allowComments = allowComments,
        minimumPrice = minimumPrice,
        quickFilterException = false,
        showDiscount = showDiscount,
    )
}
