/*
 * Holds a modal's lottie or image URL, title and subtitle together with a required assetType;
 * ModalInfoComponent uses the same AssetType enum for its own default.
 */
package app.component

import app.event.Events

data class ModalInfoWithOptionsComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val lottieUrl: String?,
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val assetType: AssetType
) : OfferComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Each constant carries a lowercase string in value, such as "full_width" for FULL_WIDTH.
     */
    enum class AssetType(val value: String) { DEFAULT("default"), FULL_WIDTH("full_width") }
}
