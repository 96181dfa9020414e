/*
 * Offers a choice of three countries, and when one is tapped it switches the app to that country
 * and opens the home screen. Every button runs the same sequence: clear the application component,
 * show loading, store the country, reapply the language, then wait for CountryManager's
 * provisioning callback. That callback dismisses loading and opens HomeActivity. Below API M the
 * flag labels are hidden instead of showing each country's unicodeFlag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash.coutry

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.Country2
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CountryManager
import transition.TransitionType
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.home.HomeActivity
import gr.bribenor.com.clickdelivery.helper.locale.LanguageHelper
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class CountrySelectorActivity: BaseActivity() {


    /**
     * This is a shared instance whose listener field is replaced on each selection, so only the
     * most recent selection's callback stays registered.
     */
    private val countryManager = CountryManager.instance


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply { statusBarColor = ContextCompat.getColor(this@CountrySelectorActivity, R.color.transparent) }

        // setup fills or hides the flag labels before the buttons are wired.
        setup()
        findViewById<RelativeLayout>(ViewIds.serbiaBtn)?.setOnClickListener {
            selectCountryAndResetNetworkModule(Country2.SERBIA)
        }

        findViewById<RelativeLayout>(ViewIds.bosniaBtn)?.setOnClickListener {
            selectCountryAndResetNetworkModule(Country2.BOSNIA)
        }

        findViewById<RelativeLayout>(ViewIds.montenegroBtn)?.setOnClickListener {
            selectCountryAndResetNetworkModule(Country2.MONTENEGRO)
        }
    }

    override val transitionType = TransitionType.RIGHT_TO_LEFT

    override fun getLayout() = R.layout.activity_country_selector

    // region private functions

    private fun openHomeActivity() {
        val intent = Intent(this@CountrySelectorActivity, HomeActivity::class.java)
        // HomeActivity receives the extra "action" with the value 0.
        intent.putExtra("action", 0)
        // CLEAR_TOP removes any activities above an existing HomeActivity, and finish() closes
        // this selector so Back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun selectCountryAndResetNetworkModule(country2: Country2) {
        (application as App?)?.clearApplicationComponent()
        showLoading()
        // The listener is assigned only after updateCountry returns, so it sees only
        // updateProvisioning calls made after that point.
        countryManager.updateCountry(country2)
        LanguageHelper.applyLanguage(this@CountrySelectorActivity)

        countryManager.listener = object : CountryManager.CountryListener {
            override fun updateProvisioning() {
                // This is the only place where the loading shown at the start of the selection is
                // dismissed.
                dismissLoading()
                openHomeActivity()
            }
        }
    }

    private fun setup() {
        // unicodeFlag text is set only on API 23 and above, and older versions hide the three
        // label views instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<TextView>(ViewIds.serbiaIconView)?.text = Country2.SERBIA.unicodeFlag
            findViewById<TextView>(ViewIds.bosniaIconView)?.text = Country2.BOSNIA.unicodeFlag
            findViewById<TextView>(ViewIds.montenegroIconView)?.text = Country2.MONTENEGRO.unicodeFlag
        } else {
            findViewById<TextView>(ViewIds.serbiaIconView)?.visible(false)
            findViewById<TextView>(ViewIds.bosniaIconView)?.visible(false)
            findViewById<TextView>(ViewIds.montenegroIconView)?.visible(false)
        }
    }

    // endregion
}
