package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel

import app.domain.catalog.CategoryModel

/**
 * Missing from the tree (GroceriesExplorePresenter imports it under a short R8 name); written from
 * that caller: the shop's categories as the rows of the category navigation sheet, keeping the
 * order, with each category's code, name and icon.
 */
object ShopProfileMapper {
    fun transformToShopProfileCategories(categories: List<CategoryModel>): MutableList<ShopCategoriesDataViewModel> =
        categories.map { ShopCategoriesDataViewModel(code = it.code, title = it.name, image = it.icon) }.toMutableList()
}
