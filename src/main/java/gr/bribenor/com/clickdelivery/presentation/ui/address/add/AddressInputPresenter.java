package gr.bribenor.com.clickdelivery.presentation.ui.address.add;

import com.bribenor.domain.model.address.DomainAddress;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import app.location2.DomainLocation;

/**
 * Presenter contract for address input.
 */
public interface AddressInputPresenter extends BasePresenter {

    /**
     * Attaches the view to the presenter.
     *
     * @param view The view to attach.
     */
    @Override
    void attachView(MvpView view);

    /**
     * Detaches the view from the presenter.
     */
    @Override
    void detach();

    /**
     * Returns the presenter tag.
     *
     * @return The presenter tag.
     */
    @Override
    String getTag();

    /**
     * Sets the presenter tag.
     *
     * @param tag The presenter tag.
     */
    @Override
    void setTag(String tag);

    /**
     * Called when an address is selected by the user.
     *
     * @param domainAddress The selected domain address.
     */
    void onAddressSelected(DomainAddress domainAddress);

    /**
     * Called when the user clicks the find location action.
     */
    void onFindLocationClicked();

    /**
     * Callback when a location is fetched.
     *
     * @param location The fetched location.
     */
    void onLocationFetched(DomainLocation location);

    /**
     * Called when the search query changes.
     *
     * @param query The new query string.
     */
    void onQueryChanged(String query);

    /**
     * Called when the user presses the IME done action on the search field.
     * @param query The final query.
     */
    void onImeActionDone(String query);
}
