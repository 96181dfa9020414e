/*
 * Holds one incentive tier, pairing a threshold and an offer with its discount.
 */
package app.incentive

data class DomainJalnetecTier(
    val threshold: Int,
    val offer: Int,
    val discount: Double
)
