/*
 * Covers three things: Gson fills BasicResponse from JSON, with error_code landing in errorCode,
 * and the generated Parcel wrapper writes it and reads back equal fields. PaymentData holding a
 * JSON tree makes the same round trip through its own CREATOR. The last case renders a lone link
 * segment through MarkdownRenderer with a styler that throws on any use.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.app.Application
import android.os.Parcel
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.markdown.MarkdownElement
import app.markdown.MarkdownStyle
import app.markdown.MixedSpannable
import app.richtext.MarkdownRenderer
import com.bribenor.domain.model.models_from_main_project.BrowserInfo
import com.bribenor.domain.model.models_from_main_project.PaymentData
import com.google.gson.Gson
import com.google.gson.JsonParser
import gr.bribenor.com.clickdelivery.utils.markdown.styler.MarkdownStyler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The response envelope: Gson fills it from the server's fields, and its Parcel wrapper gives the same fields back;
 * likewise the order's payment data. Server markdown text renders, a link with no address included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasicResponseParcelTest {

    @Test
    fun envelopeSurvivesParcelRoundTrip() {
        val response = Gson().fromJson(
            """{"status":"OK","message":"done","error_code":"authentication_error"}""", BasicResponse::class.java)
        // For this one response both flags are true, so success and an authentication error code
        // do not exclude each other.
        assertTrue(response.isSuccess && response.isAuthError)

        val parcel = Parcel.obtain()
        `BasicResponse$$Parcelable`(response).writeToParcel(parcel, 0)
        // Rewinds the parcel before reading. Reading otherwise starts where writing ended, and the
        // creator would find nothing.
        parcel.setDataPosition(0)
        // The creator returns the wrapper, and .parcel unwraps the BasicResponse it holds.
        val back = `BasicResponse$$Parcelable`.CREATOR.createFromParcel(parcel).parcel
        assertEquals("OK", back.status)
        assertEquals("done", back.message)
        assertEquals("authentication_error", back.errorCode)
    }

    @Test
    fun paymentDataWithGooglePayTokenSurvivesParcelRoundTrip() {
        // The token is passed as a parsed JsonElement, so the round trip must carry a JSON tree
        // and not only a string. Equality relies on PaymentData's equals.
        val data = PaymentData(JsonParser.parseString("""{"token":"tok-1","type":"CARD"}"""), BrowserInfo("agent"))
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(data, PaymentData.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun linkSegmentWithoutAddressRendersAsLinkWithNoTarget() {
        // Because the styler throws if called, the test passing proves that render never calls it
        // for a single link segment.
        val styler = object : MarkdownStyler {
            override fun buildMixedSpannable(context: Context, segments: List<MarkdownElement>,
                imageLoadListener: MarkdownStyler.ImageLoadListener?, linkClickListener: MarkdownStyler.LinkClickListener?): MixedSpannable =
                throw UnsupportedOperationException() // a lone link segment is not spanned
        }
        val rendered = MarkdownRenderer.render(ApplicationProvider.getApplicationContext(), "^[url:Open]()", styler)
        // The expected text is LinkText's toString with an empty url. It is built from
        // MarkdownStyle() so that the style part matches whatever that default style prints.
        assertEquals("LinkText(text=Open, url=, style=${MarkdownStyle()})", rendered.single().toString())
    }
}
