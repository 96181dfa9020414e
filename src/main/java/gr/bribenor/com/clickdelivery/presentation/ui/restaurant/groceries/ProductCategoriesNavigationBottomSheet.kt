/*
 * Shows a shop's product categories in a bottom sheet and reports which one the user picked.
 * newInstance packs the categories, title, image flag and half-screen flag into the fragment
 * arguments, and onViewCreated reads them back to fill the categories view. On every open it posts
 * a page type event to EventBus, and for GRID shops also a categories loaded event. When a
 * category is tapped it posts click analytics for GRID shops, dismisses the sheet and then calls
 * the listener registered through setProductCategoriesNavigationListener with the category code
 * and position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import app.binding.ProductCategoryNavigationBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.categories.ShopCategoriesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.datamodel.ShopCategoriesDataViewModel
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.tracker.ShopCategorySelectEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import timber.log.Timber

/**
 * Acts as its own BottomSheetListener and category listener; both are registered at the end of
 * onViewCreated.
 */
class ProductCategoriesNavigationBottomSheet : BaseBottomSheet2<ProductCategoryNavigationBinding>(), BaseBottomSheet2.BottomSheetListener,
    ShopCategoriesAdapter.ProductCategoryListener {

    companion object {

        /**
         * Argument keys shared by newInstance, which writes them, and by isHalfScreen and
         * onViewCreated, which read them.
         */
        private const val ARGS_NAVIGATION_PARENT_CATEGORIES = "args_navigation_parent_category"
        private const val ARGS_NAVIGATION_TITLE = "args_navigation_title"
        private const val ARGS_SHOW_CATEGORY_IMAGE = "args_show_category_image"
        private const val ARGS_IS_HALF_SCREEN = "args_is_half_screen"


        fun newInstance(
            categories: List<ShopCategoriesDataViewModel>,
            navigationTitle: String,
            showImage: Boolean,
            isHalfScreen: Boolean,
        ): ProductCategoriesNavigationBottomSheet {

            val fragment = ProductCategoriesNavigationBottomSheet()
            val args = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only an
            // ArrayList.
            args.putParcelableArrayList(ARGS_NAVIGATION_PARENT_CATEGORIES, ArrayList(categories))
            args.putString(ARGS_NAVIGATION_TITLE, navigationTitle)
            args.putBoolean(ARGS_SHOW_CATEGORY_IMAGE, showImage)
            args.putBoolean(ARGS_IS_HALF_SCREEN, isHalfScreen)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the arguments once; with no arguments it is false.
     */
    override val isHalfScreen: Boolean by lazy {
        arguments?.getBoolean(ARGS_IS_HALF_SCREEN) == true
    }
    /**
     * Held only in this field; when it is null a selection still dismisses the sheet, but nobody
     * is told.
     */
    private var listener: ProductCategoriesNavigationListener? = null
    override val shouldShowShadow = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page type follows the shop currently being viewed in CartManager: GRID gives
        // "categories_list", and any other type, or no shop, gives "categories_navigation_drawer".
        val viewingShop = CartManager.getInstance().viewingShop
        val shopInfo = viewingShop?.info
        if (shopInfo?.view?.type == DomainShopInfoViewEnum.GRID) {
            EventBus.getDefault().post(PageTypeHolder("categories_list"))
        } else {
            EventBus.getDefault().post(PageTypeHolder("categories_navigation_drawer"))
        }

        // Missing arguments fall back to an empty list, no images and an empty title.
        val categories: ArrayList<ShopCategoriesDataViewModel> =
            arguments?.getParcelableArrayList(ARGS_NAVIGATION_PARENT_CATEGORIES) ?: ArrayList()
        val showImage: Boolean = arguments?.getBoolean(ARGS_SHOW_CATEGORY_IMAGE) ?: false
        binding?.productCategoriesView?.apply {
            setProductCategories(categories, showImage)
            enableTitle(true)
        }
        val categoriesTitle: String = arguments?.getString(ARGS_NAVIGATION_TITLE) ?: ""

        setToolbarTitle(categoriesTitle)
        // track only for GRID layout
        val viewEnumType = shopInfo?.view?.type
        // nmbCategories counts only the categories passed to this sheet.
        // A GRID type implies the shop info is there; the null check lets the compiler see it.
        if (shopInfo != null && viewEnumType == DomainShopInfoViewEnum.GRID) {
            EventBus.getDefault().post(
                CategoriesListLoadedEvent(
                    categoryCount = categories.size,
                    shopId = shopInfo.id,
                    shopName = shopInfo.title.orEmpty(),
                    shopOpen = shopInfo.isOpen
                )
            )
        }

        // Listeners are set only after the categories view has its data.
        binding?.productCategoriesView?.setProductCategoriesListener(this)
        setBottomSheetListener(this)
    }

    /**
     * Analytics come first, then dismiss, then the listener callback, which receives the category
     * code and not its title.
     */
    override fun onProductCategorySelected(category: ShopCategoriesDataViewModel, position: Int) {
        val viewingShop = CartManager.getInstance().viewingShop
        val shopInfo = viewingShop?.info

        // For GRID shops two events are posted in order: the category click, then the categories
        // explore event.
        if (CartManager.getInstance().viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID) {
            // only for the GRID layout send this event
            postCategoryClickedEvent(category.title, position, shopInfo)

            // Tracker to explore category products
            postCategoriesExploreClickedEvent(category.title, position, shopInfo)
        }
        Timber.d("onProductCategorySelected > ${category.title}")
        dismiss()
        listener?.onProductCategoryNavigationChanged(category.code, position)
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        if (isFullScreen) {
            // Full-screen mode hides the title by calling enableTitle(false, 4); returning to half
            // screen restores the enableTitle(true) state set in onViewCreated.
            binding?.productCategoriesView?.enableTitle(false, 4)
        } else {
            binding?.productCategoriesView?.enableTitle(true)
        }
    }

    /** Create and post the categories explore analytics event for the selected category. */
    private fun postCategoriesExploreClickedEvent(
        categoryTitle: String,
        categoryPosition: Int,
        shopInfo: DomainShopInfo?
    ) {
        // Without shop info the title, vertical and state fields become empty strings and the id
        // becomes 0, while "categories_explore" and "list" are fixed values.
        EventBus.getDefault().post(
            ShopCategorySelectEvent(
                "categories_explore",
                shopInfo?.title.orEmpty(),
                shopInfo?.vertical.orEmpty(),
                shopInfo?.id ?: 0,
                categoryPosition,
                categoryTitle,
                shopInfo?.shopState.orEmpty(),
                "list"
            )
        )
    }

    /** Create and post an analytics event */
    private fun postCategoryClickedEvent(
        categoryTitle: String,
        categoryPosition: Int,
        shopInfo: DomainShopInfo?
    ) {
        // Uses the same fallbacks as the explore event, and the screen type is always
        // "categories_navigation_drawer".
        EventBus.getDefault().post(
            CategoryClickedEvent(
                categoryName = categoryTitle,
                categoryIndex = categoryPosition,
                shopId = shopInfo?.id ?: 0,
                shopName = shopInfo?.title.orEmpty(),
                vertical = shopInfo?.vertical.orEmpty(),
                screenType = "categories_navigation_drawer"
            )
        )
    }

    fun setProductCategoriesNavigationListener(listener: ProductCategoriesNavigationListener) {
        this.listener = listener
    }

    override fun updateScrollBehavior(shouldEnableNestedScrolling: Boolean) {
    }

    override fun setBottomViewEndY(endY: Int) {
    }

    /**
     * 22dp converted to pixels once, when the sheet is constructed.
     */
    override val paddingTop = AppUtils.convertDpToPixel(22)

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
    }

    override fun inflate(inflater: LayoutInflater): ProductCategoryNavigationBinding {
        return ProductCategoryNavigationBinding.inflate(inflater)
    }

    /**
     * Implemented by whoever opens the sheet to learn which category was picked; position is the
     * index reported by the categories view.
     */
    interface ProductCategoriesNavigationListener {
        fun onProductCategoryNavigationChanged(categoryCode: String, position: Int)
    }


}
