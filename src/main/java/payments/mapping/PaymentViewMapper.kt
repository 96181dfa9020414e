/*
 * Maps a credit card component, a Braintree PayPal nonce and a domain PayPal account into the view
 * or domain models used for payments.
 */
package payments.mapping

import app.availability.DomainPayPalAccount
import app.badgeview.toViewModel
import app.component.CreditCardComponent
import com.braintreepayments.api.PayPalAccountNonce
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView

/**
 * The tooltip is always null, null card strings become empty, and only the first badge is shown;
 * null or empty badges give no badge.
 */
fun CreditCardComponent.toViewModel(): CreditCardView.DataModel =
	CreditCardView.DataModel(
		uuid = this.uuid,
		tooltip = null,
		isSelected = this.creditCard.isSelected,
		number = this.creditCard.cardNumber.orEmpty(),
		icon = this.creditCard.cardLogo.orEmpty(),
		expirationDate = this.creditCard.expirationDate.orEmpty(),
		isEnabled = this.creditCard.isEnabled,
		badge = this.creditCard.badges?.firstOrNull()?.toViewModel()
	)

/**
 * The second and fourth arguments are fixed to null and false; a null email becomes an empty string.
 */
fun PayPalAccountNonce.toDomainModel(): DomainPayPalAccount {
	// The first argument is the nonce's string.
	return DomainPayPalAccount(
		this.string,
		null,
		this.email.orEmpty(),
		false
	)
}

/**
 * Selection is equality with hashcode, so a null selectedHashcode only matches a null hashcode.
 */
fun DomainPayPalAccount.toViewModel(selectedHashcode: String?, isEnabled: Boolean): PayPalAccountView.PayPalAccountDataModel =
	PayPalAccountView.PayPalAccountDataModel(
		isSelected = selectedHashcode == this.hashcode,
		isEnabled = isEnabled,
		email = this.email
	)
