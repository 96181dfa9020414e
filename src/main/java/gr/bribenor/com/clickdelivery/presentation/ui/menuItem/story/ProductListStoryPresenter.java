/*
 * Presenter contract for the product list story screen. Beyond the BasePresenter lifecycle
 * methods, it is initialised with a ViewFeaturedItemListStory. It can jump to a story by position,
 * with or without animation, or step to the next or previous story with two timing flags. It also
 * handles completion of all stories and the add-to-basket and shop clicks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story;

import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface ProductListStoryPresenter extends BasePresenter {

    @Override
    public void attachView(MvpView mvpView);

    @Override
    public void detach();

    @Override
    public String getTag();

    @Override
    public void setTag(String tag);

    void init(ViewFeaturedItemListStory viewFeaturedItemListStory);

    void onStory(int storyPosition, boolean withAnimation);

    void nextStory(boolean isStoryTimeFinished, boolean isTimeElapsed);

    void previousStory(boolean isStoryTimeFinished, boolean isTimeElapsed);

    void onStoriesCompleted();

    void onAddToBasketClicked();

    void onShopClicked();

}
