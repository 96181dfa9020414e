/*
 * Converts an API CSR payload into the domain Provisioning.Csr, copying most fields unchanged and
 * translating payment method strings into known DomainPaymentMethod values.
 */
package app.provisioning

import app.api3.ApiCsr
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.payments.DomainPaymentMethod

/**
 * Unknown payment method strings are dropped, so the list can be shorter than the input, and a
 * null list stays null.
 */
fun ApiCsr.toDomainModel(): Provisioning.Csr =
    Provisioning.Csr(
        id = id,
        title = title,
        subtitle = subtitle,
        infoTitle = infoTitle,
        cartTitle = cartTitle,
        infoSubtitle = infoSubtitle,
        logo = logo,
        amounts = amounts as List<Double>?,
        paymentMethod = paymentMethod?.mapNotNullTo(ArrayList()) { paymentMethodString ->
            DomainPaymentMethod.values().firstOrNull { it.apiKey == paymentMethodString }
        },
    )
