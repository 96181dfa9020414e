/*
 * Defines the two kinds of checkout row, a reminder and a CSR entry, as a sealed Parcelable family
 * so that lists of them can be saved in bundles. Each subclass writes only its wrapped domain
 * object. Its CREATOR reads that object back with the subclass's class loader.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.os.Parcel
import android.os.Parcelable
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.configuration.Reminder

sealed class CheckoutItem : Parcelable {

    data class ReminderItem(
        val reminder: Reminder
    ) : CheckoutItem() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(reminder, flags)
        }

        companion object CREATOR : Parcelable.Creator<ReminderItem> {
            override fun createFromParcel(parcel: Parcel): ReminderItem {
                // The read result is asserted non-null, so a parcel holding null here throws
                // NullPointerException instead of building an item.
                return ReminderItem(parcel.readParcelable<Reminder>(ReminderItem::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ReminderItem?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class CsrItem(
        val csr: Provisioning.Csr
    ) : CheckoutItem() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(csr, flags)
        }

        companion object CREATOR : Parcelable.Creator<CsrItem> {
            override fun createFromParcel(parcel: Parcel): CsrItem {
                // Follows the same pattern as ReminderItem: one Parcelable field is written and
                // the same one is read back in the same position.
                return CsrItem(parcel.readParcelable<Provisioning.Csr>(CsrItem::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<CsrItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
