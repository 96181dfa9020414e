/*
 * Holds one category click: the category name and index, the shop's id and name, the vertical and
 * the screen type.
 */
package gr.bribenor.com.clickdelivery.tracker

data class CategoryClickedEvent(val categoryName: String, val categoryIndex: Int, val shopId: Long, val shopName: String, val vertical: String, val screenType: String)
