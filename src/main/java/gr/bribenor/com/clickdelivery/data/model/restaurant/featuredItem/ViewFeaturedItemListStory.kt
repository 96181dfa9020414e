/*
 * Flattens a featured-item list, an optional start position, a filter flag and a shop type into a
 * Parcel and rebuilds them from it. Parcel values carry no field names, so writeToParcel and
 * CREATOR must read and write in exactly the same order.
 */
package gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem

import android.os.Parcel
import android.os.Parcelable

import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView

import java.util.ArrayList

data class ViewFeaturedItemListStory(
  val items: List<ViewFeaturedItem>,
  val startPosition: Int?,
  val hasFilters: Boolean,
  val shopType: ShopItemView.DataModel.ShopType
) : Parcelable {

  companion object {
    @JvmField final val CREATOR: Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory> = object : Parcelable.Creator<gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory> {
      override fun createFromParcel(source: Parcel): gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory
          = with(source) {
        // The list size is written first, so the reader knows how many item records follow; an
        // empty list is stored as 0 and the loop runs no times.
        val count = readInt()
        val items = ArrayList<ViewFeaturedItem>(count)
        for (index in 0 until count) {
          // Each item is rebuilt by its own creator and must consume exactly what its
          // writeToParcel produced, or every later field is misread.
          items.add(ViewFeaturedItem.CREATOR.createFromParcel(source))
        }
        gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory(
          items,//items
          if (readInt() == 0)  null else readInt(),//startPosition
          readInt() != 0,//hasFilters
          ShopItemView.DataModel.ShopType.valueOf(readString()!!)//shopType
        )
       }
      
      override fun newArray(size: Int): Array<gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory?> {
          return arrayOfNulls(size)
       }
    }
    
  }
  override fun describeContents(): Int {
    return 0
  }
  
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(this@ViewFeaturedItemListStory.items.size)
    (this@ViewFeaturedItemListStory.items).forEach {
        it.writeToParcel(dest, flags)
    }
    if (this@ViewFeaturedItemListStory.startPosition == null)      writeInt(0) else    { writeInt(1) 
    writeInt(this@ViewFeaturedItemListStory.startPosition!!) } 
    writeInt(if (this@ViewFeaturedItemListStory.hasFilters) 1 else 0)
    writeString(this@ViewFeaturedItemListStory.shopType.name)
    
  }
}
