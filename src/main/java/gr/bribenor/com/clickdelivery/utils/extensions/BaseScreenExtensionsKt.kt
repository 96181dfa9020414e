/*
 * Extension functions that let a BaseFragment2 act through its host activity: start a file
 * download, or react to a cart panel tap by opening the address screen or the shops list,
 * depending on the CartViewState. Each helper does nothing when the fragment has no activity
 * attached, so calling one after detach has no effect.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Intent
import android.os.Bundle
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState

fun BaseFragment2<*>.downloadFile(
    url: String,
    contentDescription: String,
    mimetype: String
) {
    this.activity?.let {
        it.downloadFile(url, contentDescription, mimetype)
    }
}

private fun BaseFragment2<*>.goBack() {
    activity?.onBackPressed()
}

private fun BaseFragment2<*>.goToAddressActivity(addressAction: AddressAction) {
    activity?.let {
        it.startActivity(
            AddressActivity.getIntent(
                packageContext = it,
                action = addressAction,
                flags = intArrayOf(),
                eventOrigin = "shop_details"
            )
        )
    }
}

private fun BaseFragment2<*>.goToRestaurantList() {
    this.activity?.let {
        val bundle = Bundle(1)
        val intent = Intent(it, ExploreShopsActivity::class.java)
        intent.newTaskOrClearTask()
        // CLEAR_TOP removes the activities above an existing shops screen in the task instead of
        // stacking a new copy on top; the one-slot bundle stays empty.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(bundle)
        it.startActivity(intent)
    }
}

@JvmOverloads
fun BaseFragment2<*>.handleRestaurantBottomPanelMoreClick(
    restaurantBottomPanelMapModel: CartViewState,
    afterCheckout: Boolean = false
) {
    // Closed and not-serving states lead to the shops list. An empty address list opens Add with
    // afterCheckout passed through. A missing selection opens Select. Any other state returns with
    // no navigation.
    when (restaurantBottomPanelMapModel) {
        is CartViewState.Closed -> goToRestaurantList()

        is CartViewState.EmptyAddresses -> goToAddressActivity(
            AddressAction.Add(
                true,
                false,
                afterCheckout
            )
        )

        is CartViewState.NoAddressSelected,
        is CartViewState.ClosedAndNoAddressSelected -> goToAddressActivity(AddressAction.Select())

        is CartViewState.NotServing,
        is CartViewState.ClosedAndNotServing -> goToRestaurantList()

        else -> return
    }
}
