/*
 * Shows one grocery shop item, either a product or an offer, as a card with title, price, badge,
 * size or variation text, image and tag, and keeps a quick-add quantity control in step with a
 * stream of quantity info. setDataModel stores the callbacks, model and position provider, fills
 * the views, builds a CardProductComponent, applies the model's current info and then subscribes
 * through the callbacks' getFlowable, keyed by the item and this view's identity hash. Each
 * emission goes through handleInfo, which rebuilds the quick-add control and its click behaviour.
 * Detaching removes the flowable and disposes the subscription, and attaching subscribes again
 * only when an earlier subscription was disposed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Priority
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product

import app.badgeview.toViewModel
import app.binding.MenuGroceriesItemBinding
import app.component.CardProductComponent
import app.navigation.Action2 as Action
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.domain.catalog.MaxQuantityInfo
import app.product.ProductTag
import app.shop.ShopItem

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.UUID

import timber.log.Timber

/**
 * The JvmOverloads constructor lets the view be created from code or inflated from XML with or
 * without attributes and a default style.
 */
class GroceriesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    TooltipProvider {
    /**
     * Inflating with attachToParent set to true makes this ConstraintLayout the parent of the
     * inflated layout.
     */
    private val binding =
        MenuGroceriesItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var customCallbacks: RestaurantAdapter.RestaurantCallbacks? = null
    private var dataModel: DataModel? = null
    /**
     * Returns 0 until setDataModel supplies the adapter's lambda. The lambda is called only when a
     * click or quantity change happens, so it gives the position at that moment rather than at
     * bind time.
     */
    private var bindingAdapterPosition: () -> Int = { 0 }

    /**
     * Passed with the item to getFlowable and removeFlowable as this view instance's key.
     */
    private val reference = System.identityHashCode(this)
    /**
     * Stays null until setDataModel builds it for an item that is a product or an offer. While it
     * is null, handleInfo stores the info but leaves the quick-add view untouched.
     */
    private var component: CardProductComponent? = null

    /**
     * Holds the current quantity subscription. It is disposed before a new one replaces it and
     * when the view detaches.
     */
    private var quantityDisposable: Disposable? = null

    /**
     * Ignores info that equals the stored info, unless onAttach is true, so repeated emissions do
     * not rebuild the control. For example, if the stored info has quantity 2, an equal emission
     * with quantity 2 returns early, while one with quantity 3 rebuilds the quick-add view.
     */
    private fun handleInfo(info: MaxQuantityInfo, onAttach: Boolean = false) {
        if (info == dataModel?.info && !onAttach) {
            Timber.d("Quantity Callbacks -> GroceriesItemViewHolder -> same info quantity = ${info.quantity}, name = ${dataModel?.item?.name}")
            return
        }
        Timber.d("Quantity Callbacks -> GroceriesItemViewHolder -> handleInfo quantity = ${info.quantity}, name = ${dataModel?.item?.name}")
        // The info is stored before the rebuild so that the next emission is compared against it.
        dataModel?.info = info
        component?.let { comp ->
            dataModel?.item?.let { item ->
                val quantity = info.quantity
                binding.groceriesQuickAddView.apply {
                    setupWith(
                        GroceriesQuickAddView.DataModel(
                            quantity = quantity,
                            maxQuantityInfo = info,
                            productSku = item.id
                        ), customCallbacks,

                        object : QuantityUpdateListener {
                            // Called by the quick-add view with the new amount. It forwards the
                            // amount, together with the component captured at rebuild time, as a
                            // quantity command.
                            override fun onQuantityUpdate(amount: Int) {
                                Timber.d("[ITEM_QUANTITY] Item > onQuantityUpdated @  -> ${comp.name} x $amount")
                                sendUpdateQuantityCommand(comp, amount)
                            }
                        })

                    // Products must not be in shortage; offers must be available and not force a quick subscription
                    val productInStock = (item as? ShopItem.ProductItem)?.product?.let { !it.isInShortage } ?: (item as? ShopItem.OfferItem)?.offer?.let { it.isAvailable && !it.forceQuickSubscription } ?: false
                    // Only offers can force a quick subscription. For products this is false, so
                    // the control stays visible.
                    val forceQuickSubscription = (item as? ShopItem.OfferItem)?.offer?.let { it.forceQuickSubscription } ?: false
                    visibility = if (forceQuickSubscription) View.GONE else View.VISIBLE
                    // Quick-add is interactive only when the item allows it and is in stock.
                    // Otherwise the control is made unclickable and its add button is disabled.
                    if (item.quickAddIsEnabled && productInStock) {
                        if (info.hasVariations) disableClicks()
                        // With variations, the click opens the cart-items bottom sheet and passes
                        // either the product code or the offer id, with the other left null.
                        // Without variations, it adds straight to the cart when the component is a
                        // quick-add one, or opens item details otherwise. The list position is
                        // saved after each of these branches.
                        singleClick {
                            if (info.hasVariations) customCallbacks?.executeCommand(TriggerCommand(emptyList(), emptyList(), Action.CartItemsBottomSheet(productCode = (item as? ShopItem.ProductItem)?.product?.code, offerId = (item as? ShopItem.OfferItem)?.offer?.id, comingFromDetails = false)))
                            else if (comp.quickAdd) onAddToCartClicked()
                            else customCallbacks?.executeCommand(Destination.ItemDetails(comp))
                            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
                        }
                        isClickable = true
                    } else {
                        isClickable = false
                        disableAddButton(true)
                    }
                }
            }
        }
    }

