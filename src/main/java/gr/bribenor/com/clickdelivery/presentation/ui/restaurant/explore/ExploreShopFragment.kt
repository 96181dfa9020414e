/*
 * A full-screen fragment that reads a ShopOptions from its arguments, passes it to
 * presenter.getShop and then swaps itself for a RestaurantFragment. The view methods are the
 * outcomes: openGroceriesShop and openRestaurantShop both open the shop, and onLoadShopError
 * leaves through the back action. That same back path runs when the options are missing or the
 * back button is tapped. Instances come from newInstance, which stores the options under
 * EXPLORE_SHOP_ARG_OPTIONS.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.databinding.FragmentExploreShopBinding
import gr.bribenor.com.clickdelivery.enums.NavigationMode
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseScreenActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.explore.ExploreShopPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.explore.ExploreShopView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.explore.ExploreShopNavigator
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.explore.Hilt_ExploreShopFragment
import gr.bribenor.com.clickdelivery.ShopOptions

/**
 * The [androidx.fragment.app.Fragment] that loads the shop described by the passed
 * [ShopOptions] and opens it.
 */
class ExploreShopFragment : Hilt_ExploreShopFragment<FragmentExploreShopBinding, ExploreShopView, ExploreShopNavigator, ExploreShopPresenter>(),
    ExploreShopView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the flag is in place before onViewCreated runs.
        isViewFullScreen = true
    }

    override val screenType: String get() = "other"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentExploreShopBinding.inflate(inflater, container, false)

    /**
     * Errors from going back are printed and sent to Crashlytics rather than thrown.
     */
    override fun onLoadShopError() {
        try {
            activity?.onBackPressed()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button sits in the shimmer placeholder layout. Because the screen is full
        // screen, it gets status bar top padding, and it reuses onLoadShopError to leave.
        binding?.root?.findViewById<ImageButton>(R.id.shimmer_button_back)?.let {
            it.applyStatusBarTopPadding()
            it.singleClick { onLoadShopError() }
        }

        val shopOption = arguments?.getParcelable<ShopOptions>(EXPLORE_SHOP_ARG_OPTIONS)

        // The let returns presenter?.getShop's value, so the back action also runs when the
        // presenter is null, not only when the arguments or the options are null.
        shopOption?.let {
            presenter?.getShop(it)
        } ?: onLoadShopError()
    }

    /**
     * Groceries and restaurants open the same RestaurantFragment type.
     */
    override fun openGroceriesShop(shopOptions: ShopOptions) {
        openShopFragment(RestaurantFragment.newInstance(shopOptions))
    }

    override fun openRestaurantShop(shopOptions: ShopOptions) {
        openShopFragment(RestaurantFragment.newInstance(shopOptions))
    }

    private fun openShopFragment(fragment: Fragment) {
        try {
            // A null activity, such as a detached fragment, falls through to onLoadShopError. A
            // finishing activity yields Unit from the let, so nothing happens.
            activity?.let { context ->
                if (!context.isFinishing) {
                    // Drop this explore screen from the back stack before the shop replaces it
                    if (context.supportFragmentManager.backStackEntryCount > 0) {
                        // Only the first fragment in the manager's list is checked. If it is not
                        // an ExploreShopFragment, nothing is popped, even when entries are on the
                        // stack.
                        val fragmentList = context.supportFragmentManager.fragments
                        val exploreFragment = fragmentList.firstOrNull()
                        if (exploreFragment is ExploreShopFragment) {
                            context.supportFragmentManager.popBackStack()
                        }
                    }
                    // The shop opens only when the host is a BaseScreenActivity. Any other host
                    // opens nothing and shows no error.
                    val baseScreenActivity = activity
                    if (baseScreenActivity is BaseScreenActivity) {
                        (baseScreenActivity as BaseScreenActivity?)?.openFragment(
                            fragment,
                            hasCustomAnimations = false,
                            navigationMode = NavigationMode.NONE
                        )
                    }
                }
            } ?: onLoadShopError()
        } catch (ex: Exception) {
            // Any exception while switching fragments finishes the whole host activity instead of
            // just going back.
            ex.printStackTrace()
            activity?.finish()
        }
    }

    companion object {
        const val EXPLORE_SHOP_ARG_OPTIONS = "explore_arg_options"

        /**
         * Puts the options in the arguments bundle, which survives fragment recreation, so
         * onViewCreated can read them back under the same key.
         */
        private fun openExploreShopFragment(shopOptions: ShopOptions): ExploreShopFragment {
            val args = Bundle()
            args.putParcelable(EXPLORE_SHOP_ARG_OPTIONS, shopOptions)
            return ExploreShopFragment().apply {
                arguments = args
            }
        }

        fun newInstance(shopOptions: ShopOptions): ExploreShopFragment {
            return openExploreShopFragment(shopOptions)
        }
    }
}
