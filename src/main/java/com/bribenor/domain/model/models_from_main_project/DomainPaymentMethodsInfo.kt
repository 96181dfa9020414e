/*
 * Parcelable set of seven Boolean flags, one per payment method, with no defaults, so every flag
 * must be supplied.
 */
package com.bribenor.domain.model.models_from_main_project

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DomainPaymentMethodsInfo(
    val creditCard: Boolean,
    val cash: Boolean,
    val paypal: Boolean,
    val googlePay: Boolean,
    val revolut: Boolean,
    val ticketRestaurant: Boolean,
    val posOnDelivery: Boolean
) : Parcelable