    /**
     * The command carries a copy of the component with its click origin set to "quick_add". The
     * list position is saved only for products, not for offers.
     */
    private fun sendUpdateQuantityCommand(component: CardProductComponent, quantity: Int) {
        customCallbacks?.executeCommand(
            TriggerCommand(
                null,
                null,
                Action.QuantityUpdated(component.copy(eventClickOrigin = "quick_add"), quantity = quantity)
            )
        )
        if (component.type is CardProductComponent.ProductType.Product) {
            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
        }
    }

    /**
     * Hides the badge first so a reused view drops any earlier badge. The badge is shown again
     * only when one exists with a non-empty title.
     */
    private fun setBadge(badge: ViewBadge?) {
        binding.groceriesCartProductBadgeView.visible(false, View.GONE)
        if (badge != null && !badge.title.isNullOrEmpty()) {
            binding.groceriesCartProductBadgeView.createCustomBadge(badge.title, badge.fontColor, badge.backgroundColor, badge.icon, badge.iconWidth)
            binding.groceriesCartProductBadgeView.visible(true)
        }
    }

    /**
     * Product values take precedence over offer values. The variations view appears only for a
     * product that has variations and has neither size info nor metric text, so offers never show
     * variations.
     */
    private fun setDescription(product: Product?, offer: Offer?){
        binding.variationsView.visibility = View.GONE
        val sizeInfo = product?.sizeInfo ?: offer?.sizeInfo
        val metricUnitDescription = product?.metricDescription ?: offer?.metricUnitDescription

        setMetricDescription(sizeInfo, metricUnitDescription)

        product?.variations?.takeIf {
            sizeInfo.isNullOrEmpty() && metricUnitDescription.isNullOrEmpty()
        }?.let {
            binding.variationsView.apply {
                visibility = View.VISIBLE
                setDataModel(ProductVariationsView.DataModel(it))
            }
        }
    }

    /**
     * Adds each non-empty text to the metric view and applies them, and hides the view when both
     * are null or empty. For example, sizeInfo "500g" with no metric text adds one string and
     * shows the view.
     */
    private fun setMetricDescription(sizeInfo: String?, metricUnitDescription: String?){
        if(!sizeInfo.isNullOrEmpty()){
            binding.groceriesCartProductListItemMetric.addTextString(sizeInfo)
        }
        if(!metricUnitDescription.isNullOrEmpty()){
            binding.groceriesCartProductListItemMetric.addTextString(metricUnitDescription)
        }
        if(!sizeInfo.isNullOrEmpty() || !metricUnitDescription.isNullOrEmpty()){
            binding.groceriesCartProductListItemMetric.applyTexts()
            binding.groceriesCartProductListItemMetric.visible(true)
        }else {
            binding.groceriesCartProductListItemMetric.visible(false)
        }
    }

