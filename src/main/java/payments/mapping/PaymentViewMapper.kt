package payments.mapping

import gr.bribenor.com.clickdelivery.data.model.PayPalAccount
import app.badgeview.toViewModel
import app.component.CreditCardComponent
import com.braintreepayments.api.PayPalAccountNonce
import gr.bribenor.com.clickdelivery.presentation.views.payments.CreditCardView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView

/**
 * Only the first badge is shown. Missing card number, logo or expiry become empty strings, and
 * subtitle is always null.
 */
fun CreditCardComponent.toViewModel(): CreditCardView.CreditCardDataModel =
	CreditCardView.CreditCardDataModel(
		uuid = this.uuid,
		subtitle = null,
		isSelected = this.creditCard.isSelected,
		number = this.creditCard.cardNumber.orEmpty(),
		cardLogo = this.creditCard.cardLogo.orEmpty(),
		expirationDate = this.creditCard.expirationDate.orEmpty(),
		isEnabled = this.creditCard.isEnabled,
		badgeViewModel = this.creditCard.badges?.firstOrNull()?.toViewModel()
	)

/**
 * The second and fourth arguments are fixed to null and false; a null e() becomes an empty string.
 */
fun PayPalAccountNonce.toDomainModel(): PayPalAccount {
	return PayPalAccount(
		this.a(),
		null,
		this.e().orEmpty(),
		false
	)
}

/**
 * Selected only when this account's hashcode equals selectedHashcode.
 */
fun PayPalAccount.toViewModel(selectedHashcode: String?, isEnabled: Boolean): PayPalAccountView.PayPalAccountDataModel =
	PayPalAccountView.PayPalAccountDataModel(
		isSelected = selectedHashcode == this.hashcode,
		isEnabled = isEnabled,
		email = this.email
	)
