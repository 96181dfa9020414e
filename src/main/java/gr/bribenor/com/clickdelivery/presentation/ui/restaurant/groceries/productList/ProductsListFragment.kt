/*
 * Shows the products and offers of one grocery category in a two-column grid and passes clicks,
 * scrolls and category taps to a host that implements Callbacks. onCreate reads the category
 * position and banner flag from the arguments. Each new view then runs updateView, which sets up
 * the grid, shows the skeleton and asks the presenter for items. The presenter answers through
 * onCategoryItems or onError. While the fragment is started it is registered on EventBus, so cart
 * updates refresh quantities and restaurant refreshes reset the list to the skeleton.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.Category
import gr.bribenor.com.clickdelivery.di.builder.grocceries.ProductsListComponent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.CommandInvokerProvider
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState as RestaurantRefreshEvent
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.CategoriesSwimLaneSwipedEvent
import gr.bribenor.com.clickdelivery.utils.setVisibility
import ik.ProductsListRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import gr.bribenor.com.clickdelivery.utils.logging.Logger
import qn.ProductsListBinding
import rk.Consent
import rl.Offer
import sk.ConsentClickCommand
import sl.Product
import wn.ProductListFragmentModule
import cp.CartProductUpdateEvent
import cp.GroceriesCartInfoUpdate
import dp.SpacingItemDecoration

/**
 * Acts as the MVP view, toolbar listener and adapter listener at once; the adapter is built with
 * this fragment for both of its arguments, so item events come straight back here.
 */
