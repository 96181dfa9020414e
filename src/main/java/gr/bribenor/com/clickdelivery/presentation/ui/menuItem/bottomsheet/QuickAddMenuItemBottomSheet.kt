/*
 * Shows one product's details in a bottom sheet: cover image, title, price and pre-discount price,
 * badge, description, comment box and report link. Quantity, comment and add-to-cart actions are
 * handed to the presenter. onViewCreated reads the arguments, dismisses the sheet if there is no
 * product, and otherwise calls presenter.init with the product, cart product, edit mode, reminder
 * id and offer fields. The QuickAddMenuItemView overrides, such as setProductInfo,
 * updateBottomView and updateReportView, fill the layout when they are called. Between onStart and
 * onStop the sheet is registered on EventBus, and each new sticky AddressRefreshState makes the
 * presenter observe the viewed shop again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.binding.QuickAddMenuItemBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.image.ImageActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.SnackBarController
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.heartBeatAnimation
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import gr.bribenor.com.clickdelivery.utils.extensions.scrollToBottom
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import com.bribenor.domain.model.asset.DomainAsset
import com.bribenor.domain.model.badge.DomainBadge
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.product.Product
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import gr.bribenor.com.clickdelivery.events.screen.ScreenType

/**
 * Besides its own view contract, the sheet listens for taps on the closed-restaurant panel, for
 * full/half-screen resizes, for comments submitted from AddCommentsBottomSheet and for taps on the
 * report view.
 */
