/*
 * Packs eight optional integer resource values into a Parcel and restores them. Each value is
 * written as a presence flag, followed by the value only when it is non-null. For example, topRes
 * = null and bottomRes = 5 start the Parcel as 0, 1, 5. A record therefore takes between 8 and 16
 * ints.
 */
package gr.bribenor.com.clickdelivery.data.model.v3

import android.os.Parcel
import android.os.Parcelable

/**
 * The four margin fields default to null, but they are still parcelled, so every record always
 * carries eight flags.
 */
data class ViewInsets(
  var topRes: Int?,
  var bottomRes: Int?,
  var leftRes: Int?,
  var rightRes: Int?,
  var topMarginRes: Int? = null,
  var bottomMarginRes: Int? = null,
  var leftMarginRes: Int? = null,
  var rightMarginRes: Int? = null
) : Parcelable {

  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets> = object : Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets> {
      override fun createFromParcel(source: Parcel): gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
          = with(source) {
        // Kotlin evaluates constructor arguments left to right. Each if reads its flag and then
        // reads the value only when the flag is nonzero, which consumes the pairs in the same
        // order writeToParcel emits them: the four insets first, then the four margins.
        ViewInsets(
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt(),  
          if (readInt() == 0)  null else readInt()   
        )
       }
      
      override fun newArray(size: Int): Array<gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets?> {
          return arrayOfNulls(size)
       }
    }
    
  }
  override fun describeContents(): Int {
    return 0
  }
  
  /**
   * The order of these eight blocks must stay in step with the argument order in createFromParcel.
   * Reordering or inserting a field on only one side silently shifts every value after it.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    // Zero alone means null; otherwise the flag 1 is followed by the value.
    if (this@ViewInsets.topRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.topRes!!) } 
    if (this@ViewInsets.bottomRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.bottomRes!!) } 
    if (this@ViewInsets.leftRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.leftRes!!) } 
    if (this@ViewInsets.rightRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.rightRes!!) } 
    if (this@ViewInsets.topMarginRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.topMarginRes!!) } 
    if (this@ViewInsets.bottomMarginRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.bottomMarginRes!!) } 
    if (this@ViewInsets.leftMarginRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.leftMarginRes!!) } 
    if (this@ViewInsets.rightMarginRes == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewInsets.rightMarginRes!!) } 
    
  }
}
