/*
 * Describes a banner card made of optional markdown title, subtitle and info text plus foreground
 * and background assets, with a required layout that picks one of three view modes.
 */
package app.component

import app.event.Events
import app.markdown.MarkdownNode
import com.bribenor.domain.model.asset.DomainAsset

data class DynamicBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<CardComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: MarkdownNode?,
    val subtitle: MarkdownNode?,
    val info: MarkdownNode?,
    val asset: DomainAsset?,
    val backgroundAsset: DomainAsset?,
    val viewLayout: ViewLayout
) : CardComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * SNACK_VIEW's string value is "snackview", with no underscore, unlike its constant name.
     */
    enum class ViewLayout(val value: String) {
        SINGLE("single"),
        MULTIPLE("multiple"),
        SNACK_VIEW("snackview")
    }
}
