/*
 * Holds tier and offer data that Gson parses from the JSON keys named in the SerializedName
 * annotations, and answers queries on it. The tier queries return null or 0 when the list is null
 * or empty. The offer queries treat a false mHasOffers as no offers, even when the list has
 * entries.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.utils.rx.MainThreadScheduler;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import s.d_2;

import t.a.a;

public class Jalnetec {

    @SerializedName("remaining_time")
    long mRemainingTime;

    @SerializedName("actual_remaining_time")
    long mActualRemainingTime;

    @SerializedName("tiers")
    List<JalnetecTier> mTiers;

    @SerializedName("offers")
    List<JalnetecOffer> mOffers;

    /**
     * Filled from the JSON key offer_id, not id.
     */
    @SerializedName("offer_id")
    long mId;

    @SerializedName("has_offers")
    boolean mHasOffers;

    public long getActualRemainingTime() {
        return mActualRemainingTime;
    }
    public long getId() {
        return mId;
    }
    public List<JalnetecOffer> getOffers() {
        return mOffers;
    }
    public long getRemainingTime() {
        return mRemainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        mRemainingTime = remainingTime;
    }

    public JalnetecOffer getAcceptedOffer() {
        // An offer counts only when it has a reservation whose isAccepted is true, and the first
        // such offer in list order is returned.
        if (!mHasOffers || mOffers == null || mOffers.isEmpty()) {
            return null;
        }

        for (JalnetecOffer offer : mOffers) {
            if (offer.getReservation() != null && offer.getReservation().isAccepted()) {
                return offer;
            }
        }

        return null;
    }

    /**
     * Picks the tier with the highest threshold at or below price, scanning every tier without
     * checking isVisible. On equal thresholds the first one stays, because the comparison is
     * strict. For example, thresholds 10, 20, 30 with price 25 give the 20 tier, and price 5 gives
     * null.
     */
    public JalnetecTier getTierForPrice(double price) {
        if (!hasTiers()) {
            return null;
        }

        int result = -1;
        for (int i = 0; i < mTiers.size(); i++) {
            JalnetecTier item = mTiers.get(i);
            if (item.getThreshold() <= price && (result == -1 || item.getThreshold() > mTiers.get(result).getThreshold())) {
                result = i;
            }
        }

        return result > -1 ?
            mTiers.get(result) :
            null;
    }

    // Rank derived from the index of the visible tier thresholds the price reaches; 0 without tiers.
    public int getTierRankForPrice(double price) {
        if (!hasTiers()) {
            return 0;
        }

        // The AtomicInteger lets the lambda below set the result, since captured locals must be
        // effectively final. It stays 0 unless the final consumer runs, which stores the index it
        // receives plus one.
        AtomicInteger index = new AtomicInteger(0);
        d_2.E(mTiers)
                .y(JalnetecTier::isVisible)
                .L(JalnetecTier::getThreshold)
                .d0((x, y) -> x - y)
                .y(x -> x <= price)
                .h(MainThreadScheduler.instance())
                .q0(1)
                .L(MainThreadScheduler.Indexed::index)
                .i0(x -> index.set(x + 1), a::c);


        return index.get();
    }
    public List<JalnetecTier> getTiers() {
        return mTiers;
    }
    public boolean hasAccepted() {
        // Same test as getAcceptedOffer, reduced to whether any match exists.
        if (!mHasOffers || mOffers == null || mOffers.isEmpty()) return false;

        for (JalnetecOffer offer : mOffers) {
            if (offer.getReservation() != null && offer.getReservation().isAccepted()) return true;
        }

        return false;
    }

    public boolean hasOffers() {
        return mHasOffers && mOffers != null && !mOffers.isEmpty();
    }

    public boolean hasTiers() {
        return mTiers != null && !mTiers.isEmpty();
    }

    public void updateTiersColor() {
        if (!hasTiers()) return;

        // Each tier's color is set from the index delivered with it by the chain.
        d_2.E(mTiers)
                .h(MainThreadScheduler.instance())
                .i0(x -> ((JalnetecTier) x.value()).setColorFromIndex(x.index()), a::c);
    }
}
