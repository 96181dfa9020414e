package launcher

import android.app.NotificationManager
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.notifications.NotificationChannelSpec
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: a fresh start, as a user goes through it (language, cookies, log in), reaches home for the served user, showing the launcher feed the backend served.
 * A wrong password first, then the password reminder (Forgot your password?, Send, OK); back on the log-in form each field holds its own text or none, the password masked.
 * On the reminder, an e-mail with no account first gets the no-account message, then the seed user's e-mail is sent.
 * The reminder shows its explanation, an empty field sent with the keyboard's Done gets the e-mail field's message, and "Email sent!" its description.
 * The start makes the high-importance notification channel with high importance, so its notifications pop up.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun stopBackend() = backend.Backend.stop()

    @Test
    fun freshStartReachesHomeShowingTheServedLauncherFeed() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        // on the log-in form, typed: the round trip through the reminder, then the right e-mail and password again, which UserSteps sends
        val home = UserSteps.start { a, name -> if (name.endsWith("-email")) wrongPasswordThenTheReminder(a as FragmentActivity) }
        assertEquals(ExploreShopsActivity::class.java, home.javaClass)
        val texts = UserSteps.roots(home as FragmentActivity).flatMap { UserSteps.texts(it) }
        // seed.json: the seed user's default address, and the launcher feed's shop near it and greeting.
        assertTrue(texts.toString(), "Fokionos Negri 12" in texts && "Corner Pizza" in texts && "Hello Demo" in texts)
        val high = home.getSystemService(NotificationManager::class.java).getNotificationChannel(NotificationChannelSpec.ChannelId.HIGH.value)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, high.importance)
    }

    private fun wrongPasswordThenTheReminder(auth: FragmentActivity) {
        val field = { id: Int -> UserSteps.find(auth) { it.id == id }!!.findViewById<EditText>(R.id.custom_input_edit_text) }
        val tapId = { id: Int -> assertTrue(UserSteps.waitUntil { UserSteps.find(auth) { it.id == id } != null }); UserSteps.tap(UserSteps.find(auth) { it.id == id }!!) }
        UserSteps.type(auth, R.id.password_text_input_layout, "wrong-pass")
        tapId(R.id.login_button)
        assertTrue(UserSteps.waitUntil { UserSteps.find(auth) { it is TextView && it.text.toString() == auth.getString(R.string.error_login_failure) } != null })
        val shows = { s: Int -> UserSteps.waitUntil { UserSteps.find(auth) { it is TextView && it.text.toString() == auth.getString(s) } != null } }
        tapId(R.id.forgot_password_text_view)
        assertTrue(shows(R.string.password_reminder_info_label))
        UserSteps.type(auth, R.id.reminder_edit_text_email, "")
        field(R.id.reminder_edit_text_email).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(shows(R.string.email_not_valid))
        UserSteps.type(auth, R.id.reminder_edit_text_email, "nobody@example.com")
        tapId(R.id.reminder_button_continue)
        assertTrue(UserSteps.waitUntil { UserSteps.find(auth) { it is TextView && it.text.toString() == auth.getString(R.string.password_reminder_invalid_email) } != null })
        tapId(R.id.dialogBtn)
        UserSteps.type(auth, R.id.reminder_edit_text_email, UserSteps.EMAIL)
        tapId(R.id.reminder_button_continue)
        assertTrue(shows(R.string.password_reminder_success_description))
        tapId(R.id.forgot_password_ok)
        val email = field(R.id.email_text_input_layout)
        val password = field(R.id.password_text_input_layout)
        assertTrue(email.text.toString(), email.text.toString() in listOf(UserSteps.EMAIL, ""))
        assertTrue(password.text.toString(), password.text.toString() in listOf("wrong-pass", "") && password.transformationMethod is PasswordTransformationMethod)
        UserSteps.type(auth, R.id.email_text_input_layout, UserSteps.EMAIL)
        UserSteps.type(auth, R.id.password_text_input_layout, UserSteps.PASSWORD)
    }
}
