/*
 * Shows the order-completion screen for the order id passed in the launch intent and routes the
 * user away from it. onCreate reads the extras only on first creation and opens
 * OrderCompletedFragment when the id is positive; otherwise it goes home. Both exits clear the
 * cart and finish this activity. The shop-list exit also stores the address from the intent as the
 * selected address and sets ExploreShopsActivity.shouldGoToHome, so the next back press on that
 * list returns home.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.completed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.Address
import gr.bribenor.com.clickdelivery.data.model.UserStatistics
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.enums.TransitionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.home.HomeActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.ExploreShopsActivity
import org.parceler.Parcels

class OrderCompletedActivity : BaseActivity() {

    companion object {

        private const val EXPIRATION_MINUTES = 45L

        const val EXTRA_ORDER_ID = "extra_order_id"

        const val EXTRA_ORDER_SCREEN_ORIGIN = "extra_order_screen_origin"

        const val EXTRA_ORDER_CART_MODEL = "extra_order_cart_model"

        const val EXTRA_ADDRESS = "extra_address"

        const val EXTRA_USER_STATISTICS = "extra_user_statistics"
    }

    /**
     * Defaults to true and is recomputed in onCreate only when the extras are read, so on every
     * other path back presses stay ignored.
     */
    private var shouldOverrideBackPress = true

    override val transitionType: TransitionType get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras
        // On recreation savedInstanceState is non-null, so the else branch sends the user home
        // instead of rebuilding the fragment.
        if (args !== null && savedInstanceState === null) {

            // The -1 default makes a missing id fail the orderId > 0 check and route home.
            val orderId = args.getLong(EXTRA_ORDER_ID, -1)
            val screenOrigin = args.getString(EXTRA_ORDER_SCREEN_ORIGIN)
            val orderCartModel = args.getParcelable<CartMapModel>(EXTRA_ORDER_CART_MODEL)
            val userStatistics = Parcels.unwrap<UserStatistics>(args.getParcelable<Parcelable>(EXTRA_USER_STATISTICS))

            // Back navigation is blocked while an order cart model is present
            shouldOverrideBackPress = orderCartModel !== null

            if (orderId > 0) {
                openFragment(
                    fragment = OrderCompletedFragment.newInstance(
                        orderId = orderId,
                        orderScreenOrigin = screenOrigin,
                        cartMapModel = orderCartModel,
                        userStatistics = userStatistics
                    ),
                    shouldSetCurrentFragmentReference = false,
                    fadeIn = false
                )
            } else {
                goBackToHome()
            }
        } else {
            goBackToHome()
        }
    }

    override fun onBackPressed() {
        // While the override is active, back presses are swallowed entirely and nothing happens.
        if (shouldOverrideBackPress.not()) super.onBackPressed()
    }

    override fun getLayout(): Int = R.layout.activity_order_completed

    fun goBackToHome() {
        // Make sure the cart is cleared before leaving
        CartManager.getInstance().clearCart()

        startActivity(Intent(this, HomeActivity::class.java).also {
            // CLEAR_TOP removes activities above an existing HomeActivity; the "action" extra of 0
            // matches the one sent by ExploreShopsActivity.backToHomeFragment.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            it.putExtra("action", 0)
        })
        finish()
    }

    fun goBackToRestaurantList() {
        // Go back to stores by the selected address
        if (intent == null || intent.extras == null) {
            goBackToHome()
            return
        }

        // A missing or null address falls back to home, the same as missing extras.
        val userAddress: Address? = Parcels.unwrap<Address>(intent.extras?.getParcelable<Parcelable>(EXTRA_ADDRESS))
        if (userAddress == null) {
            goBackToHome()
            return
        }

        // The also block runs before startActivity, so the cart is cleared and the address and
        // flag are set before the new activity is created. The intent carries no extras, so
        // ExploreShopsActivity builds its list with a null area slug and null filters.
        startActivity(Intent(this, ExploreShopsActivity::class.java).also {
            CartManager.getInstance().clearCart()
            CartManager.getInstance().setSelectedAddress(userAddress)
            // Consumed and reset by ExploreShopsActivity.onBackPressed.
            ExploreShopsActivity.shouldGoToHome = true
        })
        finish()
    }

}