class ProductsListFragment : BaseMvpFragment<ProductsListBinding, ProductsListView, ProductsListRouter, ProductsListPresenter>(),
    ProductsListView, CustomSimpleToolbar.Listener, ProductsListListener,
    ProductListAdapter.Listener {

    /**
     * Every method has an empty default body, so a host overrides only what it needs.
     */
    interface Callbacks {
        fun onProductClicked(product: Product) {}
        fun onCategoryClicked(categoryIndex: Int) {}

        fun onProductListScrolledUp() {}
        fun onProductListScrolledDown() {}
    }

    /**
     * Null until onAttach and again after onDetach; every use goes through a safe call, so events
     * with no host are dropped.
     */
    private var callbacks: Callbacks? = null

    /**
     * Created once per fragment instance and kept when the view is recreated; initAdapters
     * attaches it to each new RecyclerView.
     */
    private val productListAdapter by lazy {
        ProductListAdapter(this, this)
    }
    /**
     * Also reused across views, which is why onDestroyView detaches it.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    private var position = 0
    private var loadFromBannerCategories: Boolean = false

    companion object {
        /**
         * Despite the key text, the value stored under it is the Int position, not a code.
         */
        const val POSITION = "key_category_code"
        const val LOAD_FROM_BANNER_CATEGORIES = "load_from_banner_categories"

        /**
         * Values go into the arguments bundle so they survive recreation; onCreate reads them
         * back.
         */
        fun newInstance(
            position: Int,
            loadFromBannerCategories: Boolean
        ): ProductsListFragment {
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            bundle.putBoolean(LOAD_FROM_BANNER_CATEGORIES, loadFromBannerCategories)
            val fragment = ProductsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val screenType: String get() = ""

    override fun injectDependencies() {
        ProductsListComponent
            .builder()
            .applicationComponent(app?.component)
            .productListFragmentModule(ProductListFragmentModule())
            .build()
            .inject(this)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProductsListBinding {
        return ProductsListBinding.inflate(inflater, container, false)
    }

    /**
     * A parent fragment that implements Callbacks wins over the activity; if neither implements
     * it, callbacks stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Determine the callbacks
        callbacks = context as? Callbacks

        // If there is a parent fragment and it implements the callbacks interface, that's who we'll talk to
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onCategoriesShortcutClicked(index: Int, categoryTitle: String) {
        callbacks?.onCategoryClicked(index)
    }

    override fun onCategoriesSwimLaneSwiped() {
        EventBus.getDefault().post(CategoriesSwimLaneSwipedEvent())
    }

    override fun onCategoryItems(offersList: List<Offer>, productsList: List<Product>, consent: Consent?, tags: List<String>, categories: List<Category>) {

        productListAdapter.disableSkeleton()

        // Order: available offers, then in-stock products, then unavailable offers, then products
        // in shortage. Example: offers [A available, B unavailable] and products [P, Q in
        // shortage] give [A, P, B, Q]. Items that require consent are left out, and an offer whose
        // isAvailable is null falls in neither offer group.
        val result = arrayListOf<Any>()
        result.addAll(offersList.filter { !it.requiresConsent && it.isAvailable == true })
        result.addAll(productsList.filter { !it.requiresConsent && it.isInShortage != true })
        result.addAll(offersList.filter { !it.requiresConsent && it.isAvailable == false })
        result.addAll(productsList.filter { !it.requiresConsent && it.isInShortage == true })

        // Compares the item now first in the adapter, before the new list is set, with the first
        // incoming item of the same kind; it scrolls to the top when the list was empty or that
        // identity changed.
        if (productListAdapter.get().isEmpty() ||
            when (val first = productListAdapter[0]) {
                is Product -> first.code != productsList.firstOrNull()?.code
                else -> (first as? Offer)?.id != offersList.firstOrNull()?.id
            }
        ) {
            binding?.productListRecyclerView?.smoothScrollToPosition(0)
        }

        // Consent and categories are set before the branch so they apply even when the empty state
        // is shown.
        productListAdapter.setConsent(consent)
        productListAdapter.setCategories(categories)
        hideEmptyState()

        // The empty state needs no products, no offers and no consent. When every item needs
        // consent, result is empty but the else branch still redraws, so the consent row can show.
        if (productsList.isEmpty() && offersList.isEmpty() && consent == null) {
            showEmptyState()
        } else if (result.isNotEmpty()) {
            productListAdapter.setCategoryTags(tags)
            productListAdapter.setNotOptional(result)
        } else {
            productListAdapter.disableSkeleton()
            productListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Nothing happens if the activity is not a CommandInvokerProvider.
     */
    override fun onConsentClicked(consent: Consent) {
        (activity as? CommandInvokerProvider)?.commandInvoker?.executeCommands(ConsentClickCommand(tag, consent.events?.click))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true

        // A missing arguments bundle gives position 0 and no banner loading.
        position = arguments?.getInt(POSITION) ?: 0
        loadFromBannerCategories = arguments?.getBoolean(LOAD_FROM_BANNER_CATEGORIES) ?: false
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * The message is ignored; the skeleton is dropped and the no-result view shown.
     */
    override fun onError(message: String) {
        productListAdapter.disableSkeleton()
        showEmptyState()
    }

    override fun onMaxQuantityReached(data: GroceriesCartInfoUpdate) {
        EventBus.getDefault().post(data)
    }

    override fun onOfferClicked(offer: Offer) {
        openFragment(OfferFragment.newInstance(offer.id), true)
    }

    override fun onProductClicked(productItem: Product) {
        callbacks?.onProductClicked(productItem)
    }

    /**
     * Sticky, so an event posted while unregistered is delivered on the next onStart. Its payload
     * is only logged, and the adapter recomputes quantities itself on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProductItemCartUpdateEvent(productItemCart: CartProductUpdateEvent) {
        Logger.d("productItem : ${Gson().toJson(productItemCart)}")
        productListAdapter.updateQuantities()
    }

    override fun onProductUpdate(productItem: Product, newQuantity: Int) {
        presenter?.updateCartProduct(productItem, newQuantity)
    }

    /**
     * No thread mode is given, so this runs on the posting thread. It drops consent and data and
     * shows the skeleton again.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: RestaurantRefreshEvent) {
        productListAdapter.setConsent(null)
        productListAdapter.enableSkeleton()
        productListAdapter.clearData()
    }

    /**
     * Catches cart changes made while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        productListAdapter.updateQuantities()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the subscribers above are active only between
        // onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {}

    override fun onDestroyView() {
        // A LayoutManager can belong to only one RecyclerView, so the reused gridLayoutManager is
        // detached before the old view goes away.
        binding?.productListRecyclerView?.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.statusBarColor = ContextCompat.getColor(view.context, R.color.colorMainBackground)
        updateView()
    }

    override fun presentWarningDialog(dataModel: GenericErrorDrawerDialog.DataModel) {
        val bottomSheetDialogFragment = GenericErrorDrawerDialog.newInstance(dataModel)
        bottomSheetDialogFragment.show(childFragmentManager, tag)
    }

    /**
     * When the fragment stops being menu-visible, any open quick-add control is closed.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            resetActiveQuickAddItem()
        }
    }

    fun updateView() {
        // Adapter and recycler setup runs for each new view. The skeleton is
        // shown until onCategoryItems or onError replaces it.
        initAdapters()
        productListAdapter.enableSkeleton()
        // The result comes back through onCategoryItems or onError.
        presenter?.getProductItemsFromCategory(position, loadFromBannerCategories)
    }

    private fun hideEmptyState() {
        binding?.let {
            setVisibility(it.productListRecyclerView, View.VISIBLE)
            it.noResultContainer.enableNoResultView(false)
        }
    }

    /**
     * Runs for every new view, so the decoration and scroll listener go onto the fresh
     * RecyclerView and the span lookup is replaced each time.
     */
    private fun initAdapters() {
        productListAdapter.disableLoading()
        productListAdapter.enableSkeleton()

        gridLayoutManager.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                // With two spans, full-width types such as the skeleton take a whole row, while
                // products and offers take one span each, two per row.
                override fun getSpanSize(position: Int): Int {
                    return when (productListAdapter.getItemViewType(position)) {
                        productListAdapter.VIEW_LOADING_SKELETON,
                        productListAdapter.CONSENT_VIEW_TYPE,
                        productListAdapter.VIEW_LOADING,
                        productListAdapter.CATEGORIES_SHORTCUT_VIEW -> 2
                        else -> 1
                    }
                }
            }
        )

        binding?.productListRecyclerView?.let {
            it.layoutManager = gridLayoutManager
            it.adapter = productListAdapter
            it.addItemDecoration(SpacingItemDecoration(R.dimen.generic_spacing))

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // A positive dy means the content moved toward its end, reported as scrolled
                    // up; a dy of 0 calls neither.
                    callbacks?.let { callbacks ->
                        if (dy > 0)
                            callbacks.onProductListScrolledUp()
                        else if (dy < 0)
                            callbacks.onProductListScrolledDown()
                    }
                }
            })
        }
    }

    /**
     * Clears the active item code first, then refreshes quantities so the controls redraw closed.
     */
    private fun resetActiveQuickAddItem() {
        productListAdapter.setActiveItemCode(null)
        productListAdapter.updateQuantities()
    }

    /**
     * Does nothing when the binding is null, as after the view is destroyed.
     */
    private fun showEmptyState() {
        binding?.let {
            setVisibility(it.productListRecyclerView, View.GONE)
            it.noResultContainer.enableNoResultView(true)
        }
    }
}
