/*
 * Robolectric tests that build view hierarchies from the app's resources. One checks that layout
 * ids hold the values the code relies on. The other inflates several generated binding classes and
 * checks the type of a view each one exposes.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Layouts of src/main/res inflate through their binding classes under the app theme, with the view types the bindings look up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    @Test
    fun pinnedIdsAreTheOnesTheCodeWrites() {
        // The literal must change together with wherever code writes this number. The next check
        // ties LayoutIds to R instead of to a literal.
        assertEquals(2131558428, R.layout.activity_address)
        assertEquals(LayoutIds.fragment_tabs_navigation, R.layout.fragment_tabs_navigation)
    }

    @Test
    fun bindingsFindTheirViews() {
        // Each is-check fails if inflation throws or the bound field has another type.
        assertTrue(PaymentMethodRadioItemBinding.inflate(inflater).paymentRadio is RadioButton)
        val labels = AddressLabelSelectionBinding.inflate(inflater)
        // This check reaches through the included layout's binding, addressLabelHome, to a field
        // of that binding.
        assertTrue(labels.addressLabelHome.addressLabelTextView is TextView)
        val tabs = TabsNavigationFragmentBinding.inflate(inflater)
        assertTrue(tabs.viewPager is ViewPager2)
        assertTrue(tabs.tooltipViewStub is ViewStub)
        assertTrue(SearchToolbarBinding.inflate(inflater).searchBarContainerContent is MotionLayout)
        assertTrue(OfferTierItemBinding.inflate(inflater).offerItemRecyclerView is RecyclerView)
        assertTrue(ViewBannerVideoBinding.inflate(inflater).playerView is PlayerView)
    }
}
