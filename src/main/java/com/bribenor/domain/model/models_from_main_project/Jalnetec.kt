package com.bribenor.domain.model.models_from_main_project

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

//region jalnetec models
@kotlinx.parcelize.Parcelize
data class Jalnetec(
    @field:SerializedName("has_offers") var mHasOffers: Boolean = false,
    @field:SerializedName("offer_id") var id: Long = 0L,
    @field:SerializedName("remaining_time") var remainingTime: Double = 0.0,
    @field:SerializedName("offers") var offers: List<JalnetecOffer> = emptyList(),
    @field:SerializedName("tiers") var tiers: MutableList<JalnetecTier> = mutableListOf()
) : Parcelable {

    /**
     * Returns the first offer with an accepted reservation, or null whenever mHasOffers is false,
     * even if offers is non-empty.
     */
    val acceptedOffer: JalnetecOffer?
        get() {
            if (mHasOffers) {
                if (offers.isNotEmpty()) {
                    for (offer in offers) {
                        val reservation = offer.reservation
                        if (reservation != null && reservation.isAccepted()) {
                            return offer
                        }
                    }
                }
            }
            return null
        }

    fun hasOffers(): Boolean {
        // Needs both the flag and a non-empty list.
        return mHasOffers && offers.isNotEmpty()
    }

    fun hasTiers(): Boolean {
        return !tiers.isEmpty()
    }

    /**
     * Data class to hold both the updated jalnetec and the updated offer
     */
    data class JalnetecUpdateResult(
        val jalnetec: Jalnetec,
        val updatedOffer: JalnetecOffer
    )

    /**
     * Updates a jalnetec with offer status changes, returning both the updated jalnetec and the updated offer
     * @param jalnetecOffer The offer to update
     * @param offerStatus The status to set (default: "accepted")
     * @return JalnetecUpdateResult containing both the updated jalnetec and the updated offer
     */
    fun updateJalnetecWithOfferStatus(
        jalnetecOffer: JalnetecOffer,
        offerStatus: String = "accepted"
    ): JalnetecUpdateResult {
        // Update the offer's reservation status
        val updatedOffer =
            jalnetecOffer.copy(reservation = jalnetecOffer.reservation?.copy(offerStatus))

        // Create new jalnetec with updated offers list
        val updatedJalnetec = copy(offers = offers.map { offer ->
            if (offer.restaurant?.id == updatedOffer.restaurant?.id) {
                // Every offer whose restaurant id equals the updated offer's is replaced, so
                // several offers for one restaurant all take the new status.
                updatedOffer
            } else {
                offer
            }
        })

        /**
         * The receiver is left unchanged, but copy is shallow, so the result shares the same tiers
         * list instance.
         */
        return JalnetecUpdateResult(updatedJalnetec, updatedOffer)
    }

}
//endregion
