package launcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di2.ServiceAccessor
import gr.bribenor.com.clickdelivery.R
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Issue 16 as a user does it from the start: home, tap a shop card, the shop's menu shows the catalog's categories
 * and items (ShopActivity, RestaurantFragment against the backend stand-in's seed shop 101).
 */
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun texts(a: FragmentActivity) = UserSteps.roots(a).flatMap { UserSteps.texts(it) }

    /** Scrolls the screen's lists down, as a user does, until the text shows (or ten tries). */
    private fun reveal(a: FragmentActivity, text: String): Boolean {
        repeat(10) {
            if (text in texts(a)) return true
            UserSteps.roots(a).flatMap { views(it).filterIsInstance<RecyclerView>().toList() }.forEach { it.scrollBy(0, 150) }
            UserSteps.settle(2)
        }
        return text in texts(a)
    }

    private fun openCornerPizza(): FragmentActivity {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as FragmentActivity
        views(home.window.decorView).first { it is TextView && it.text.toString() == "Corner Pizza" }.let {
            var t: View? = it
            while (t != null && !t.isClickable) t = t.parent as? View
            t!!.performClick()
        }
        UserSteps.settle()
        val intent = shadowOf(home).nextStartedActivity
        val shop = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get() as FragmentActivity
        UserSteps.settle()
        return shop
    }

    @Test
    fun aShopCardOpensTheShopsMenuWithItsCategoriesAndItems() {
        val shop = openCornerPizza()
        assertTrue(texts(shop).toString(), texts(shop).containsAll(listOf("Offers", "Two pizzas", "Pizzas")))
        listOf("Margherita", "Pepperoni", "Drinks", "Cola 330ml", "Water 500ml").forEach { assertTrue(it, reveal(shop, it)) }
    }

    @Test
    fun aMenuRowsQuickAddPutsTheProductInTheAppsAndTheServersCart() {
        val shop = openCornerPizza()
        assertTrue(reveal(shop, "Cola 330ml"))
        var row: View = views(shop.window.decorView).first { it is TextView && it.text.toString() == "Cola 330ml" }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.quick_add_image_view).performClick()
        UserSteps.settle()

        assertTrue(ServiceAccessor.cartUseCaseAccessor.cartProducts.any { it.productId == "d-cola" && it.quantity == 1 })
        val stored = backend.Backend.state.carts.values.single()[101L]!!.getAsJsonArray("items")
        assertEquals("d-cola", stored.single().asJsonObject.getAsJsonObject("data").get("product_id").asString)
    }
}
