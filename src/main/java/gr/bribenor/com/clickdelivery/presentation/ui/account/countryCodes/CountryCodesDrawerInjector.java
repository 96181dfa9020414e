/*
 * Contract that Hilt_CountryCodesDrawerBottomSheet.inject() casts its fragment component to before
 * injecting.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes;

public interface CountryCodesDrawerInjector {

    void injectCountryCodesDrawerBottomSheet(CountryCodesDrawerBottomSheet countryCodesDrawerBottomSheet);

}
