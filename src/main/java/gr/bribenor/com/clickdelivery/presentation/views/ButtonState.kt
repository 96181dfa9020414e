/*
 * Models what a button area shows. It is either nothing, or an action button with text, a style
 * type, and an optional event, action string, click handler and offer component. A member
 * extension turns a validated cart message into an action button by mapping the message's mode
 * string onto a button type.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import app.component.OfferComponent
import app.domain.catalog.DeliveryConditionsStateUpdated
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import mapper.toViewModel

sealed class ButtonState {

    data object None : ButtonState()

    open class ActionButton(
        val text: ViewText,
        val type: ButtonType,
        val event: DeliveryConditionsStateUpdated? = null,
        val action: String? = null,
        val onClick: (String) -> Unit = {},
        val component: OfferComponent? = null
    ) : ButtonState()

    enum class ButtonType(val value: String) {

        SUCCESS("success"),
        ERROR("error"),
        INFO("info"),
        DYNAMIC_BANNER("dynamic_banner");
    }

    fun ValidatedCart.Message.toState(): ActionButton =  ActionButton(
        text = description.orEmpty().toViewModel(),
        type = mode?.let {
            // Each mode string is matched against a type's value. For example, "error" gives
            // ERROR, while "info", unknown strings and a null mode all fall back to INFO.
            when (it) {
                ButtonType.SUCCESS.value -> ButtonType.SUCCESS
                ButtonType.ERROR.value -> ButtonType.ERROR
                ButtonType.DYNAMIC_BANNER.value -> ButtonType.DYNAMIC_BANNER
                else -> ButtonType.INFO
            }
        } ?: ButtonType.INFO
    )
}
