/*
 * Describes tier progress: the current discount with the amount left for the next tier, all tiers
 * reached, or no incentive.
 */
package app.incentive

sealed class TierIncentive {
    data class NextTierIncentive(
        val currentDiscount: Double,
        val nextTierDiscount: Double,
        val remainingAmountForNextTier: Double,
        val currentTierLevel: Int,
        val tierCount: Int
    ) : TierIncentive()

    data class AllTiersReached(
        val discount: Double
    ) : TierIncentive()

    object NoIncentive : TierIncentive()
}
