/*
 * Row component holding range text, amount text and a font weight, plus the shared offer fields.
 */
package app.component

import app.event.Events

data class TierRowComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val rangeText: String,
    val amountText: String,
    val mode: FontWeight,
) : OfferComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Each constant's value is its lowercase weight name, such as "bold" for BOLD.
     */
    enum class FontWeight(val value: String) {
        BOLD("bold"),

        REGULAR("regular"),
    }
}
