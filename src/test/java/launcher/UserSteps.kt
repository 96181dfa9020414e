package launcher

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's and the user's part of a fresh start, shared by the start command (AppLauncher) and StartTest:
 * starts the manifest's launcher activity, lets the app run (main looper, and real time for its background
 * work against the backend stand-in), does on each screen what a user does there (taps a language in the
 * language drawer, accepts the cookies; on the login screens taps login, types the seed user of
 * stubs/backend/seed.json, taps login), and starts each activity the app asks for. Returns the last activity.
 */
object UserSteps {
    const val EMAIL = "demo@example.com"
    const val PASSWORD = "demo1234"

    private var onScreen: (Activity, String) -> Unit = { _, _ -> }

    /** The intent the last activity started that names no activity of the app (null if none). */
    var leftWith: android.content.Intent? = null

    /** onScreen sees each screen as it comes up and after each step (name: "number-Activity[-step]"). */
    fun start(onScreen: (Activity, String) -> Unit = { _, _ -> }): Activity {
        this.onScreen = onScreen
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var n = 0
        while (intent?.component != null && n < 8) {
            val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            act(activity as FragmentActivity, "${++n}-${cls.simpleName}")
            intent = shadowOf(activity).nextStartedActivity
            // before home, the next screen can wait on the stand-in's answers (real time, slower on a loaded machine)
            val shown = activity
            if (shown !is ExploreShopsActivity) waitUntil { intent = intent ?: shadowOf(shown).nextStartedActivity; intent != null }
        }
        // home's header and feed come from the stand-in after it opens (real time): a user sees them before a tap
        val home = activity
        if (home is ExploreShopsActivity) waitUntil { find(home) { it.id == R.id.searchbar } != null }
        leftWith = intent
        return activity!!
    }

    /** What a user does on the screen in front of them; stops once the app leaves the screen. */
    private fun act(a: FragmentActivity, name: String) {
        onScreen(a, name)
        find(a) { it is TextView && it.text.toString() == a.getString(R.string.language_english) }?.let { tap(it); onScreen(a, "$name-language") }
        if (a.isFinishing) return
        find(a) { it.id == R.id.accept_all_button_view }?.let { tap(it); onScreen(a, "$name-cookies") }
        find(a) { it.id == R.id.login_btn }?.let { tap(it) } ?: return
        onScreen(a, "$name-login")
        find(a) { it.id == R.id.login_drawer_button }?.let { tap(it) } ?: return
        type(a, R.id.email_text_input_layout, EMAIL)
        type(a, R.id.password_text_input_layout, PASSWORD)
        onScreen(a, "$name-email")
        find(a) { it.id == R.id.login_button }?.let { tap(it) }
        if (!a.isFinishing) onScreen(a, "$name-submitted")
    }

    /** Lets the app run (real time: slower on a loaded machine) until the condition holds, up to two minutes; step (a scroll, say) runs between looks. */
    fun waitUntil(step: () -> Unit = {}, condition: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 120_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) return false
            step(); settle(2); Thread.sleep(300)
        }
        return true
    }

    fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(100)
    }

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window and the windows of its dialogs (bottom sheets). */
    fun roots(a: FragmentActivity): List<View> = listOf(a.window.decorView) + dialogs(a.supportFragmentManager)

    private fun dialogs(fm: FragmentManager): List<View> = fm.fragments.flatMap { f ->
        listOfNotNull((f as? DialogFragment)?.dialog?.window?.decorView) + dialogs(f.childFragmentManager)
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    fun find(a: FragmentActivity, match: (View) -> Boolean): View? =
        roots(a).asSequence().flatMap { views(it) }.firstOrNull { it.isShown && match(it) }

    /** A finger on the view: the click goes to the clickable view under it (the view, one inside it, or around it). */
    fun tap(v: View) {
        var t: View? = views(v).firstOrNull { it.isClickable && it.isShown }
        if (t == null) t = v.parent as? View
        while (t != null && !t.isClickable) t = t.parent as? View
        (t ?: v).performClick()
        settle()
    }

    fun type(a: FragmentActivity, field: Int, text: String) {
        val input = find(a) { it.id == field }?.let { f -> views(f).firstOrNull { it is EditText } as EditText? } ?: return
        input.requestFocus()
        input.setText(text)
        settle(2)
    }
}
