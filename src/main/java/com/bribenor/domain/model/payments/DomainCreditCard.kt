package com.bribenor.domain.model.payments

import android.os.Parcelable
import com.bribenor.domain.model.badge.DomainBadge
import kotlinx.parcelize.Parcelize

/**
 * A stored credit card of the user (missing from the tree; written from its callers). It travels in
 * intents as "result_data_credit_card", so it is Parcelable. isSelected, isEnabled and
 * isInitiatedFromCheckout are screen state set with copy(); the API model has no such fields.
 */
@Parcelize
data class DomainCreditCard(
    val id: String? = null,
    val cardNumber: String? = null,
    val expirationDate: String? = null,
    val cardType: String? = null,
    val isDefault: Boolean = false,
    val hashcode: String? = null,
    val cardLogo: String? = null,
    val badges: List<DomainBadge>? = null,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
    val isInitiatedFromCheckout: Boolean = false,
) : Parcelable
