/*
 * Drives a paged story viewer by keeping the index of the shown story and moving it within the
 * interactor's story list, asking the view to select, reset or close. init must run first so the
 * interactor holds the stories. Basket and shop taps look up navigation for the current story.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import app.mapping2.toDomainModel
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class StoryPresenter(interactor: ProductStoryListModelImpl) : BasePresenter2<ProductListStoryView, StoryInteractor>(interactor), ProductListStoryPresenter {
    /**
     * Index into interactor.stories. It starts at 0 and is replaced by the story's startPosition
     * when one is given.
     */
    private var currentPosition = 0

    override fun onAddToBasketClicked() {
        // getOrNull skips the action when the index is out of range, such as before init or with
        // an empty list.
        interactor.stories.getOrNull(currentPosition)?.let {
            interactor.getProductNavigationAction(it)?.let { it1 -> view?.goToProductDetails(it1) }
        }
    }

    override fun onShopClicked() {
        interactor.stories.getOrNull(currentPosition)?.let {
            interactor.getShopNavigationAction(it)?.let { it1 -> view?.goToShopDetails(it1) }
        }
    }

    override fun init(story: ViewFeaturedItemListStory?) {
        if (story == null)
            view?.close()
        else {
            interactor.init(story.toDomainModel())
            // A null startPosition keeps the previous index.
            currentPosition = story.startPosition ?: currentPosition
            view?.initStories(story.items, currentPosition)
        }
    }

    override fun nextStory(animate: Boolean, fromTimer: Boolean) {
        val positionToGo = currentPosition + 1
        // Past the last story (from index 2 of 3 stories) the viewer closes instead of advancing.
        if (positionToGo >= interactor.stories.size) {
            view?.close()
        } else {
            currentPosition = positionToGo
            view?.setSelectedStory(currentPosition, animate)
        }
    }

    override fun onStoriesCompleted() {
        view?.close()
    }

    override fun onStory(index: Int, animate: Boolean) {
        // Moves only one step toward index and never jumps, so going from 0 to 3 only reaches 1.
        if (index >= 0 && index < interactor.stories.size && index != currentPosition) {
            if (index > currentPosition)
                nextStory(animate, false)
            else
                previousStory(animate, false)
        }
    }

    override fun previousStory(animate: Boolean, closeOnStart: Boolean) {
        val positionToGo = currentPosition - 1
        if (positionToGo < 0) {
            // At the first story, closeOnStart chooses between closing the viewer and restarting
            // that story.
            if (closeOnStart)
                view?.close()
            else view?.resetCurrentStory(currentPosition)
        } else {
            currentPosition = positionToGo
            view?.setSelectedStory(currentPosition, animate)
        }
    }
}
