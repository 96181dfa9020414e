/*
 * Carries an id, an optional amount and a CsrType through a Parcel, with writeToParcel and CREATOR
 * handling the fields in the same order.
 */
package gr.bribenor.com.clickdelivery.data.mapper.cart

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.models_from_main_project.CsrType

open class CsrMapModel(
    var id: String? = null,
    var amount: Double? = 0.0,
    var csrType: CsrType = CsrType.SINGLE_AMOUNT) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A null amount is written as a lone 0, and a present amount as 1 followed by the value,
        // so createFromParcel restores null instead of 0.0.
        amount.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeDouble(
                    it
                )
            }
        }
        // The reader applies !! to csrType, so a parcel holding null here throws.
        dest.writeParcelable(this.csrType, flags)
    }

    companion object CREATOR : Parcelable.Creator<CsrMapModel> {
        override fun createFromParcel(parcel: Parcel): CsrMapModel {
            return CsrMapModel(
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readDouble(),
                parcel.readParcelable(CsrMapModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CsrMapModel?> {
            return arrayOfNulls(size)
        }
    }
}
