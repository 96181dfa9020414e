package com.bribenor.data.model.component

import app.api2.ApiMarkdown
import com.google.gson.JsonElement
import app.component.OfferComponent as DomainComponent
import app.component.PriorityDeliveryComponent
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class ChoiceComponent(private val attributes: Attributes? = null) : Component() {

    /**
     * Every field is nullable with a default, so absent JSON keys become null. The tooltip, insets
     * and style read later come from ComponentStyling.
     */
    data class Attributes(
        val id: String? = null,
        val title: String? = null,
        val orientation: String? = null,
        val selected: String? = null,
        val choices: List<ApiChoice>? = null,
        val meta: ApiMeta? = null,
        @field:SerializedName("info_action") val infoAction: JsonElement? = null,
    ) : ComponentStyling()

    data class ApiChoice(
        val key: String? = null,
        val title: ApiMarkdown? = null,
        val subtitle: ApiMarkdown? = null,
        val description: ApiMarkdown? = null,
        val highlighted: Boolean? = null,
        val tracking: ApiTracking? = null,
    ) {
        data class ApiTracking(
            @field:SerializedName("time_estimation") val timeEstimation: ApiTimeEstimation? = null,
            val key: String? = null,
        ) {
            data class ApiTimeEstimation(
                val type: String? = null,
                @field:SerializedName("lower_bound_minutes") val lowerBoundMinutes: Int? = null,
                @field:SerializedName("upper_bound_minutes") val upperBoundMinutes: Int? = null,
            )
        }
    }

    data class ApiMeta(
        val tracking: ApiTracking? = null,
    ) {
        /**
         * This one fee, read from priority_delivery_fee, is copied into the tracking of every
         * choice and into the component-level tracking.
         */
        data class ApiTracking(
            @field:SerializedName("priority_delivery_fee") val fee: Double? = null,
        )
    }

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // If any of uuid, choices, selected or id is missing, the method returns null and the
        // component is not built.
        val uuid = uuid ?: return null
        val choices = attributes?.choices ?: return null
        val selected = attributes?.selected ?: return null
        val id = attributes?.id ?: return null
        // An orientation value that is absent or matches no Orientation value falls back to
        // VERTICAL.
        return PriorityDeliveryComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() }?.let(::ArrayList),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            id = id,
            title = attributes?.title ?: "",
            orientation = PriorityDeliveryComponent.Orientation.values().find { it.value == attributes?.orientation } ?: PriorityDeliveryComponent.Orientation.VERTICAL,
            selected = selected,
            choices = ArrayList(choices.mapNotNull { toDomainModel(it, attributes?.meta?.tracking?.fee) }),
            // A JSON null info action is passed on as null, anything else as its JSON text
            infoAction = (attributes?.infoAction)?.takeIf { it.isJsonNull.not() }?.toString(),
            tracking = attributes?.meta?.tracking?.toDomainModel()
        )
    }

    /**
     * The return null inside the argument list exits this function, so a choice without a key or a
     * convertible title becomes null and mapNotNull skips it. A missing highlighted flag is
     * treated as false.
     */
    private fun toDomainModel(apiChoice: ApiChoice, fee: Double?): PriorityDeliveryComponent.Choice? {
        return PriorityDeliveryComponent.Choice(
            key = apiChoice.key ?: return null,
            title = apiChoice.title?.toDomainModel() ?: return null,
            subtitle = apiChoice.subtitle?.toDomainModel(),
            description = apiChoice.description?.toDomainModel(),
            highlighted = apiChoice.highlighted ?: false,
            tracking = apiChoice.tracking?.toDomainModel(fee)
        )
    }

    /**
     * Returns null when the time estimation, its type, either bound, or the key is missing. A
     * missing fee becomes 0.0, so a choice with full tracking but no meta fee still gets tracking
     * with fee 0.0.
     */
    private fun ApiChoice.ApiTracking.toDomainModel(fee: Double?): PriorityDeliveryComponent.Choice.ChoiceTracking? {
        return PriorityDeliveryComponent.Choice.ChoiceTracking(
            timeEstimation = PriorityDeliveryComponent.Choice.ChoiceTracking.TimeEstimation2(
                type = timeEstimation?.type ?: return null,
                lowerBoundMinutes = timeEstimation.lowerBoundMinutes ?: return null,
                upperBoundMinutes = timeEstimation.upperBoundMinutes ?: return null,
            ),
            key = key ?: return null,
            fee = fee ?: 0.0
        )
    }

    /**
     * Unlike choice tracking, a missing fee here yields null instead of defaulting to 0.0.
     */
    private fun ApiMeta.ApiTracking.toDomainModel(): PriorityDeliveryComponent.Tracking? {
        return PriorityDeliveryComponent.Tracking(
            fee = fee ?: return null
        )
    }

}
