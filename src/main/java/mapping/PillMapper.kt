/*
 * Converts a PillComponent into the PillView data model used for display.
 */
package mapping

import app.component.PillComponent
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillView

fun PillComponent.toViewModel(): PillView.DataModel {
    // Arguments are positional, with null in the third, fourth, fifth and ninth slots, so this
    // order must track DataModel's constructor.
    return PillView.DataModel(
        uuid,
        parent,
        null,
        null,
        null,
        title,
        titleFloating,
        icon,
        null,
        expirationTime,
        pillStyle
    )
}
