/*
 * Bundles an error response made of a drawer ComponentView, a ButtonAction and an event type
 * string, for Gson parsing and Parcelable transfer. Nested objects are written inline after a 0/1
 * presence flag and read back through their CREATORs in the same order. The parcel layouts of
 * ComponentView and ButtonAction therefore have to stay consistent with this class.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorData(@SerializedName("component") var componentView: ComponentView? = null,
                     @SerializedName("action") var buttonAction: ButtonAction? = null,
                     @SerializedName("event_type") var eventType: String? = null
) : Parcelable {
    /**
     * Reads componentView, then buttonAction, then eventType. A flag of 0 yields null and consumes
     * nothing more for that field.
     */
    constructor(parcel: Parcel) : this(

            parcel.readInt().let { if (it == 0) null else ComponentView.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else ButtonAction.CREATOR.createFromParcel(parcel) },
            parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        componentView.also { s ->
            dest.writeInt(if (s == null) 0 else 1)
            if (s != null) s.writeToParcel(dest, flags)
        }

        buttonAction.also { o ->
            dest.writeInt(if (o == null) 0 else 1)
            if (o != null) o.writeToParcel(dest, flags)
        }

        // The event type is written last, so it is read only after both nested objects have been
        // fully consumed.
        dest.writeString(eventType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorData> {
        override fun createFromParcel(parcel: Parcel): ErrorData {
            return ErrorData(parcel)
        }

        override fun newArray(size: Int): Array<ErrorData?> {
            return arrayOfNulls(size)
        }
    }
}
