/*
 * Pairs a page URL with a title and an icon held as Int values, and passes them between Android
 * components as a Parcelable, writing and reading the three fields in the same order.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

class StaticPage(
    var title: Int,
    var url: String,
    var icon: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        dest.writeString(url)
        dest.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class StaticPageCreator : Parcelable.Creator<StaticPage> {
        override fun createFromParcel(parcel: Parcel): StaticPage {
            // url is non-null, so the !! throws if the parcel holds a null string at that
            // position.
            return StaticPage(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<StaticPage?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticPage> = StaticPageCreator()
    }


}