    /**
     * Disposing first keeps at most one active subscription for this view. Results are observed on
     * the main thread because handleInfo changes views. An error is only logged, and it ends the
     * stream. If the callbacks are null, the disposable becomes null and nothing is observed.
     */
    private fun setupFlowable() {
        quantityDisposable?.dispose()
        quantityDisposable = customCallbacks
            ?.getFlowable(dataModel?.item, reference)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { Timber.e(it) },
                onNext = { handleInfo(it) })
    }

    /**
     * Only the sponsored flag comes from the tags, and every other flag of the tag model is false.
     */
    private fun setupTags(productTags: List<String>) {
        val isSponsored = productTags.contains(ProductTag.SPONSORED.value)
        val tagModel =
            TagImageView.DataModel(false, false, false, false, isSponsored, false, false)
        binding.productTagView.addTag(tagModel)
    }

    /**
     * A null disposable, meaning no earlier subscription exists, does not trigger a subscription
     * here. Only one that was disposed, as on detach, does.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("Quantity Callbacks -> GroceriesItemViewHolder -> resetQuantityDisposable name = ${dataModel?.item?.name}")
        // Resubscribe if the subscription was disposed when the view was detached
        if (quantityDisposable?.isDisposed == true) {
            setupFlowable()
        }
    }

    /**
     * The flowable registered under this item and key is removed before the local subscription is
     * disposed, and the superclass is called last.
     */
    override fun onDetachedFromWindow() {
        Timber.d("Quantity Callbacks -> GroceriesItemViewHolder -> dispose name = ${dataModel?.item?.name}")
        customCallbacks?.removeFlowable(dataModel?.item, reference)
        quantityDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Binds a new model. The callbacks, model and position provider are stored first because the
     * click handlers, handleInfo and setupFlowable all read them.
     */
    fun setDataModel(
        dataModel: DataModel,
        customCallbacks: RestaurantAdapter.RestaurantCallbacks?,
        bindingAdapterPosition: () -> Int,
    ) {
        binding.root.context?.let { context ->
            if (RemoteConfigFlags.instance.getGroceriesSearchResultImageLayout() == RemoteConfigFlags.GroceriesSearchResultImageLayout.VARIANT) {
                binding.productImageView.layoutParams.width = context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_cart_product_dimen_large)
                binding.productImageView.layoutParams.height = context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_cart_product_dimen_large)
                binding.productImageBackground.layoutParams.width = context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_cart_product_dimen_large)
                binding.productImageBackground.layoutParams.height = context.resources.getDimensionPixelSize(ClickDeliveryDimens.groceries_cart_product_dimen_large)
            }
            this.bindingAdapterPosition = bindingAdapterPosition
            this.customCallbacks = customCallbacks
            this.dataModel = dataModel

            val item = dataModel.item
            val itemProduct = (item as? ShopItem.ProductItem)?.product
            val itemOffer = (item as? ShopItem.OfferItem)?.offer
            // A click on the whole card saves the list position, then reports the product or the
            // offer to the callbacks, whichever the item holds.
            singleClick {
                customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
                itemProduct?.let { customCallbacks?.onMenuItemSelected(it) }
                itemOffer?.let { customCallbacks?.onOfferSelected(it) }
            }
            val name = itemProduct?.name ?: itemOffer?.title
            binding.groceriesProductTitle.setTranslatableText(name)
            // When neither a product nor an offer supplies a price, both prices fall back to 0.0.
            val price = itemProduct?.price ?: itemOffer?.price ?: 0.0
            val priceNoDiscount = itemProduct?.priceWithoutDiscount ?: itemOffer?.priceWithoutDiscount ?: 0.0
            val minimumPrice = itemProduct?.minimumPrice ?: itemOffer?.minimumPrice
            val showDiscount = itemProduct?.showDiscount ?: itemOffer?.showDiscount ?: false
            binding.groceriesCartProductItemPriceView.setUpView(price, priceNoDiscount, productAppliedDiscountPrice = minimumPrice, isService = showDiscount)
            val badgeModel = (itemProduct?.badge ?: itemOffer?.badge)?.toViewModel()
            setBadge(badgeModel)

            setDescription(itemProduct, itemOffer)

            val imageUrl = itemProduct?.popularImageUrl ?: itemProduct?.menuImageUrl ?: itemOffer?.menuImageUrl
            // The item counts as in shortage unless it is a product not in shortage or an
            // available offer. For example, an offer with isAvailable false gives true, and that
            // value is passed as the default-image flag.
            val inShortage = !((itemProduct != null && !itemProduct.isInShortage) || (itemOffer != null && itemOffer.isAvailable))
            loadImage(imageUrl, inShortage)

            // When the item is neither a product nor an offer, the method returns here. Tags, the
            // component, the initial quick-add state and the subscription are then all skipped.
            val productType =
                itemProduct?.let { CardProductComponent.ProductType.Product(it.code) }
                    ?: itemOffer?.let { CardProductComponent.ProductType.Offer(it.id) }
                    ?: return
            // A product supplies its tag list, while an offer's single tag is wrapped in a list.
            // With neither, the list is empty.
            val tags = itemProduct?.tags ?: itemOffer?.tag?.let { listOf(it) } ?: emptyList()
            val impressionData = itemProduct?.tracking?.nmrAdId
            setupTags(tags)
            // The component built here is what handleInfo, the quick-add clicks and the quantity
            // commands use. Its quick-add flag is true only for products marked as quick-add
            // items.
            component = CardProductComponent(
                "",
                null,
                null,
                null,
                null,
                null,
                null,
                name.orEmpty(),
                itemProduct?.description ?: itemOffer?.description,
                price,
                itemProduct?.priceWithoutDiscount ?: itemOffer?.priceWithoutDiscount ?: 0.0,
                itemProduct?.metricDescription ?: itemOffer?.metricUnitDescription,
                itemProduct?.originalImageUrl ?: itemOffer?.originalImageUrl,
                itemProduct?.originalBlurHash ?: itemOffer?.originalBlurHash,
                itemProduct?.badge ?: itemOffer?.badge,
                emptyList(),
                null,
                itemProduct?.isQuickAddItem == true,
                0,
                0,
                CardProductComponent.CommandMode.CLIENT,
                productType,
                "shop_profile",
                "shop_profile",
                false,
                itemProduct?.excludedFromMinimumOrder ?: false,
                itemProduct?.allowComments ?: true,
                minimumPrice = itemProduct?.minimumPrice,
                quickFilterException = false,
                showDiscount = showDiscount,
                nmrAdId = impressionData,
            )

            // onAttach is true here because dataModel.info was just stored from this same model.
            // Without it, the equality check would always return early and the control would never
            // be built.
            handleInfo(dataModel.info, true)
            // The subscription starts only after the initial state is drawn, so later emissions
            // that equal it are skipped.
            setupFlowable()
        }
    }

    /**
     * Gives the card rounded bottom corners on its ripple foreground, its info container and its
     * root background.
     */
    fun setupLastItemBackground() {
        binding.root.foreground = androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.ripple_effect_radius_bottom_12dp)
        binding.productInfoContainer.background = androidx.core.content.ContextCompat.getDrawable(context, DrawableResources.background_color_main_radius_bottom_12dp)
        binding.root.setBackgroundResource(DrawableResources.background_color_main_radius_bottom_12dp)
    }

    /**
     * Hides the image when the URL is null or empty and when loading fails, and shows it once a
     * drawable is ready. The shortage flag is passed as the default-image flag.
     */
    private fun loadImage(url: String?, inShortage: Boolean) {
        if (url != null && url.isNotEmpty()) {
            binding.productImageView.visibility = View.VISIBLE
            binding.productImageView.loadRectImage(
                imageUrl = url,
                isDefaultImage = inShortage,
                errorDrawable = AttrIds.colorAlwaysWhite,
                priority = Priority.HIGH,
                listener = object : ImageLoadCallback {
                    override fun onLoadFailed() {
                        binding.productImageView.visibility = View.GONE
                    }

                    override fun onResourceReady(resource: Drawable) {
                        binding.productImageView.visibility = View.VISIBLE
                    }
                })
        } else {
            binding.productImageView.visibility = View.GONE
        }
    }

    /**
     * info is a var because handleInfo overwrites it with each new emission. uuid defaults to a
     * new random value, so two models for the same item are not equal unless they are given the
     * same uuid.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val item: ShopItem,
        var info: MaxQuantityInfo = MaxQuantityInfo(),
        val isLastItem: Boolean = false,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
