/*
 * Lists the thank-you pill kinds. Each has a uuid string, a title string resource and a pill style
 * that defaults to DefaultPillStyle.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import androidx.annotation.StringRes
import app.component.DomainPillStyle
import gr.bribenor.com.clickdelivery.StringResourceIds

enum class ThankYouPillType(
    val uuid: String,
    @StringRes
    val titleRes: Int,
    val style: DomainPillStyle = DomainPillStyle.DefaultPillStyle,
) {
    ORDER_DETAILS(
        uuid = "order_details",
        titleRes = StringResourceIds.thankyou_pill_order_details_title,
    ),
    /**
     * Takes its title from the contact drawer string rather than from a thankyou_pill_ string.
     */
    CONTACT(
        uuid = "contact",
        titleRes = StringResourceIds.thankyou_contact_drawer_title,
    ),
    DONATE(
        uuid = "donate",
        titleRes = StringResourceIds.thankyou_pill_donate_title,
    ),
    /**
     * The only entry that overrides the default style, using the timer appearance.
     */
    REPLACEMENT(
        uuid = "items_replacement",
        titleRes = StringResourceIds.item_replacement_screen_title,
        style = DomainPillStyle.DomainPillTimerAppearance,
    ),
    RATING(
        uuid = "rating",
        titleRes = StringResourceIds.user_order_rate_order,
    ),
}
