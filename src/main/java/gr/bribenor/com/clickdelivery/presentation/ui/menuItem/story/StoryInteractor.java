package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import java.util.List;

import featureditem.DomainFeaturedItem;
import featureditem.DomainFeaturedItemListStory;
import featureditem.ItemFeaturedProductNavigationAction;
import featureditem.ShopFeaturedProductNavigationAction;
import interactor.Interactor;

/**
 * Model side of the product-story screen (StoryPresenter): holds the story list and turns a story
 * into the navigation action for its product or its shop.
 */
public interface StoryInteractor extends Interactor {
    void init(DomainFeaturedItemListStory featuredItemsStoryList);

    List<DomainFeaturedItem> getStories();

    ItemFeaturedProductNavigationAction getProductNavigationAction(DomainFeaturedItem featuredItem);

    ShopFeaturedProductNavigationAction getShopNavigationAction(DomainFeaturedItem featuredItem);
}
