/*
 * Shows a list of grocery shop categories in a RecyclerView with an optional title. The adapter is
 * created lazily on the first setGroceriesCategories call and then reused, so a listener can only
 * be attached after data has been set; the two-argument setGroceriesCategories does both in that
 * order.
 */
package gr.bribenor.com.clickdelivery.presentation.views.groceries

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.venturegeeks.efood.R

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.categories.GroceriesCategoriesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.categories.GroceriesCategoriesAdapter.GroceriesCategoriesListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel
import gr.bribenor.com.clickdelivery.presentation.views.BaseFrameLayoutView
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class GroceriesCategoriesView constructor(context: Context, attrs: AttributeSet?)
    : BaseFrameLayoutView(context, attrs) {

    private var adapter: GroceriesCategoriesAdapter? = null

    override fun getLayout(): Int {
        return R.layout.view_groceries_categories_list
    }

    override fun initView(attrs: AttributeSet?) {}

    /*region [private/protected methods]*/
    private fun initAdapter() {
        // Runs once: later calls reuse the adapter and keep the RecyclerView's layout manager and
        // settings.
        if (adapter == null) {
            adapter = GroceriesCategoriesAdapter()
            val layoutManager = LinearLayoutManager(context)

            findViewById<RecyclerView>(ViewIds.groceriesCategoriesRecyclerView)?.
                layoutManager = layoutManager

            // A change duration of zero makes item updates appear at once instead of cross-fading.
            findViewById<RecyclerView>(ViewIds.groceriesCategoriesRecyclerView)?.
                itemAnimator?.changeDuration = 0L
            findViewById<RecyclerView>(ViewIds.groceriesCategoriesRecyclerView)?.
                adapter = adapter
        }
    }
    /*endregion [private/protected methods]*/

    /*region [public methods]*/
    fun setGroceriesCategories(categoriesList: List<ShopCategoriesDataViewModel>) {
        initAdapter()
        adapter?.setNotOptional(categoriesList)
    }

    /**
     * Before the first setGroceriesCategories call the adapter is null and the listener is
     * dropped.
     */
    fun setGroceriesCategoriesListener(listener: GroceriesCategoriesListener?) {
        adapter?.setGroceriesCategoriesListener(listener)
    }

    fun setGroceriesCategories(categoriesList: List<ShopCategoriesDataViewModel>,
                                              listener: GroceriesCategoriesListener?) {
        this.setGroceriesCategories(categoriesList)
        this.setGroceriesCategoriesListener(listener)
    }

    /**
     * Also true when no categories have been set yet, because the adapter does not exist then.
     */
    fun isEmpty(): Boolean = adapter?.isNullOrEmpty() ?: true

    /**
     * visibilityType, GONE by default, is passed with condition to the visible extension for the
     * title.
     */
    fun enableTitle(condition: Boolean,
                    visibilityType: Int = android.view.View.GONE) {
        findViewById<TextView>(ViewIds.groceriesCategoriesTitle)?.visible(condition, visibilityType)
    }
    /*endregion*/
}
