package launcher

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3Fragment
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 18 as a user does it from the start: home's search bar (LauncherHeaderView → LauncherPresenter's GlobalSearch
 * command → the activity's ComponentCommandsDelegate) opens the search screen; a searched term shows its shop. The
 * address header opens HomeAddressBottomSheet: a chosen address is the one home delivers to.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    @Test
    fun homesSearchBarOpensTheSearchScreen() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        views(home.window.decorView).first { it.id == R.id.searchbar && it.isShown }.performClick()
        UserSteps.settle()
        assertTrue(home.supportFragmentManager.fragments.toString(), home.supportFragmentManager.fragments.any { it is SearchV3Fragment && it.isVisible })
    }

    @Test
    fun aSearchedTermShowsItsShopInTheResults() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        views(home.window.decorView).first { it.id == R.id.searchbar && it.isShown }.performClick()
        UserSteps.settle()
        val field = views(home.window.decorView).first { it.id == R.id.customSearchViewSearch && it.isShown } as android.widget.EditText
        field.setText("margherita")
        UserSteps.settle(4)
        field.onEditorAction(field.imeOptions)
        UserSteps.settle()
        assertTrue(UserSteps.texts(home.window.decorView).toString(), "Corner Pizza" in UserSteps.texts(home.window.decorView))
    }

    private fun addressSheet(home: FragmentActivity): View {
        views(home.window.decorView).first { it.id == R.id.address_clickable_area && it.isShown }.performClick()
        UserSteps.settle()
        return home.supportFragmentManager.fragments.filterIsInstance<HomeAddressBottomSheet>().single().dialog!!.window!!.decorView
    }

    /** The sheet's row that shows the text. */
    private fun row(sheet: View, text: String): View {
        var r = views(sheet).first { it is android.widget.TextView && it.text.toString() == text }
        while (r.parent !is RecyclerView) r = r.parent as View
        return r
    }

    @Test
    fun aChosenAddressIsWhereHomeDelivers() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        row(addressSheet(home), "Archimidous, 5").findViewById<View>(R.id.addressItemBottomSheetContainer).performClick()
        UserSteps.settle()
        assertTrue(UserSteps.texts(home.window.decorView).containsAll(listOf("Delivering to Pangrati", "Archimidous 5")))
        assertEquals(12L, CartManager.getInstance().getSelectedAddress()?.id)
    }
}
