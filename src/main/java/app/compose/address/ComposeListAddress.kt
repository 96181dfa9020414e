/*
 * Turns an address into a row for a swipeable list. It builds the title, the description and the
 * optional detail lines as string-resource texts filled with the address fields. It also picks the
 * serving badge and the label drawable. Swipe state is kept in the swiped and shouldSnap fields
 * and changes only through copy, which returns a new instance.
 */
package app.compose.address

import app.badge.BadgeState
import com.bribenor.domain.model.address.DomainAddress
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeableItem
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.utils.UiHelper

data class ComposeListAddress(
    override val id: Long,
    val isServing: Boolean,
    private val area: String,
    private val city: String,
    private val zip: String,
    private val street: String,
    private val streetNumber: String,
    private val isPartial: Boolean,
    private val doorbellName: String,
    private val floor: String,
    private val phoneNumber: String,
    private val details: String,
    private val label: DomainAddress.Label?,
    override val swiped: Boolean = false,
    override val shouldSnap: Boolean = false
) : SwipeableItem {

    override val swipeable: Boolean = true

    /**
     * Set once when the object is built, because this is an initializer and not a getter; the
     * texts below are rebuilt on each access.
     */
    val labelRes: Int = UiHelper.drawableRes(label)

    /**
     * The badge depends only on isServing, so every non-serving address gets NotServing.
     */
    val badgeType: BadgeState get() = if (isServing) {
        BadgeState.Serving
    } else {
        BadgeState.NotServing
    }

    val title: ViewText
        get() = ViewTextStringResource(
            StringResourceIds.address_street_placeholder,
            listOf(street, streetNumber)
        )

    val description: ViewText
        get() = ViewTextStringResource(
            StringResourceIds.address_area_placeholder,
            listOf(area, city, zip)
        )

    /**
     * Partial addresses hide the details section, whatever partialDetails would contain.
     */
    val showDetails: Boolean
        get() = !isPartial

    /**
     * Fields are added in a fixed order: doorbell, floor, phone, comments. A field that fails its
     * check is skipped, so an empty list is possible.
     */
    val partialDetails: List<ViewText>
        get() = mutableListOf<ViewText>().apply {
            if (doorbellName.isNotBlank()) {
                add(ViewTextStringResource(StringResourceIds.address_details_doorbell, listOf(doorbellName)))
            }
            if (floor.isNotBlank()) {
                add(ViewTextStringResource(StringResourceIds.address_details_floor, listOf(floor)))
            }
            // The phone line needs more than five characters, so "12345" is left out and "123456"
            // is shown.
            if (phoneNumber.length > 5) {
                add(
                    ViewTextStringResource(
                        StringResourceIds.address_details_phone,
                        listOf(phoneNumber)
                    )
                )
            }
            if (details.isNotBlank()) {
                add(ViewTextStringResource(StringResourceIds.address_details_comments, listOf(details)))
            }
        }

    // The swipeable flag is not copied; addresses are always swipeable.
    override fun copy(swiped: Boolean, swipeable: Boolean, shouldSnap: Boolean): SwipeableItem =
        copy(id = id, swiped = swiped, shouldSnap = shouldSnap)
}
