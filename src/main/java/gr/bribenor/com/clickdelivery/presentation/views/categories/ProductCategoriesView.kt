/*
 * Shows shop categories in a RecyclerView with a vertical LinearLayoutManager inside a
 * FrameLayout. The adapter is created on the first call that supplies categories, and later calls
 * reuse it. Listeners only reach the adapter once categories have been set.
 */
package gr.bribenor.com.clickdelivery.presentation.views.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProductCategoriesListBinding
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.categories.ShopCategoriesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ProductCategoriesView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The one-argument constructor delegates here, so both constructors inflate and attach the
        // layout.
        binding = ProductCategoriesListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ProductCategoriesListBinding
    private var adapter: ShopCategoriesAdapter? = null

    fun enableTitle(enable: Boolean, stable: Int = View.GONE) {
        binding.productCategoriesTitle.visible(enable, stable)
    }

    private fun initAdapter(hasOptional: Boolean) {
        // Because the adapter is built only once, only the first call's hasOptional value takes
        // effect.
        if (adapter == null) {
            adapter = ShopCategoriesAdapter(hasOptional)
            val layoutManager = LinearLayoutManager(context)
            binding.productCategoriesRecyclerView.apply {
                this.layoutManager = layoutManager
                (itemAnimator?.apply { changeDuration = 0 })
                adapter = this@ProductCategoriesView.adapter
            }
        }
    }

    /**
     * Returns true when no adapter exists yet, or when its list is null or empty.
     */
    fun isEmpty() = adapter?.get()?.isNullOrEmpty() ?: true

    fun setProductCategories(
        categoriesList: List<ShopCategoriesDataViewModel>,
        listener: ShopCategoriesAdapter.ProductCategoryListener?,
        hasOptional: Boolean
    ) {
        // Categories go first so the adapter exists; otherwise the listener call would find no
        // adapter and do nothing.
        setProductCategories(categoriesList, hasOptional)
        setProductCategoriesListener(listener)
    }

    fun setProductCategoriesListener(listener: ShopCategoriesAdapter.ProductCategoryListener?) {
        // Does nothing before categories are set, because no adapter exists yet.
        adapter?.setProductCategoriesListener(listener)
    }

    fun setProductCategories(
        categoriesList: List<ShopCategoriesDataViewModel>,
        hasOptional: Boolean
    ) {
        initAdapter(hasOptional)
        // The adapter receives a new mutable copy, so later changes to the caller's list do not
        // reach it.
        adapter?.set(categoriesList.toMutableList())
    }
}
