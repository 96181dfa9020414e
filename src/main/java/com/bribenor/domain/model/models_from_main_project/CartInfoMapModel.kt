/*
 * Holds a cart summary: item count, prices with and without discount, minimum-order and
 * free-transport amounts, delivery cost, a progress state and display flags.
 */
package com.bribenor.domain.model.models_from_main_project

/**
 * Only progressBar and resumedCartTimestamp have no defaults, so every caller must pass them. The
 * var fields can change after creation, which also changes equals and hashCode results.
 */
data class CartInfoMapModel(

    var productsCount: Int = 0,

    var price: Double = 0.0,

    var priceWithoutDiscount: Double = 0.0,

    var remainingAmountToReachMinimumOrder: Double = 0.0,

    val minimumOrderCharge: Double = 0.00,

    val minimumChargeForFreeTransport: Double = 0.00,

    val currentAmountForFreeTransport: Double = 0.00,

    val basketBasedDeliveryCost: BasketBasedDeliveryCost? = null,

    val targetProgress: TargetProgress = TargetProgress.Idle,

    val progressBar: ValidatedCart.ProgressBar?,


    val isLoading: Boolean = false,

    var paymentMethodIsGooglePay: Boolean = false,

    var shouldShowSmallOrderFee: Boolean = false,

    val resumedCartTimestamp : String?

)
