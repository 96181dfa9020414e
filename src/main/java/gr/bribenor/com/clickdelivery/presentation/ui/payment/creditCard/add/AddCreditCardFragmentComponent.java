/*
 * Declares the injection entry point that fills an AddCreditCardFragment's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

public interface AddCreditCardFragmentComponent {
    void injectAddCreditCardFragment(AddCreditCardFragment addCreditCardFragment);
}
