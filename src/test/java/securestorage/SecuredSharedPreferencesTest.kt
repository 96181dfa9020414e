package securestorage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Values written through the secured preferences read back as written, and never stand in the file as plain text. */
@RunWith(RobolectricTestRunner::class)
class SecuredSharedPreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun valuesRoundTripAndAreNotStoredInPlainText() {
        val prefs = SecuredSharedPreferences(context, "pw", "secured_test")
        prefs.edit().putString("pref_key_user_email", "a@b.example").putInt("count", 3)
            .putBoolean("flag", true).putLong("big", 1L shl 40).putFloat("f", 1.5f).commit()

        val again = SecuredSharedPreferences(context, "pw", "secured_test")
        assertEquals("a@b.example", again.getString("pref_key_user_email", null))
        assertEquals(3, again.getInt("count", 0))
        assertTrue(again.getBoolean("flag", false))
        assertEquals(1L shl 40, again.getLong("big", 0))
        assertEquals(1.5f, again.getFloat("f", 0f))
        assertEquals("a@b.example", again.all["pref_key_user_email"])

        val raw = context.getSharedPreferences("secured_test", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("pref_key_user_email"))
        assertFalse(raw.values.any { it.toString().contains("a@b.example") })
    }

    @Test
    fun removeAndContainsSeeThePlainKey() {
        val prefs = SecuredSharedPreferences(context, "pw", "secured_test2")
        prefs.edit().putString("k", "v").commit()
        assertTrue(prefs.contains("k"))
        prefs.edit().remove("k").commit()
        assertFalse(prefs.contains("k"))
        assertEquals("d", prefs.getString("k", "d"))
    }

    @Test
    fun anotherPasswordCannotReadTheValues() {
        SecuredSharedPreferences(context, "pw", "secured_test3").edit().putString("k", "v").commit()
        assertEquals("d", SecuredSharedPreferences(context, "other", "secured_test3").getString("k", "d"))
    }
}
