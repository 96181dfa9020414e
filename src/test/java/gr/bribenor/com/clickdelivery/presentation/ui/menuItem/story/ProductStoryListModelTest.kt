/*
 * Initialises the model with two featured items and checks the navigation actions it derives. The
 * expected values show where each field comes from: shop id and shop type from the item,
 * hasFilters from the story list, and position from the item's index in the list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import featureditem.DomainFeaturedItem
import featureditem.DomainFeaturedItemListStory
import featureditem.ItemFeaturedProductNavigationAction
import featureditem.ShopFeaturedProductNavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Product stories of a shop: a story opens its product or its shop at the story's place in the list. */
@RunWith(RobolectricTestRunner::class)
class ProductStoryListModelTest {

    /**
     * Only code and shop id vary between items. Every item has shop type GRID, which tells it
     * apart from the list's LIST in the expected actions.
     */
    private fun item(code: String, shopId: Long) = DomainFeaturedItem(
        coverUrl = "cover", coverBlurHash = null, productCode = code, productName = "name $code",
        restaurantId = shopId, restaurantName = "shop $shopId", price = 2.5,
        shopType = DomainShopInfoViewEnum.GRID, logoUrl = "logo", logoBlurHash = null, productDescription = "",
    )

    @Test
    fun noStoriesBeforeInit() {
        // Before init there is no list, and the model answers with an empty one.
        assertTrue(ProductStoryListModelImpl().getStories().isEmpty())
    }

    @Test
    fun storyActionsCarryItsPositionShopAndFilterFlag() {
        val first = item("A1", 10)
        val second = item("B2", 20)
        val model = ProductStoryListModelImpl()
        // The list has startPosition 1 and shopType LIST. The expected actions use neither: the
        // first item gets position 0, and both get the item's GRID.
        model.init(DomainFeaturedItemListStory(listOf(first, second), startPosition = 1, hasFilters = true, shopType = DomainShopInfoViewEnum.LIST))

        assertEquals(
            ItemFeaturedProductNavigationAction(itemCode = "B2", shopId = 20, shopType = DomainShopInfoViewEnum.GRID, hasFilters = true, position = 1),
            model.getProductNavigationAction(second)
        )
        assertEquals(
            ShopFeaturedProductNavigationAction(shopId = 10, shopType = DomainShopInfoViewEnum.GRID, hasFilters = true, position = 0),
            model.getShopNavigationAction(first)
        )
    }
}
