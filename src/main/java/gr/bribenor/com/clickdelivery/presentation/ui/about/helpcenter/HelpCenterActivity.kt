/*
 * Hosts the help center screen and the location screens it can ask for, and routes location
 * results back to it. onCreate places HelpCenterFragment as the root, built from the intent extras
 * as a string map and not added to the back stack. Location requests push picker or pin-edit
 * fragments onto the back stack. Confirming a location pops that whole stack and hands the result
 * to the help center fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.binding.ActivityHelpCenterBinding
import dagger.hilt.android.AndroidEntryPoint
import app.messaging.ItemState
import app.messaging.LocationPickerListener
import transition.TransitionType
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.EditDeliveryLocationPinComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.toMap

@AndroidEntryPoint
class HelpCenterActivity :
    Hilt_HelpCenterActivity<ActivityHelpCenterBinding>(),
    LocationPickerListener {
    override fun inflate(layoutInflater: LayoutInflater): ActivityHelpCenterBinding =
        ActivityHelpCenterBinding.inflate(layoutInflater)

    override val transitionType: TransitionType get() = TransitionType.RIGHT_TO_LEFT

    /**
     * Pushed with a back stack entry so that pressing back returns to the help center page
     * underneath.
     */
    override fun onAskForLocationData(locationId: Long) {
        val isAdd = true
        openFragment(
            fragment = DeliveryLocationComposeFragment.newInstance(locationId),
            shouldAddToBackstack = isAdd
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras the fragment still gets created, with an empty argument map.
        val params = intent.extras?.toMap() ?: mapOf()
        // The root is opened with shouldAddToBackstack false, so the inclusive pop in
        // onLocationConfirmed clears only the screens stacked above it.
        val isAdd = false
        val allowAnimation = true
        openFragment(
            fragment = HelpCenterFragment.newInstance(
                params
            ),
            shouldAddToBackstack = isAdd,
            hasTransition = allowAnimation,
            transitionType = TransitionType.OPEN
        )
    }

    /**
     * Like onAskForLocationData, but opens the pin editor for the given location id.
     */
    override fun onEditLocation(locationId: Long) {
        val isAdd = true
        openFragment(
            fragment = EditDeliveryLocationPinComposeFragment.newInstance(locationId),
            shouldAddToBackstack = isAdd
        )
    }

    override fun onLocationConfirmed(location: ViewLocation, source: ItemState) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, which removes the
        // pushed location screens.
        this.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // If no HelpCenterFragment is attached, lastOrNull returns null and the result is dropped.
        this.supportFragmentManager
            .fragments
            .mapNotNull { fragment ->
                // forward to the most recently added help center fragment
                if (fragment is HelpCenterFragment) fragment else null
            }.lastOrNull()?.onLocationConfirmed(location, source)
    }

    override fun onLocationMessageClicked(latitude: Double, longitude: Double) {
        openMapsNavigation(latitude, longitude, "")
    }
}
