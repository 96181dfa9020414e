package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import app.domain.catalog.CartValidationState;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState;
import interactor.Interactor;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

/**
 * Model side of the reorder sheet (MenuItemBottomSheetPresenter's interactor). Written from its
 * implementation, BottomPanelInteractor, and the presenter's calls.
 */
public interface BottomPanelContract extends Interactor {

    Single<CartViewState> getBottomPanelData();

    Flowable<CartValidationState> observeCart();
}
