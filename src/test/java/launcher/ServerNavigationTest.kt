package launcher

import android.content.Intent
import android.os.Looper
import api.command.ApiOrderTrackingCommand
import api.command.ApiWebPageNavigateCommand
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Issue 5, server commands: a navigate command from the server, handed to the screen's command
 * channel, opens the screen it names (ComponentCommandsDelegate): order tracking starts the thank-you
 * screen for that order; a web page opens outside the app when external, and a rubies page opens the
 * in-app rubies screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServerNavigationTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun navigateCommandsOpenTheScreensTheyName() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        val home = UserSteps.start() as BaseMvpActivity<*, *, *, *>
        val shadow = shadowOf(home)
        // Every screen still resumed under Robolectric (the log-in screen too) observes the app-wide command
        // channel, so each command may start its screen more than once: all started intents are taken.
        fun run(command: api.command.ApiCommand): List<Intent> {
            home.executeCommands(CommandsContextWrapper(null, listOf(command.toDomainCommand()!!)))
            shadowOf(Looper.getMainLooper()).idle()
            return generateSequence { shadow.nextStartedActivity }.toList()
        }

        val tracking = run(ApiOrderTrackingCommand("navigate", ApiOrderTrackingCommand.Parameters(orderId = 7L)))
        assertTrue(tracking.isNotEmpty())
        tracking.forEach {
            assertEquals(ThankYouActivity::class.java.name, it.component?.className)
            assertEquals(7L, it.getLongExtra("key_order_id", -1L))
        }

        val external = run(ApiWebPageNavigateCommand("navigate", ApiWebPageNavigateCommand.Parameters(url = "https://example.com/terms", external = true)))
        assertTrue(external.isNotEmpty())
        external.forEach {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/terms", it.dataString)
        }

        assertEquals(emptyList<Intent>(), run(ApiWebPageNavigateCommand("navigate", ApiWebPageNavigateCommand.Parameters(url = "https://example.com/x/rubies-info"))))
        assertTrue(home.supportFragmentManager.fragments.any { it is RubiesInfoFragment })
    }
}
