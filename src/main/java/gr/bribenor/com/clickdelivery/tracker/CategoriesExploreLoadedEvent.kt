/*
 * Holds one category-explore load: the selected position and levels, the parent and sub category
 * names, the shop's id, name and open state, the filters as one string, and whether a tab click
 * caused it.
 */
package gr.bribenor.com.clickdelivery.tracker

data class CategoriesExploreLoadedEvent(val selectedCategoryPosition: Int, val parentCategoryName: String, val subCategoryName: String, val parentCategoryLevel: Int, val selectedCategoryLevel: Int, val shopId: Long, val shopName: String, val shopOpen: Boolean, val filters: String, val isTabClickedEvent: Boolean)
