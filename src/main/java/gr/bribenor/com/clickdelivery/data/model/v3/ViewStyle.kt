/*
 * Writes a background colour, given as an optional hex string and an optional resource value,
 * together with three rounded-corner flags into a Parcel and reads them back in the same fixed
 * order.
 */
package gr.bribenor.com.clickdelivery.data.model.v3

import android.os.Parcel
import android.os.Parcelable

data class ViewStyle(
  val backgroundColorHex: String? = null,
  val backgroundColorRes: Int? = null,
  val topRoundedCorners: Boolean = false,
  val bottomRoundedCorners: Boolean = false,
  val roundedCornersContainer: Boolean = false
) : Parcelable {

  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle> = object : Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle> {
      override fun createFromParcel(source: Parcel): gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
          = with(source){gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle(
        readString(),//backgroundColorHex
        if (readInt() == 0)  null else readInt(),//backgroundColorRes
        readInt() != 0,//topRoundedCorners
        readInt() != 0,//bottomRoundedCorners
        readInt() != 0 //roundedCornersContainer
      )}
      
      override fun newArray(size: Int): Array<gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle?> {
          return arrayOfNulls(size)
       }
    }
    
  }
  override fun describeContents(): Int {
    return 0
  }
  
  /**
   * The order of fields here must match the argument order in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(this@ViewStyle.backgroundColorHex)//backgroundColorHex
    if (this@ViewStyle.backgroundColorRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewStyle.backgroundColorRes!!) } //backgroundColorRes
    writeInt(if (this@ViewStyle.topRoundedCorners) 1 else 0)//topRoundedCorners
    writeInt(if (this@ViewStyle.bottomRoundedCorners) 1 else 0)//bottomRoundedCorners
    writeInt(if (this@ViewStyle.roundedCornersContainer) 1 else 0)//roundedCornersContainer
    
  }
}
