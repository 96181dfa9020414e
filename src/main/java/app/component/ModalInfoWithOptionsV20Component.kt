/*
 * Describes a modal card with a markdown title and subtitle, a background, an optional typed main
 * asset and a dismiss button asset, alongside the shared card fields. Insets and style are
 * overridden properties that are not passed to the CardComponent constructor.
 */
package app.component

import app.event.Events
import app.markdown.MarkdownNode
import com.bribenor.domain.model.asset.DomainAsset

data class ModalInfoWithOptionsV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val componentList: List<CardComponent>?,
    val title: MarkdownNode?,
    val subtitle: MarkdownNode?,
    val background: DomainAsset?,
    val mainAsset: MainAsset?,
    val dismissButton: DomainAsset?,
) : CardComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
) {
    /**
     * Pairs the main asset with its layout type; both are non-null, so an asset is never present
     * without a type.
     */
    data class MainAsset(
        val type: AssetType,
        val asset: DomainAsset,
    ) {
        /**
         * Each type carries a lowercase snake_case string, such as "large_banner" for
         * LARGE_BANNER.
         */
        enum class AssetType(val value: String) {
            SQUARE("square"),
            LARGE_BANNER("large_banner"),
            XL_BANNER("xl_banner")
        }
    }
}
