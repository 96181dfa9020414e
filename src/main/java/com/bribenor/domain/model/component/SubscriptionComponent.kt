/*
 * Holds a subscription-offer component: an OfferComponent that also carries the user's
 * subscription status, the plans on offer, cancellation reasons, tracking data and display texts.
 * Plan, its nested Billing, Cta and Tracking, the outer Tracking and CancellationReason are
 * Parcelable. Each one's writeToParcel writes its fields in a fixed order, and its CREATOR reads
 * them back in that same order. A nested object is written inline by calling its own writeToParcel
 * and read back by its own CREATOR, so the writer and reader of every type must change together.
 * Navigation, Translations, SuccessfulPlanUpdateDrawer and Lotties are plain data holders with no
 * parcel support.
 */
package com.bribenor.domain.model.component

import android.os.Parcel
import android.os.Parcelable
import app.component.DomainInsets
import app.component.DomainStyle
import app.component.DomainTooltip
import app.component.OfferComponent
import app.event.Events

/**
 * Only uuid, parent, events, componentList and tooltip go to the OfferComponent constructor.
 * insets and style reach the base type only through their overrides.
 */
data class SubscriptionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: Events?,
    override val componentList: List<OfferComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val tracking: Tracking?,
    val status: SubscriptionStatus,
    val paymentMethods: List<String>?,
    val navigation: Navigation?,
    val translations: Translations?,
    val cancellationReasons: List<CancellationReason>?,
    val plans: List<Plan>?,
    val lotties: Lotties?
) : OfferComponent(
    uuid, parent, events, componentList, tooltip
) {
    /**
     * Each constant's value is the same text as its name, for example CHURNING.value is
     * "CHURNING".
     */
    enum class SubscriptionStatus(val value: String) {
        SUBSCRIBER("SUBSCRIBER"),
        NON_SUBSCRIBER("NON_SUBSCRIBER"),
        CHURNING("CHURNING"),
        EX_SUBSCRIBER("EX_SUBSCRIBER")
    }

    /**
     * Inside Plan, the name Tracking means the nested Plan.Tracking, not the outer
     * SubscriptionComponent.Tracking, so Plan.tracking carries coupon fields and not subscription
     * dates.
     */
    data class Plan(
        val billing: Billing,
        val description: String?,
        val id: String,
        val finalPrice: Double,
        val initialPrice: Double,
        val granularity: String,
        val label: String,
        val cta: Cta,
        val badgeLabel: String?,
        val isSelected: Boolean,
        val footerLabel: String?,
        val tracking: Tracking?
    ) : Parcelable {

        /**
         * Billing and Cta are written inline with no presence flag, which is why both must be
         * non-null. Reordering any write here without changing createFromParcel in the same way
         * makes every later read land on the wrong field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            billing.writeToParcel(parcel, flags)
            parcel.writeString(description)
            parcel.writeString(id)
            parcel.writeDouble(finalPrice)
            parcel.writeDouble(initialPrice)
            parcel.writeString(granularity)
            parcel.writeString(label)
            cta.writeToParcel(parcel, flags)
            parcel.writeString(badgeLabel)
            // The Boolean is stored as an Int. The reader treats any nonzero value as true.
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeString(footerLabel)
            // A presence flag precedes the optional tracking data
            tracking?.let {
                // For example, a plan with tracking ends its record with 1, subscriptionType,
                // couponBenefit, couponDuration. A plan without tracking ends with a single 0.
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        /**
         * Zero means no flagged special contents, such as file descriptors, in the parceled data.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Plan> = object : Parcelable.Creator<Plan> {
                // Reads run in the exact order of writeToParcel. The `!!` on id, granularity and
                // label throws if a null string was read at those positions, which the non-null
                // writer fields do not produce.
                override fun createFromParcel(parcel: Parcel): Plan =
                    Plan(
                        Billing.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Cta.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Tracking.CREATOR.createFromParcel(parcel)
                    )

                // Returns a null-filled array of the requested size for the platform to fill.
                override fun newArray(size: Int): Array<Plan?> = arrayOfNulls(size)
            }
        }

        /**
         * A plan's billing line. Its three fields are written and read with no presence flag,
         * since Plan always writes it inline.
         */
        data class Billing(
            val title: String,
            val description: String,
            val amount: Double
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(description)
                parcel.writeDouble(amount)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Billing> = object : Parcelable.Creator<Billing> {
                    // Both strings are required, so a null read for title or description fails
                    // with a NullPointerException.
                    override fun createFromParcel(parcel: Parcel): Billing = Billing(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readDouble()
                    )

                    override fun newArray(size: Int): Array<Billing?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The plan's call-to-action text, parceled as one required string.
         */
        data class Cta(
            val title: String
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Cta> = object : Parcelable.Creator<Cta> {
                    override fun createFromParcel(parcel: Parcel): Cta = Cta(parcel.readString()!!)

                    override fun newArray(size: Int): Array<Cta?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Coupon fields may be null, because writeString and readString carry nulls.
         * subscriptionType is required on read.
         */
        data class Tracking(
            val subscriptionType: String,
            val couponBenefit: String?,
            val couponDuration: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(subscriptionType)
                parcel.writeString(couponBenefit)
                parcel.writeString(couponDuration)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Tracking> = object : Parcelable.Creator<Tracking> {
                    override fun createFromParcel(parcel: Parcel): Tracking = Tracking(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()
                    )

                    override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * All fields default to null, so Navigation() is valid. It is not Parcelable.
     */
    data class Navigation(
        val title: String? = null,
        val subtitle: String? = null,
        val action: String? = null
    )

    /**
     * The four text fields are required. The plan-update drawer is optional and defaults to null.
     */
    data class Translations(
        val statusPageMainCta: String,
        val successfulEnrolmentTitle: String,
        val planManagementTitle: String,
        val planManagementSubtitle: String,
        val successfulPlanUpdateDrawer: SuccessfulPlanUpdateDrawer? = null
    )

    /**
     * Title, subtitle and button text for the drawer shown after a plan update.
     */
    data class SuccessfulPlanUpdateDrawer(
        val title: String,
        val subtitle: String,
        val cta: String
    )

    /**
     * Subscription-level tracking, separate from Plan.Tracking. Every field is nullable or has a
     * default, so its reader needs no `!!`.
     */
    data class Tracking(
        val subscriptionType: String? = null,
        val subscriptionState: String? = null,
        val subscribedUser: Boolean = false,
        val subscriptionStartDate: String? = null,
        val subscriptionEndDate: String? = null
    ): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subscriptionType)
            parcel.writeString(subscriptionState)
            // As in Plan, the Boolean travels as 1 or 0, and the reader maps any nonzero value
            // back to true.
            parcel.writeInt(if (subscribedUser) 1 else 0)
            parcel.writeString(subscriptionStartDate)
            parcel.writeString(subscriptionEndDate)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tracking> = object : Parcelable.Creator<Tracking> {
                // Five reads in write order: two strings, the Int flag, then the start and end
                // date strings.
                override fun createFromParcel(parcel: Parcel): Tracking =
                    Tracking(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * A selectable cancellation option. Its key and title are both required and are parceled in
     * that order.
     */
    data class CancellationReason(
        val key: String,
        val title: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CancellationReason> =
                object : Parcelable.Creator<CancellationReason> {
                    // A null key or title read from the parcel throws at the `!!`.
                    override fun createFromParcel(parcel: Parcel): CancellationReason =
                        CancellationReason(
                            parcel.readString()!!,
                            parcel.readString()!!
                        )

                    override fun newArray(size: Int): Array<CancellationReason?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * Holds the drawer's animation reference as a nullable string, with no parcel support.
     */
    data class Lotties(
        val successfulPlanUpdateDrawer: String? = null
    )
}
