/*
 * ViewPager2 adapter that builds one story fragment per featured item, hands out cached fragments
 * and lets the host read colour streams and pause or resume the current story.
 */
package story

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItem
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.item.ProductStoryItemFragment
import io.reactivex.rxjava3.core.Observable

class ProductStoryAdapter(parentFragment: Fragment, private val itemList: List<ViewFeaturedItem>, private val defaultBgColor: Int) : FragmentStateAdapter(parentFragment) {
    /**
     * The adapter never changes this; the host must keep it in step with the pager before calling
     * pauseStory or resumeStory.
     */
    var currentPosition = 0

    /**
     * Built once on first access; each fragment gets its index, the item count and the default
     * background colour.
     */
    private val fragments: List<ProductStoryItemFragment> by lazy {
        itemList.map {
            ProductStoryItemFragment.newInstance(it, itemList.indexOf(it), itemList.size, defaultBgColor)
        }
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): ProductStoryItemFragment {
        // Returns the cached instance rather than a new fragment.
        return fragments[position]
    }

    fun getPrevalentColorObservable(position: Int): Observable<Int> {
        return fragments[position].prevalentColorObservable
    }

    fun pauseStory(){
        fragments[currentPosition].pauseStory()
    }

    fun resumeStory(){
        fragments[currentPosition].resumeStory()
    }
}
