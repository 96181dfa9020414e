/*
 * Carries optional web page display settings across an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and ParcelCreator.createFromParcel reads them back in that same order,
 * so any field added or moved must change on both sides together. Each nullable Boolean is written
 * as a presence flag, followed by its value only when it is present. CREATOR exposes the creator
 * under the static name that the Parcelable contract looks up.
 */
package com.bribenor.domain.model.component.command

import android.os.Parcel
import android.os.Parcelable

data class WebPageParameters(
        val title: String?,
        val url: String?,
        val showNavigationBar: Boolean? = null,
        val injectContentScript: Boolean? = null,
        val isViewFullScreen: Boolean? = null,
        val shouldOpenActivity: Boolean? = null,
        val isExternalUrl: Boolean = false
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.apply {
            writeString(title)
            writeString(url)

            // A null value writes a single 0. True writes 1 then 1, and false writes 1 then 0, so
            // the reader can tell whether a second int follows.
            if (showNavigationBar != null) {
                writeInt(1)
                writeInt(if (showNavigationBar) 1 else 0)
            } else {
                writeInt(0)
            }

            if (injectContentScript != null) {
                writeInt(1)
                writeInt(if (injectContentScript) 1 else 0)
            } else {
                writeInt(0)
            }

            if (isViewFullScreen != null) {
                writeInt(1)
                writeInt(if (isViewFullScreen) 1 else 0)
            } else {
                writeInt(0)
            }

            if (shouldOpenActivity != null) {
                writeInt(1)
                writeInt(if (shouldOpenActivity) 1 else 0)
            } else {
                writeInt(0)
            }

            // isExternalUrl cannot be null, so it takes one int with no presence flag.
            writeInt(if (isExternalUrl) 1 else 0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<WebPageParameters> {
        override fun createFromParcel(parcel: Parcel): WebPageParameters {
            return parcel.run {
                val title = readString()
                val url = readString()

                // Any nonzero flag means a value int follows. Reading that value only in this case
                // keeps the stream aligned for every later field.
                val showNavigationBar = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                }

                val injectContentScript = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                }

                val isViewFullScreen = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                }

                val shouldOpenActivity = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                }

                val isExternalUrl = readInt() != 0

                WebPageParameters(title, url,
                        showNavigationBar, injectContentScript, isViewFullScreen, shouldOpenActivity,
                        isExternalUrl )
            }
        }

        override fun newArray(size: Int): Array<WebPageParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebPageParameters> = ParcelCreator()
    }

}
