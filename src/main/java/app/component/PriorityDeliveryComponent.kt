/*
 * Models an immutable offer component that shows titled choices with one selected key, laid out by
 * an orientation; the shared component fields go to the OfferComponent constructor, and the texts
 * and tracking for each choice sit in nested data classes.
 */
package app.component

import app.event.Events
import app.markdown.MarkdownNode

/**
 * selected is a plain string; nothing here checks it against the keys in choices.
 */
data class PriorityDeliveryComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val id: String,
    val title: String,
    val orientation: Orientation,
    val selected: String,
    val choices: List<Choice>,
    val infoAction: String?,
    val tracking: Tracking?
) : OfferComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Each constant carries its lowercase string form in value, so VERTICAL holds "vertical".
     */
    enum class Orientation(val value: String) {
        HORIZONTAL("horizontal"),
        VERTICAL("vertical")
    }

    data class Tracking(
        val fee: Double
    )

    data class Choice(
        val key: String,
        val title: MarkdownNode,
        val subtitle: MarkdownNode?,
        val description: MarkdownNode?,
        val highlighted: Boolean,
        val tracking: ChoiceTracking?
    ) {
        data class ChoiceTracking(
            val timeEstimation: TimeEstimation2,
            val key: String,
            val fee: Double
        ) {
            /**
             * The minute bounds are plain Ints, and nothing here requires lowerBoundMinutes to be
             * at most upperBoundMinutes.
             */
            data class TimeEstimation2(
                val type: String,
                val lowerBoundMinutes: Int,
                val upperBoundMinutes: Int
            )
        }
    }

}
