/*
 * Dagger members injector for TakeAwayFragment. The create method stores two providers, and
 * injectMembers asks each one for a value. It sets the presenter through the base fragment's
 * injector and writes the map controller straight into the fragment's field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import dagger.internal.Provider;

import app.mapresult.MapController;

import dagger.MembersInjector;

public final class TakeAwayFragmentMembersInjector implements MembersInjector<TakeAwayFragment> {
    private final Provider<TakeAwayAddressPresenter> presenterProvider;

    private final Provider<MapController> checkoutMapPreviewHelperProvider;

    private TakeAwayFragmentMembersInjector(Provider<TakeAwayAddressPresenter> presenterProvider,
                                            Provider<MapController> checkoutMapPreviewHelperProvider) {
        this.presenterProvider = presenterProvider;
        this.checkoutMapPreviewHelperProvider = checkoutMapPreviewHelperProvider;
    }

    public static MembersInjector<TakeAwayFragment> create(
            Provider<TakeAwayAddressPresenter> presenterProvider,
            Provider<MapController> checkoutMapPreviewHelperProvider) {
        return new TakeAwayFragmentMembersInjector(presenterProvider, checkoutMapPreviewHelperProvider);
    }

    @Override
    public void injectMembers(TakeAwayFragment instance) {
        // Presenter goes in first, through the base fragment's injector, and the map helper
        // follows.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance,
                this.presenterProvider.get());
        injectCheckoutMapPreviewHelper(instance, checkoutMapPreviewHelperProvider.get());
    }

    /**
     * Static so the field can be set without an injector instance; it writes the field directly,
     * which requires that it not be private.
     */
    public static void injectCheckoutMapPreviewHelper(TakeAwayFragment instance, MapController checkoutMapPreviewHelper) {
        instance.checkoutMapPreviewHelper=checkoutMapPreviewHelper;
    }
}
