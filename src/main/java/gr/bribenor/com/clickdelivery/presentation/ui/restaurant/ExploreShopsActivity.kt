/*
 * Hosts RestaurantListFragment and decides where back navigation leads. onCreate builds the
 * fragment from optional area-slug and filter extras; a slug also clears the cart's selected
 * address. The two helpers are bound in onStart and unbound in onStop. A back press closes the
 * keyboard and calls the fragment's onBack. It then goes home when shouldGoToHome is set and the
 * list is visible; otherwise it falls through to the default handling. Any exception in that check
 * is logged to Crashlytics and also sends the user home.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.enums.TransitionType
import gr.bribenor.com.clickdelivery.helpers.shops.ExploreShopsHelper
import gr.bribenor.com.clickdelivery.helpers.shops.jalnetec.JalnetecHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.home.HomeActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.RestaurantListFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils

class ExploreShopsActivity : BaseActivity() {

    companion object {
        const val EXTRA_AREA_SLUG = "extra_area_slug"
        const val EXTRA_FILTERS = "extra_filters"

        /**
         * Process-wide flag set by OrderCompletedActivity before it starts this activity; it is
         * reset on first use, so it triggers one redirect.
         */
        var shouldGoToHome = false
    }

    private val exploreShopsHelper: ExploreShopsHelper = ExploreShopsHelper()
    private val jalnetecHelper: JalnetecHelper = JalnetecHelper()

    override fun getLayout(): Int = R.layout.activity_restaurant

    override fun getTransitionType(): TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun onBackPressed() {
        // closing keyboard when back button is pressed
        AppUtils.closeKeyboard(this@ExploreShopsActivity)

        try {
            val restaurantListFragment =
                supportFragmentManager.findFragmentByTag(RestaurantListFragment::class.java.simpleName) as? RestaurantListFragment
            // The fragment's onBack runs on every back press, before the decision below.
            restaurantListFragment?.onBack()

            // The flag is reset before navigating, so a later instance does not redirect again. If
            // the list is not visible, the flag stays set.
            if (shouldGoToHome && restaurantListFragment !== null && restaurantListFragment.isVisible) {
                shouldGoToHome = false
                backToHomeFragment()
                return
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            backToHomeFragment()
            return
        }
        // Reached when no redirect applies, so the default back handling pops the back stack or
        // finishes.
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val fragment: Fragment?
        val extras = intent.extras
        var orderPagerSearchKey: String? = null
        if (extras != null) {
            orderPagerSearchKey = extras.getString(EXTRA_FILTERS)
        }
        // An area slug takes priority over a previously selected address, which is cleared. The
        // filters extra is passed in either case and may be null.
        if (extras != null && extras.containsKey(EXTRA_AREA_SLUG)) {
            CartManager.getInstance().setSelectedAddress(null)
            fragment = RestaurantListFragment.newInstance(extras.getString(EXTRA_AREA_SLUG), orderPagerSearchKey)
        } else {
            fragment = RestaurantListFragment.newInstance(null, orderPagerSearchKey)
        }

        fragment?.let {
            openFragment(fragment = it, fadeIn = false, addToBackStack = true, transitionType = TransitionType.OPEN)
        } ?: backToHomeFragment()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        UserManager.getInstance().resetShopType()
    }

    override fun onStart() {
        super.onStart()
        exploreShopsHelper.bind(this)
        jalnetecHelper.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop mirrors the bind after super.onStart.
        exploreShopsHelper.unbind(this)
        jalnetecHelper.unbind(this)
        super.onStop()
    }

    private fun backToHomeFragment() {
        // Uses the same flags and "action" extra as OrderCompletedActivity.goBackToHome, so both
        // paths land on HomeActivity the same way.
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("action", 0)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
