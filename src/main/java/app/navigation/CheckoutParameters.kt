/*
 * Holds checkout inputs; cartConfirmResume stays true unless a caller passes false.
 */
package app.navigation

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum

data class CheckoutParameters(
    val shopId: Long?,
    val view: DomainShopInfoViewEnum?,
    val cartConfirmResume: Boolean = true
)
