/*
 * Holds the content of an informational modal as an immutable value: asset URLs or resource ids,
 * texts, a dismiss track command and a once-per-session flag.
 */
package app.component

import app.event.Events
import app.navigation.TrackCommand

/**
 * Only uuid, parent, events, componentList and tooltip reach the OfferComponent constructor; every
 * field after buttonLabel has a default, so callers can omit it.
 */
data class ModalInfoComponent(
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
    val buttonLabel: String?,
    val dismissTrackCommand: TrackCommand? = null,
    val imageParams: ImageParams? = null,
    val lottieRes: Int? = null,
    val buttonLabelRes: Int? = null,
    val assetType: ModalInfoWithOptionsComponent.AssetType = ModalInfoWithOptionsComponent.AssetType.DEFAULT,
    val showOncePerSession: Boolean = false
) : OfferComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Groups the two Int values so that imageParams is either null or has both.
     */
    data class ImageParams(
        val widthRes: Int,
        val heightRes: Int
    )
}
