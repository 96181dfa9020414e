/*
 * Shows a story screen for a featured-item list passed in the launching intent, with the window
 * sliding in from the bottom. onCreate reads the parcelable extra, attaches the story fragment and
 * holds back the enter transition until the container is about to draw. If the extra is missing,
 * the activity finishes at once. The fragment leaves through close.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.doOnPreDraw
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ProductListStoryBinding
import transition.TransitionType
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.utils.extensions.applyFixForTranslucentOrientationOreoBug

@AndroidEntryPoint
class ProductListStoryActivity : BaseActivity<ProductListStoryBinding>(),
    ProductListStoryFragment.Callbacks {

    companion object {
        /**
         * Intent extra key, read in onCreate as a ViewFeaturedItemListStory; if it is absent or
         * null, the activity finishes without showing anything.
         */
        const val FEATURED_ITEMS = "featured_items"
    }

    override val transitionType: TransitionType
        get() = TransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        applyFixForTranslucentOrientationOreoBug()
        super.onCreate(savedInstanceState)
        window.enterTransition = Slide(Gravity.BOTTOM)

        val featuredItemListStory: ViewFeaturedItemListStory? =
            intent.getParcelableExtra(FEATURED_ITEMS) as ViewFeaturedItemListStory?

        if (featuredItemListStory != null) {
            // Postponed here and released by startPostponedEnterTransition below, 200 ms after the
            // content frame's first pre-draw.
            postponeEnterTransition()
            openFragment(
                fragment = ProductListStoryFragment.newInstance(featuredItemListStory),
                true,
                false,
                transitionType = TransitionType.NONE
            )
            binding?.contentFrame?.apply {
                // Start the postponed enter transition shortly after the container is first laid out
                doOnPreDraw {
                    it.postDelayed({ startPostponedEnterTransition() }, 200)
                }
            }
        } else {
            finish()
        }
    }

    /**
     * True ends the activity without the exit animation; false lets finishAfterTransition play the
     * reverse window transition first.
     */
    override fun close(shouldFinish: Boolean) {
        if (shouldFinish) {
            finish()
        } else {
            finishAfterTransition()
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): ProductListStoryBinding =
        ProductListStoryBinding.inflate(layoutInflater)
}
