/*
 * Immutable offer component data with optional text, an optional background asset and an optional
 * font theme picked from a fixed set.
 */
package app.component

import app.event.Events
import com.bribenor.domain.model.asset.DomainAsset

data class HeroBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
    val subtitle: String?,
    val info: String?,
    val fontTheme: FontTheme?,
    val background: DomainAsset?
) : OfferComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Each constant carries its lowercase string in value, for example DARK.value is "dark".
     */
    enum class FontTheme(val value: String) {
        LIGHT("light"),
        DARK("dark")
    }
}
