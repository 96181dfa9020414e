/*
 * Hosts the home screen and routes launch intents to fragments. On a fresh start, onCreate reads
 * the integer under ACTION plus other extras. It opens HomeFragment, with either a reorder id or
 * cuisine and filter extras, and may stack a login, password reset or address form fragment on
 * top, or show a message sheet. While started, the activity listens on the default EventBus and,
 * for a logged-in user, asks the presenter for privacy data; the result arrives in
 * onUserPrivacyDataFetched and updates the cached user. getScreenType maps the top back-stack
 * entry to a label.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home

import timber.log.Timber

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.data.model.response.UserPrivacyDataResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.di.component.DaggerHomeActivityComponent
import gr.bribenor.com.clickdelivery.di.module.home.HomeActivityModule
import transition.TransitionType
import gr.bribenor.com.clickdelivery.feature.ui.address.form.AddressFormFragment
import gr.bribenor.com.clickdelivery.feature.ui.address.list.UserAddressesFragment
import gr.bribenor.com.clickdelivery.feature.ui.faq.FaqFragment
import gr.bribenor.com.clickdelivery.feature.ui.privacy.PrivacyDataFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteRestaurantsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.methods.list.UserPaymentMethodsFragment
import gr.bribenor.com.clickdelivery.utils.ProgressDialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeActivity : BaseMvpActivity<HomeView, HomePresenter>(), HomeView {
    companion object {
        /**
         * ACTION is the extra key read in onCreate; ACTION_HOME equals the default 0 used there,
         * which falls through to the plain home fragment.
         */
        const val ACTION_HOME = 0
        const val ACTION = "action"
    }

    override fun getLayout() = R.layout.activity_home

    /**
     * Builds the Dagger component on top of the application-wide component; the cast requires the
     * Application object to be App.
     */
    override fun injectDependencies() {
        DaggerHomeActivityComponent
            .builder()
            .applicationComponent((application as App).component)
            .homeActivityModule(HomeActivityModule())
            .build()
            .inject(this)
    }

    /**
     * A failing back press is reported to Crashlytics and tried once more 100 ms later through a
     * Handler on the current thread; if the retry also fails it is only reported, so that press is
     * dropped.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Retry once after a short delay
            Handler().postDelayed({
                try {
                    super.onBackPressed()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a first creation that carries extras; on recreation the framework restores
        // the saved fragment state instead, so the fragments are not opened a second time.
        if (savedInstanceState == null && intent != null && intent.extras != null) {
            var action = intent.extras?.getInt(ACTION, 0)
            // Action 5 opens HomeFragment with the cuisine name and filters from the extras, each
            // defaulting to an empty string; any other value, including a missing key read as 0,
            // opens the default home fragment.
            if (action != null && action == 5) {
                intent.extras?.let {
                    openFragment(HomeFragment.newInstance(it.getString("extra_cuisine_name", ""),
                        it.getString("extra_filters", "")), false, false, false, TransitionType.NONE)
                }
            } else {
                openHomeFragment()
            }
            Timber.d("__action : $action")
            // A second dispatch stacks a screen above home with openFragment(..., true, false,
            // true); for example, action 6 opens PasswordResetFragment only when both the email
            // and reset key extras are present, otherwise nothing is stacked.
            if (action != null && action == 1) {
                openFragment(LoginFragment.newInstance(), true, false, true)
            } else if (action != null && action == 6 && intent.extras != null
                    && intent.extras?.containsKey("extra_email")!!
                    && intent.extras?.containsKey("extra_password_reset_key")!!) {
                openFragment(PasswordResetFragment.newInstance(
                        intent.extras?.getString("extra_email", ""),
                        intent.extras?.getString("extra_password_reset_key", "")), true, false, true)
            } else if (action != null && action == 4) {
                openFragment(AddressFormFragment.newInstance(), true, false, true)
            } else if (action != null && action == 10) {
                // Action 10 clears the user data and then opens the home fragment again.
                clearUserData()
                openHomeFragment()
            }
            // Independent of the action, an extra_message shows an error sheet; a missing title
            // extra is passed on as null.
            if (intent.extras != null && intent.extras?.containsKey("extra_message")!!) {
                val message = intent.extras?.getString("extra_message")
                openErrorBottomSheet(intent.extras?.getString("extra_message_title", null), message)
            }
        }
    }

    /**
     * Shows the please-wait progress dialog when true and hides it when false.
     */
    fun onProgressChanged(progressToggle: Boolean) {
        if (progressToggle)
            ProgressDialogUtils.showProgress(this, R.string.please_wait)
        else
            ProgressDialogUtils.hideProgress(this)
    }


    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so the @Subscribe handlers fire only
        // while the activity is started.
        EventBus.getDefault().register(this)
        // Privacy data is requested on every start for a logged-in user; the answer arrives in
        // onUserPrivacyDataFetched.
        if (UserManager.getInstance().isLoggedIn) {
            presenter?.requestPrivacyDataFetch()
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * After a registration, opens AddressActivity with action 3; the event's content is not read,
     * so a null event is handled the same way.
     */
    @Subscribe
    fun onUserRegisteredIn(event: RegisterFragment.UserRegisteredEvent?) {
        val intent = Intent(this, AddressActivity::class.java)
        intent.putExtra("action", 3)
        startActivity(intent)
    }

    private fun openHomeFragment() {
        // The reorder id defaults to 0 when there are no extras or the key is missing.
        val orderId = if (intent == null || intent.extras == null) 0L
            else intent.getLongExtra("extra_reorder_id", 0)
        openFragment(HomeFragment.newInstance(orderId), false, false, false, TransitionType.NONE)
    }

    /**
     * Fetch errors are ignored, leaving the user's hasBanDeletion unchanged.
     */
    override fun onUserPrivacyDataFetchError(e: Throwable?) {}

    override fun onUserPrivacyDataFetched(userPrivacyDataResponse: UserPrivacyDataResponse) {
        // Login is checked again because the user may have logged out while the request was
        // running.
        if (UserManager.getInstance().isLoggedIn) {
            UserManager.getInstance().getUser().hasBanDeletion = userPrivacyDataResponse.hasBanDeletion()
        }
    }

    /**
     * Returns a label for the top back-stack entry by matching the entry's name against fragment
     * simple class names. For example, a top entry named UserOrdersFragment gives user_orders, an
     * unlisted name gives other, and an empty back stack gives home.
     */
    fun getScreenType(): String {
        val fragmentManager = supportFragmentManager
        val fragmentsNum = fragmentManager.backStackEntryCount
        if (fragmentsNum > 0) {
            val back = fragmentManager.getBackStackEntryAt(fragmentsNum - 1)
            val backTag = back.name
            return if (backTag == UserProfileFragment::class.java.simpleName) {
                "user_account"
            } else if (backTag == UserOrdersFragment::class.java.simpleName) {
                "user_orders"
            } else if (backTag == UserAddressesFragment::class.java.simpleName) {
                "user_addresses"
            } else if (backTag == FavoriteRestaurantsFragment::class.java.simpleName) {
                "user_favorites"
            } else if (backTag == UserRatingListFragment::class.java.simpleName) {
                "user_ratings"
            } else if (backTag == UserPaymentMethodsFragment::class.java.simpleName) {
                "user_payment_methods"
            } else if (backTag == PrivacyDataFragment::class.java.simpleName) {
                "privacy_data"
            } else if (backTag == FaqFragment::class.java.simpleName) {
                "faq"
            } else {
                "other"
            }
        } else {
            return "home"
        }
    }
}