class QuickAddMenuItemBottomSheet : Hilt_QuickAddMenuItemBottomSheet<QuickAddMenuItemBinding, QuickAddMenuItemView, ProductBottomSheetPresenter, ProductDetailsPresenter>(),
    QuickAddMenuItemView,
    ItemInfoPanelView.ClosedListener,
    BaseBottomSheet.OnBottomSheetResizeListener,
    AddCommentsBottomSheet.CommentCallbacks,
    ProductDetailsReportView.ReportTapListener {

    private var product: Product? = null
    private var cartProduct: CartProduct? = null
    /**
     * Stays null until readArguments runs. After that it is false when the key was never stored,
     * because Bundle.getBoolean returns false for a missing key.
     */
    private var isInEditMode: Boolean? = null
    private var reminderContainerId: String? = null
    /**
     * Sticky EventBus events are delivered again on every register in onStart. Keeping the last
     * uuid stops the same refresh event from re-triggering observeOnViewingShop after each
     * restart.
     */
    private var lastConsumedRefreshEventUuid: String? = null

    /**
     * Shows the snack for target-action button states over the content wrapper and bottom view.
     */
    private var targetActionDelegate = SnackBarController()

    override fun inflate(inflater: LayoutInflater) = QuickAddMenuItemBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenType = ScreenType.PRODUCT_DETAILS
        mScreenType = screenType
        mScreenName = screenType.toString()
    }

    override fun contentLoaded(){
        // The base class and the view interface both provide contentLoaded, so Kotlin needs an
        // explicit choice; this picks the interface's default body.
        super<QuickAddMenuItemView>.contentLoaded()
    }

    override fun announceQuantity(quantity: Int) {
        // Returns without announcing when the fragment has no context or view, for example once it
        // is detached.
        val ctx = context ?: return
        val root = view ?: return
        root.announceForAccessibility(ctx.getString(StringResourceIds.product_details_quantity_announce_accessibility, quantity.toString()))
    }

    override fun didTapOnReportView(reportUrl: String) {
        val activity = activity ?: return
        // The click is tracked before the report URL is opened in a browser via openWebPage.
        presenter?.postReportItemTrackEvent("REPORT_ITEM_CLICKED")
        activity.openWebPage(Uri.parse(reportUrl))
    }

    override fun goBack() {
        this.onSafeDismiss()
    }

    override fun handleTargetEvents(targetAction: ButtonState) {
        val context = this.context ?: return
        val resources = context.resources ?: return
        // The bottom-panel snack margin is passed as a negative offset. For a 48 px dimension the
        // controller receives -48, so the snack is lifted above the bottom view.
        val shiftUpOffset = resources.getDimensionPixelSize(ClickDeliveryDimens.restaurant_bottom_panel_snack_bottom_margin)
        targetActionDelegate.handleTargetEvents(targetAction, binding?.contentWrapper, context, -shiftUpOffset, binding?.bottomView)
    }

    override fun onFullScreen() {
        // Copies whatever title is currently shown, or an empty string if there is none, into the
        // toolbar when the sheet expands.
        val titleText = binding?.quickAddItemTitle?.text?.toString() ?: ""
        setToolbarTitle(titleText)
    }

    override fun onRestaurantIsClosedClick() {
        dismiss()
    }

    override fun onHalfScreen() {
        val binding = this.binding ?: return
        // The scroll to the bottom runs 500 ms later on the scroll view's message queue, not at
        // once.
        binding.scrollView.postDelayed({
            binding.scrollView.scrollToBottom()
        }, 500)
    }

    override fun showClosedShopError() {
        // The closed-restaurant dialog is tagged with its own constant so it is shown under that
        // tag in the fragment manager.
        showErrorDialog(StringResourceIds.menu_item_restaurant_closed_title, StringResourceIds.menu_item_restaurant_closed, BOTTOM_SHEET_TAG_MENU_ITEM_RESTAURANT_CLOSED)
    }

    override fun updateBadge(badge: DomainBadge?){
        // The badge is hidden first, so a null badge or one with an empty title leaves nothing
        // from an earlier badge on screen.
        binding?.badgeView?.visible(false)
        if (badge == null || badge.title.isNullOrEmpty()) {
            return
        }
        binding?.badgeView?.apply {
            createCustomBadge(budgeTitle = badge.title,
                fontColor = badge.fontColor,
                backgroundColor = badge.backgroundColor,
                iconUrl = badge.icon,
                iconWidth = badge.iconWidth)
            visible(true)
        }
    }

    override fun updateBottomView(dataModel: GroceriesProductDetailsBottomView.DataModel) {
        binding?.apply {
            bottomView?.updateBottomLayout(dataModel = dataModel,
                addToCartListener = object : ItemQuantityView.AddToCartListener{
                    override fun onAddToCartClicked() {
                        // The keyboard is closed before adding to cart, presumably so a comment
                        // being typed does not stay open over the result.
                        AppUtils.closeKeyboard(view)
                        presenter?.addToCart()
                    }
                },
                quantityChangeListener = object : ItemQuantityView.QuantityChangeListener {
                    override fun onQuantityChanged(newQuantity: Int) {
                        presenter?.updateProductQuantity(newQuantity)
                    }
                },
                closedListener = this@QuickAddMenuItemBottomSheet)
        }
    }
    override fun updateCollapsedCommentView(collapsedCommentView: ProductCommentsCollapsedView.DataModel) {
        binding?.collapsedCommentBox?.setDataModel(collapsedCommentView)
    }

    override fun updateDescription(description: String, descriptionUrl: String?, isGroceryProduct: Boolean) {
        // Each part is only ever switched on here. Hiding the description view is left to
        // setProductInfo, which does it just before calling this method.
        if (description.isNotEmpty()) {
            binding?.quickAddItemDescription?.let { descriptionView ->
                descriptionView.setDescriptionText(description)
                descriptionView.isVisible = true
            }
        }
        if (!descriptionUrl.isNullOrEmpty()) {
            // titleRes becomes the web page's title. The more-info label below always uses the
            // nutritional-info string, whatever isGroceryProduct is.
            val titleRes = if (isGroceryProduct) StringResourceIds.groceries_product_details_description_title else StringResourceIds.menu_item_nutritional_info
            binding?.quickAddItemDescription?.setMoreInfo(StringResourceIds.menu_item_nutritional_info) {
                activity?.let {
                    val staticPage = StaticPage(
                        title = titleRes,
                        url = descriptionUrl,
                        icon = DrawableResources.ic_about_brand_logo
                    )
                    // The page opens in WebViewActivity as a StaticPage extra under the key
                    // "web_view_static_page_arg", with the brand logo as its icon.
                    it.startActivity(Intent(it, WebViewActivity::class.java).putExtra("web_view_static_page_arg", staticPage))
                }
            }
            binding?.quickAddItemDescription?.isVisible = true
        }
    }

    override fun updateProductPrice(unitPrice: Double) {
        // In CTA variation 2 the main price view is hidden by setProductInfo, so updates are
        // skipped here.
        if(RemoteConfigFlags.instance.getItemDetailsCtaUi() != RemoteConfigFlags.ItemDetailsCtaUi.VARIATION_2) {
            binding?.quickAddItemPrice?.setProductPrice(unitPrice)
        }
    }

    override fun submitComment(comment: String) {
        // Comments typed in AddCommentsBottomSheet arrive here and go straight to the presenter.
        presenter?.onCommentsChanged(comment)
    }

    override fun updateReportView(reportUrl: String) {
        // Visibility follows whether a URL exists. The data model is set only for a non-empty URL,
        // with this sheet as the tap listener, so taps reach didTapOnReportView.
        binding?.reportView?.setupVisibility(reportUrl.isNotEmpty())
        if (reportUrl.isNotEmpty()) {
            binding?.apply {
                reportView.setDataModel(ProductDetailsReportView.ReportDataModel(reportUrl), this@QuickAddMenuItemBottomSheet)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any dismissal, including a swipe or outside tap, goes through the same onSafeDismiss
        // path as goBack.
        onSafeDismiss()
    }

    override fun setProductInfo(
        product: Product,
        price: Double,
        isGroceryProduct: Boolean
    ) {
        setToolbarTitle(product.name)
        // Image choice falls back in order: the first Image asset, then popularImageUrl, then
        // originalImageUrl. For example, if assets hold only non-image assets, filterIsInstance
        // yields an empty list and the popular image is used.
        val imageUrl = product.assets?.filterIsInstance<DomainAsset.Image>()?.firstOrNull()?.url
        ?: product.popularImageUrl
        ?: product.originalImageUrl
        setCoverImage(imageUrl, product.originalBlurHash, product.isInShortage)
        binding?.apply {
            // The divider and the collapsed comment box exist only for products that allow
            // comments.
            quickAddItemDivider.isVisible = product.allowComments
            collapsedCommentBox.isVisible = product.allowComments
            quickAddItemTitle.setTranslatableText(product.name)
            val discountAvailable = product.showDiscount
            val isCtaVariation2 = RemoteConfigFlags.instance.getItemDetailsCtaUi() == RemoteConfigFlags.ItemDetailsCtaUi.VARIATION_2
            if(!isCtaVariation2) {
            quickAddItemPrice.setProductPrice(price)
            } else {
                quickAddItemPrice.isVisible = false
            }
            // The crossed-out price needs both the product's showDiscount flag and a
            // non-variation-2 CTA. With showDiscount true under variation 2, it stays hidden.
            setPriceWithoutDiscount(product.priceWithoutDiscount, discountAvailable && !isCtaVariation2)
            // The description is hidden here, and updateDescription then shows only the parts that
            // have content.
            quickAddItemDescription.isVisible = false
        }
        updateDescription(product.description.orEmpty(), product.infoUrl, isGroceryProduct)
        binding?.contentWrapper?.isVisible = true

        // Runs last, after the content wrapper is visible, so the price animation and badge apply
        // to a shown layout.
        updatePriceViews(product.badge)
    }
    private fun setPriceWithoutDiscount(priceWithoutDiscount: Double, isOfferAvailable: Boolean) {
        // A price of 0 or less counts as no discount. For example, priceWithoutDiscount 0.0 with
        // an offer still hides the view.
        if(isOfferAvailable && priceWithoutDiscount > 0) {
            binding?.quickAddItemPriceWithoutDiscount?.setProductPriceBeforeDiscount(priceWithoutDiscount)
        } else {
            binding?.quickAddItemPriceWithoutDiscount?.visibility = View.GONE
        }
    }

    /**
     * Being sticky, the latest AddressRefreshState is also delivered at registration in onStart,
     * not only when posted later; the uuid check decides whether to act on it.
     */
    @Subscribe(sticky = true)
    fun onRestaurantRefreshRequestedEvent(event: AddressRefreshState) {
        if (event.uuid != lastConsumedRefreshEventUuid) {
            lastConsumedRefreshEventUuid = event.uuid
            presenter?.observeOnViewingShop()
        }
    }

    private fun setCoverImage(imageUrl: String?, originalBlurHash: String?, isInShortage: Boolean) {
        val binding = binding ?: return
        // Clipping to the outline makes the image follow the view's outline shape.
        binding.productImageView.clipToOutline = true
        // A null, empty or whitespace-only URL hides the image. In that case the title and content
        // margins are left as they were.
        if (imageUrl.isNullOrBlank()) {
            binding.productImageView.visibility = View.GONE
        } else {
            val parallaxView = binding.productImageView.parallaxView
            // The tap is debounced by singleClick. ImageActivity.open gets the parallax view along
            // with the URL.
            parallaxView.singleClick {
                val activity = this.activity ?: return@singleClick
                ImageActivity.open(activity, imageUrl, parallaxView)
            }
            parallaxView.loadRectImage(imageUrl, isInShortage, originalBlurHash, multiplier = 1.0f)
            binding.productImageView.isVisible = true
            // With an image shown, the title and content container get top margins from
            // dimensions, or 0 when there is no context.
            binding.quickAddItemTitle.setMarginTop(context?.resources?.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing) ?: 0)
            binding.contentContainer.setMarginTop(context?.resources?.getDimensionPixelSize(ClickDeliveryDimens.quick_add_bottom_sheet_title_margin) ?: 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregister in onStop, so events reach this sheet only while
        // it is started. PageTypeHolder marks the current page as product details.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(PageTypeHolder("product_details"))
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_RESIZE is set on the host activity's window, so the keyboard resizes that window
        // rather than covering it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        readArguments()
        val product = this.product
        // Returning before presenter.init means the presenter is never initialised without a
        // product.
        if (product == null) {
            dismissAllowingStateLoss()
            return
        }
        setBottomSheetResizeListener(this)
        // Offer fields missing from the arguments become an empty uuid and a line of -1.
        // newInstance stores the line only when it is non-null, so getLong falls back to its -1
        // default.
        presenter?.init(product, cartProduct, isInEditMode, reminderContainerId, arguments?.getString(QuickAddMenuItemBottomSheet.ARGS_OFFER_UUID) ?: "", arguments?.getLong(QuickAddMenuItemBottomSheet.ARGS_OFFER_LINE, -1))
        // Runs after presenter.init, so the comment seeding and listeners act on an initialised
        // presenter.
        setupCollapsedCommentView()
    }


    private fun readArguments() {
        product = arguments?.getParcelable(ARGS_PRODUCT)
        // A missing or unreadable product dismisses at once, and the other fields are left unread.
        if(product == null) {
            dismissAllowingStateLoss()
            return
        }
        cartProduct = arguments?.getParcelable(ARGS_CART_PRODUCT)
        isInEditMode = arguments?.getBoolean(ARGS_IS_IN_EDIT_MODE)
        reminderContainerId = arguments?.getString(ARGS_REMINDER_CONTAINER_ID)
    }
    private fun setupCollapsedCommentView() {
        setupView()
        setupListeners()
    }

    private fun setupListeners() {
        binding?.collapsedCommentBox?.singleClick {
            // The box's current text is passed to the comments sheet, so an existing comment opens
            // pre-filled. The click is then tracked with false.
            openProductAddCommentsBottomSheet(binding?.collapsedCommentBox?.getCommentsText() ?: "")
            presenter?.postItemCommentClickedEvent(false)
        }
        // The offer button adds to cart through the same presenter call as the add-to-cart
        // listener.
        binding?.bottomView?.setOfferButtonListener{
            presenter?.addToCart()
        }
        removeContentTopPadding()
    }

    private fun openProductAddCommentsBottomSheet(comments: String?) {
        // The stored collapsed-box text is used only when the caller passes null.
        val commentsText = comments ?: binding?.collapsedCommentBox?.getCommentsText()
        val fragment = AddCommentsBottomSheet.newInstance(
            comments = commentsText,
            isOrderComment = false
        )
        // The sheet is shown through childFragmentManager under the tag "add_comments".
        fragment.show(childFragmentManager, "add_comments")
    }

    private fun setupView() {
        // Seeds the presenter with the comment already on the cart product, or an empty string for
        // a new item. The second argument is true here, unlike in submitComment.
        presenter?.onCommentsChanged(cartProduct?.comment.orEmpty(), true)
    }

    private fun showErrorDialog(@StringRes titleRes: Int = StringResourceIds.failure, @StringRes bodyRes: Int, bottomSheetTag: String) {
        // Nothing is shown when the fragment has no fragment manager.
        fragmentManager?.let {
            GenericErrorDrawerDialog.newInstance(titleRes, bodyRes).show(it, bottomSheetTag)
        }
    }

    private fun updatePriceViews(badge: DomainBadge?) {
        val itemDetailsCtaUi = RemoteConfigFlags.instance.getItemDetailsCtaUi()
        // As with the price itself, the heart-beat animation is skipped in CTA variation 2. The
        // badge is refreshed in either case.
        if(itemDetailsCtaUi != RemoteConfigFlags.ItemDetailsCtaUi.VARIATION_2) {
            binding?.quickAddItemPrice?.heartBeatAnimation()
        }
        updateBadge(badge)
    }

    companion object {
        private const val BOTTOM_SHEET_TAG_MENU_ITEM_RESTAURANT_CLOSED = "menu_item_restaurant_closed_dialog"
        private const val ARGS_PRODUCT = "args_product"
        private const val ARGS_CART_PRODUCT = "args_cart_product"
        private const val ARGS_IS_IN_EDIT_MODE = "args_is_in_edit_mode"
        private const val ARGS_REMINDER_CONTAINER_ID = "args_reminder_container_id"
        private const val ARGS_OFFER_LINE = "offer_line"
        private const val ARGS_OFFER_UUID = "offer_uuid"

        fun newInstance(product: Product,
                        cartProduct: CartProduct? = null,
                        isInEditMode: Boolean? = null, reminderContainerId: String? = null, offerLine: Long? = null, offerUuid: String? = null): QuickAddMenuItemBottomSheet
        {
            return QuickAddMenuItemBottomSheet().apply {
                // product and cartProduct are always stored, and cartProduct may be null. Edit
                // mode, reminder id and offer line are stored only when given, so readers see
                // their Bundle defaults otherwise. offerUuid is stored even when null, and
                // onViewCreated turns null into "".
                arguments = Bundle().apply {
                    putParcelable(ARGS_PRODUCT, product)
                    putParcelable(ARGS_CART_PRODUCT, cartProduct)
                    isInEditMode?.let { putBoolean(ARGS_IS_IN_EDIT_MODE, it)}
                    reminderContainerId?.let { putString(ARGS_REMINDER_CONTAINER_ID, it) }
                    offerLine?.let { putLong(ARGS_OFFER_LINE, it) }
                    putString(ARGS_OFFER_UUID, offerUuid)
                }
            }
        }
    }
}
