package mapper

import app.incentive.DomainJalnetecTier
import jalnetec.ApiJalnetecTier

/**
 * Maps an API tier to the domain tier. Written from its caller (data TierComponent): each field
 * is carried over as it is.
 */
object TierDomainMapper {
    fun toDomainModel(tier: ApiJalnetecTier): DomainJalnetecTier =
        DomainJalnetecTier(threshold = tier.threshold, offer = tier.offer, discount = tier.discount)
}
