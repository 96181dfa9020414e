/*
 * Bundles the settings sent into the web view (safe-area insets, an optional user sid, language,
 * shop list default view, platform and version) as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.webview.v3

import android.os.Parcel
import android.os.Parcelable

data class AppsConfig(val safeAreaInsets: SafeAreaInsets,
                      val userSid: String?,
                      val language: String,
                      val shopListDefaultView: String,
                      val platform: String = "android",
                      val version: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The insets are written inline first, with no null marker, so createFromParcel must read
        // them back with SafeAreaInsets.CREATOR before any of the strings.
        safeAreaInsets.writeToParcel(dest, flags)
        dest.writeString(userSid)
        dest.writeString(language)
        dest.writeString(shopListDefaultView)
        dest.writeString(platform)
        dest.writeString(version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppsConfig> {
        /**
         * Reads the fields back in the order writeToParcel wrote them; only userSid may come back
         * null, and the other four strings are asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel): AppsConfig = AppsConfig(
            SafeAreaInsets.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AppsConfig?> = arrayOfNulls(size)
    }
}
