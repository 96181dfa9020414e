/*
 * Pairs the login flag with the Optional's value, cast to a nullable DomainUserStatistics, as the
 * zipWith combiner in handleLoginResult.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth

import com.bribenor.domain.model.user.DomainUserStatistics
import io.reactivex.rxjava3.functions.BiFunction
import app.domain.shop.Optional

internal object StatisticsLoginCombiner : BiFunction<Optional, Boolean, Pair<Boolean, DomainUserStatistics?>> {
    override fun apply(
        optionalStatistics: Optional,
        successfulLogin: Boolean
    ): Pair<Boolean, DomainUserStatistics?> {
        return successfulLogin to optionalStatistics.value as DomainUserStatistics?
    }


}
