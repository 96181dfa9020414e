/*
 * Fills an AddressDetailsFragment's dependencies from two providers captured when the injector is
 * created. Each injectMembers call draws a fresh value from each provider. It hands the presenter
 * to the base fragment's injector, then writes the map helper straight into the fragment's field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import app.mapresult.MapController;

import dagger.internal.Provider;

public final class AddressDetailsFragmentMembersInjector implements MembersInjector<AddressDetailsFragment> {

    private final Provider checkoutMapPreviewHelperProvider;
    private final Provider presenterProvider;

    private AddressDetailsFragmentMembersInjector(Provider presenterProvider, Provider checkoutMapPreviewHelperProvider) {
        this.presenterProvider = presenterProvider;
        this.checkoutMapPreviewHelperProvider = checkoutMapPreviewHelperProvider;
    }

    /**
     * This is the only way to build the injector. The presenter provider comes first and the map
     * helper second, the reverse of the field order; swapping them makes the casts in
     * injectMembers fail.
     */
    public static MembersInjector create(Provider presenterProvider, Provider checkoutMapPreviewHelperProvider) {
        return new AddressDetailsFragmentMembersInjector(presenterProvider, checkoutMapPreviewHelperProvider);
    }

    public static void injectCheckoutMapPreviewHelper(AddressDetailsFragment addressDetailsFragment, MapController mapController) {
        addressDetailsFragment.checkoutMapPreviewHelper = mapController;
    }

    public void injectMembers(AddressDetailsFragment addressDetailsFragment) {
        // The presenter provider must yield an AddressDetailsPresenter2, or this cast throws
        // ClassCastException.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(addressDetailsFragment, (AddressDetailsPresenter2) this.presenterProvider.get());
        // Runs after the presenter is set; a provider value that is not a MapController throws
        // ClassCastException here.
        injectCheckoutMapPreviewHelper(addressDetailsFragment, (MapController) this.checkoutMapPreviewHelperProvider.get());
    }
}
