package app.component

import app.event.Events

/**
 * Account Item Component that can contain either a status or points
 * @param title the title of the item
 * @param icon the asset icon name
 * @param animatedIcon the animated asset icon name, nullable
 * @param pointsText status or points label
 * @param badgeBackgroundColor background color
 * @param badgeForegroundColor foreground color
 */
data class AccountItemComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override  val rank: Int?,
    val title: String,
    val icon: String,
    val animatedIcon: String?,
    val pointsText: String?,
    val badgeBackgroundColor: String?,
    val badgeForegroundColor: String?,
) : OfferComponent(uuid, parent, events, componentList, tooltip)
