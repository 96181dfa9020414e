package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import app.component.OfferComponent as DomainComponent
import com.google.gson.JsonElement
import com.bribenor.domain.model.component.SubscriptionComponent
import org.json.JSONException

/**
 * Reads uuid, parent, events and componentList from Component. All subscription-specific data sits
 * in attributes, and attributes may be absent altogether.
 */
class SubscriptionComponentDto(
    private val attributes: Attributes? = null
) : Component() {

    // Yields null unless there is a uuid and the status matches a known subscription status
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        // The status is matched by exact, case-sensitive string equality against each enum entry's
        // value. If attributes is null, attributes?.status is null, so no entry matches and the
        // method returns null.
        val status = SubscriptionComponent.SubscriptionStatus.values()
            .find { status -> status.value == attributes?.status }

        // Child components are converted recursively. Null children and children whose own
        // conversion yields null are dropped rather than failing the parent. Cancellation reasons
        // and plans are filtered the same way.
        return if (uuid != null && status != null) SubscriptionComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            tracking = attributes?.tracking?.toDomainModel(),
            status = status,
            paymentMethods = attributes?.paymentMethods,
            navigation = attributes?.navigation?.toDomainModel(),
            translations = attributes?.translations?.toDomainModel(),
            cancellationReasons = attributes?.cancellationReasons?.mapNotNull { it.toDomainModel() },
            plans = attributes?.plans?.mapNotNull { it.toDomainModel() },
            lotties = attributes?.lotties?.toDomainModel()
        ) else null
    }

    data class Attributes(
        val tracking: Tracking? = null,
        val navigation: Navigation? = null,
        @SerializedName("payment_methods") val paymentMethods: List<String>? = null,
        val status: String? = null,
        val translations: Translations? = null,
        @SerializedName("cancellation_reasons") val cancellationReasons: List<CancellationReason>? = null,
        val plans: List<Plan>? = null,
        val lotties: Lotties? = null
    ) : Component.ComponentStyling()

    /**
     * Holds component-level tracking flags. It is a separate type from Plan.Tracking, which has
     * different fields.
     */
    data class Tracking(
        val subscriptionType: String? = null,
        val subscriptionState: String? = null,
        val subscribedUser: Boolean? = null,
        val subscriptionStartDate: String? = null,
        val subscriptionEndDate: String? = null
    ) {
        /**
         * A missing subscribedUser becomes false. The other fields stay nullable in the domain
         * model.
         */
        fun toDomainModel() = SubscriptionComponent.Tracking(subscriptionType,
            subscriptionState,
            subscribedUser ?: false,
            subscriptionStartDate,
            subscriptionEndDate
        )
    }

    /**
     * action is kept as a raw JsonElement so that any JSON shape is accepted.
     */
    data class Navigation(
        val title: String? = null,
        val subtitle: String? = null,
        val action: JsonElement? = null
    ) {
        /**
         * A non-null action is passed on as its JSON text. For example, {"type":"open"} becomes
         * the string {"type":"open"}. An explicit JSON null and an absent action both give null.
         */
        fun toDomainModel() = SubscriptionComponent.Navigation(
            title = title,
            subtitle = subtitle,
            action = action?.let { if (!it.isJsonNull) it.toString() else null }
        )
    }

    /**
     * JSON keys plan_uuid and pricing map to id and value. In Kotlin code, use the property names,
     * not the JSON keys.
     */
    data class Plan(
        val billing: Billing? = null,
        val description: String? = null,
        @SerializedName("plan_uuid") val id: String? = null,
        @SerializedName("pricing") val value: Value? = null,
        val label: String? = null,
        val cta: Cta? = null,
        @SerializedName("badge_label") val badgeLabel: String? = null,
        @SerializedName("is_selected") val isSelected: Boolean? = null,
        @SerializedName("footer_label") val footerLabel: String? = null,
        val tracking: Tracking? = null
    ) {
        /**
         * Never fails. A missing title or description becomes "", and a missing amount becomes
         * 0.0.
         */
        data class Billing(
            val title: String? = null,
            val description: String? = null,
            val amount: Double? = null
        ) {
            fun toDomainModel() = SubscriptionComponent.Plan.Billing(
                title = title ?: "",
                description = description ?: "",
                amount = amount ?: 0.0
            )
        }

        data class Value(
            val `final`: Double? = null,
            val initial: Double? = null,
            val granularity: String? = null
        )

        /**
         * A missing CTA title becomes "", so the button still exists with empty text.
         */
        data class Cta(val title: String? = null) {
            fun toDomainModel() = SubscriptionComponent.Plan.Cta(title = title ?: "")
        }

        /**
         * Only subscriptionType gets a default (""). The coupon fields stay nullable.
         */
        data class Tracking(
            val subscriptionType: String? = null,
            val couponBenefit: String? = null,
            val couponDuration: String? = null
        ) {
            fun toDomainModel() = SubscriptionComponent.Plan.Tracking(
                subscriptionType = subscriptionType ?: "",
                couponBenefit = couponBenefit,
                couponDuration = couponDuration
            )
        }

        /**
         * Returns null if any of billing, id, pricing, cta or is_selected is absent. A plan with
         * only optional fields missing is still built. badge_label "" is treated like an absent
         * label and becomes null.
         */
        fun toDomainModel(): SubscriptionComponent.Plan? {
            return if (billing == null ||
                id == null ||
                value == null ||
                cta == null ||
                isSelected == null
            ) null else {
                // finalPrice comes from final and initialPrice from initial, so pricing {final 4.99,
                // initial 6.99} gives finalPrice 4.99 and initialPrice 6.99. A missing amount becomes
                // 0.0, which cannot be told apart from a real zero.
                SubscriptionComponent.Plan(
                    billing = billing.toDomainModel(),
                    description = description,
                    id = id,
                    finalPrice = value.final ?: 0.0,
                    initialPrice = value.initial ?: 0.0,
                    granularity = value.granularity ?: "",
                    label = label ?: "",
                    cta = cta.toDomainModel(),
                    badgeLabel = badgeLabel
                        ?.takeIf { it.isNotEmpty() },
                    isSelected = isSelected,
                    footerLabel = footerLabel,
                    tracking = tracking?.toDomainModel()
                )
            }
        }
    }

    /**
     * Each missing string becomes "". The drawer stays null if it is absent or lacks a required
     * field.
     */
    data class Translations(
        @SerializedName("status_page_main_cta") val statusPageMainCta: String? = null,
        @SerializedName("successful_enrolment_title") val successfulEnrolmentTitle: String? = null,
        @SerializedName("plan_management_title") val planManagementTitle: String? = null,
        @SerializedName("plan_management_subtitle") val planManagementSubtitle: String? = null,
        @SerializedName("successful_plan_update_drawer") val successfulPlanUpdateDrawer: SuccessfulPlanUpdateDrawer? = null
    ) {
        fun toDomainModel() = SubscriptionComponent.Translations(
            statusPageMainCta = statusPageMainCta ?: "",
            successfulEnrolmentTitle = successfulEnrolmentTitle ?: "",
            planManagementTitle = planManagementTitle ?: "",
            planManagementSubtitle = planManagementSubtitle ?: "",
            successfulPlanUpdateDrawer = successfulPlanUpdateDrawer?.toDomainModel()
        )
    }

    /**
     * Feeds Translations.successfulPlanUpdateDrawer. Its key shares the name of the field in
     * Lotties but is a different object.
     */
    data class SuccessfulPlanUpdateDrawer(
        val title: String? = null,
        val subtitle: String? = null,
        val cta: String? = null
    ) {
        /**
         * title and cta are required. A missing subtitle alone does not drop the drawer; it
         * becomes "".
         */
        fun toDomainModel(): SubscriptionComponent.SuccessfulPlanUpdateDrawer? {
            return if (title == null || cta == null) null else {
                SubscriptionComponent.SuccessfulPlanUpdateDrawer(
                    title = title,
                    subtitle = subtitle ?: "",
                    cta = cta
                )
            }
        }
    }

    /**
     * Holds one option in the cancellation list. key and title are both required.
     */
    data class CancellationReason(
        val key: String? = null,
        val title: String? = null
    ) {
        fun toDomainModel(): SubscriptionComponent.CancellationReason? {
            return if (key == null || title == null) null else {
                SubscriptionComponent.CancellationReason(key, title)
            }
        }
    }

    /**
     * The string is copied through unchanged and may be null. No default is applied.
     */
    data class Lotties(
        @SerializedName("successful_plan_update_drawer") val successfulPlanUpdateDrawer: String? = null
    ) {
        fun toDomainModel() = SubscriptionComponent.Lotties(
            successfulPlanUpdateDrawer = successfulPlanUpdateDrawer
        )
    }
}
