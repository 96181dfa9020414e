/*
 * Holds a menu's categories, which Gson fills from the "categories" key, and offers a view that
 * drops categories with no items.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("categories")
    @Expose
    var categories: MutableList<MenuCategory> = mutableListOf()
) {
    fun getFilteredCategories(): List<MenuCategory> = categories.filter { it.items.isNotEmpty() }.toList()
}
