package app.component

import app.event.Events

/**
 * A feature component that represents a "pill" with a title, an optional icon, a floating title and an expiration time
 * @param icon the asset image name, optional
 * @param title the title of the pill
 * @param titleFloating the floating label of the pill, optional
 * @param expirationTime expiration time, optional
 * @param pillStyle the style of the pill
 */
data class PillComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val icon: String? = null,
    val title: String,
    val titleFloating: String? = null,
    val expirationTime: Long? = null,
    val pillStyle: DomainPillStyle = DomainPillStyle.DefaultPillStyle,
) : OfferComponent(uuid, parent, events, componentList, tooltip)
