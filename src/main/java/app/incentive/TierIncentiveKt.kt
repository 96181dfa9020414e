/*
 * Returns the discount earned in any tier incentive state, with zero when there is no incentive.
 */
package app.incentive

fun TierIncentive.getDiscount(): Double {
    return when (this) {
        is TierIncentive.NextTierIncentive -> this.currentDiscount
        is TierIncentive.AllTiersReached -> this.discount
        is TierIncentive.NoIncentive -> 0.0
    }
}
