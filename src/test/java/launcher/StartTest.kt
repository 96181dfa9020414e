package launcher

import androidx.fragment.app.FragmentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 3, the start: a fresh start, as a user goes through it (language, cookies, log in), reaches home for the served user, showing the launcher feed the backend served. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun freshStartReachesHomeShowingTheServedLauncherFeed() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start()
        assertEquals(ExploreShopsActivity::class.java, home.javaClass)
        val texts = UserSteps.roots(home as FragmentActivity).flatMap { UserSteps.texts(it) }
        // seed.json: the seed user's default address, and the launcher feed's shop near it and greeting.
        assertTrue(texts.toString(), "Fokionos Negri 12" in texts && "Corner Pizza" in texts && "Hello Demo" in texts)
    }
}
