/*
 * Hosts region selection: on creation it opens the region landing fragment, and it receives the
 * picked area through the fragment's callback. Picking an area starts ExploreShopsActivity with
 * the area under "extra_area". Back starts the same screen without an area. Both paths then finish
 * this activity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.regions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding.RegionsBinding
import com.bribenor.domain.model.address.DomainArea
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import transition.TransitionType

@AndroidEntryPoint
class RegionsActivity: Hilt_RegionsActivity<RegionsBinding>(), RegionLandingFragment.Callbacks {

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): RegionsBinding {
        return RegionsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openFragment(RegionLandingFragment.newInstance(), true, false, true)
    }

    /**
     * Called by RegionLandingFragment through its Callbacks interface once the user picks an area.
     */
    override fun onAreaSelected(area: DomainArea) {
        startActivity(
            Intent(this, ExploreShopsActivity::class.java).apply {
                putExtra("extra_area", area)
            }
        )
        // Finishing keeps this screen out of the back stack once an area is chosen. The home with
        // the area is started, so finish() starts no other home for the link.
        intent.removeExtra("extra_is_deep_link")
        finish()
    }

    override fun onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing ExploreShopsActivity in
        // the task instead of stacking another copy.
        startActivity(Intent(this, ExploreShopsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        finish()
    }

}
