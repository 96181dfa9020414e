/*
 * Lists the payment methods that Gson maps from their JSON strings, and parcels each one by its
 * constant name, which is read back with valueOf.
 */
package gr.bribenor.com.clickdelivery.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class PaymentType(val value: String): Parcelable {

  @SerializedName("cash")
  @Expose
  CASH   ("cash"),
  @SerializedName("credit_card")
  @Expose
  CREDIT_CARD("credit_card"),
  @SerializedName("paypal")
  @Expose
  PAYPAL ("paypal"),
  ;

  /**
   * The key differs from value only for CREDIT_CARD, which has no underscore. CASH falls to the
   * else branch.
   */
  fun getKey(): String {
    return when (this) {
      CREDIT_CARD -> "creditcard"
      PAYPAL -> "paypal"
      else -> "cash"
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<PaymentType> {
    override fun createFromParcel(parcel: Parcel): PaymentType {
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<PaymentType?> {
      return arrayOfNulls(size)
    }
  }
}
