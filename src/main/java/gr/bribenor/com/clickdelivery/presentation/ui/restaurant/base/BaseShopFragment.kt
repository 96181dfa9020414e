/*
 * Base class for shop screens. It marks the fragment full screen in two ways: isFullScreen returns
 * true, and onCreate sets the isViewFullScreen flag. It also acts as the notification host by
 * returning the activity and a view group to show notifications in. The notification and favourite
 * callbacks do nothing here so subclasses can override only the ones they need, but each subclass
 * must implement the shop-load error and cart panel updates.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.component.DomainNotification
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import interactor.Interactor

abstract class BaseShopFragment<VB : androidx.viewbinding.ViewBinding, V : AcceptedOrderView, I : Interactor, T : RestaurantPresenter> :
    BaseMvpFragment<VB, V, I, T>(), AcceptedOrderView,
    NotificationHost {

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set only after super.onCreate returns, so the base class's own onCreate
        // setup runs while it is still unset.
        isViewFullScreen = true
    }

    override fun getRootActivity(): FragmentActivity? =
        activity

    /** Notifications show in the overlay container under the shop's toolbar where the layout has one. */
    override fun getRootViewGroup(): ViewGroup? =
        view?.findViewById<ViewGroup>(gr.bribenor.com.clickdelivery.ViewIds.overlay_toolbars_container) ?: view as? ViewGroup

    override fun handleNotifications(notifications: List<DomainNotification>) {}

    override fun onAddedToFavourite() {}

    override fun onRemovedToFavourite() {}

    override fun setFavoriteFromResponse() {}

    abstract override fun onLoadShopError()

    abstract override fun updatePanelMapModel(viewState: CartViewState)

}
