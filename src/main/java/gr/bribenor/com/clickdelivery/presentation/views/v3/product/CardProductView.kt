/*
 * Base for product card views that binds a DataModel into abstract child views and keeps a live
 * quantity subscription tied to window attachment. A full bind through setDataModel runs
 * setupView, which fills background, metric or variations, image, title, description, prices,
 * badge, quick-add and tags by calling the subclass hooks. The quantity stream is obtained from
 * ComponentCallbacks under this view's reference, delivered on the main thread into handleInfo,
 * disposed on detach and re-created on re-attach. Quantity changes go out as QuantityUpdated
 * commands, and quantity badges either open the cart items sheet or the quick-add view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.component.CardProductComponent
import app.domain.catalog.MaxQuantityInfo
import app.navigation.Action2
import app.navigation.TriggerCommand
import app.shop.ShopItem
import com.bribenor.domain.model.shop.product.ProductVariation
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

abstract class CardProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Unique per view instance; identifies this view's quantity subscription
     * when requesting and removing the quantity flowable.
     */
    private val reference = System.identityHashCode(this)

    var component: CardProductComponent? = null
    var callbacks: ComponentCallbacks? = null
    var customCallbacks: RestaurantAdapter.RestaurantCallbacks? = null
    var quickAddCallbacks: QuickAddViewCallbacks? = null
    /**
     * Defaults to a lambda returning 0 until setDataModel supplies the adapter's position
     * provider; it is invoked lazily so clicks and commands use the position at event time, not
     * bind time.
     */
    var bindingAdapterPosition: () -> Int = { 0 }
    var dataModel: DataModel? = null
    var item: ShopItem? = null
    /**
     * Stays null until setupFlowable runs; resetQuantityDisposable relies on that to skip
     * re-subscribing views that never subscribed.
     */
    private var quantityDisposable: Disposable? = null

    companion object {
        /**
         * Attached to every component sent in a QuantityUpdated command, as its add-to-cart click
         * origin.
         */
        private const val QUICK_ADD_EVENT_CLICK_ORIGIN = "quick_add_small_cta"
    }

    abstract fun setupBadge(viewBadge: ViewBadge?)

    abstract fun setPrices(
        price: Double,
        fullPrice: Double,
        minimumPrice: String?,
        priceString: String?,
        showDiscount: Boolean
    )

    abstract fun setupDescription(description: String?, hasViewBadge: Boolean)

    /**
     * searchGridConfig is non-null only for search-grid models, carrying the span index given to
     * setDataModel.
     */
    abstract fun setupBackground(defaultBackground: Boolean, quickFilterException: Boolean, isFullWidth: Boolean, searchGridConfig: SearchGridConfig? = null)

    abstract fun getTitleTextView(): TextView?

    abstract fun getDescriptionView(): TextView?

    abstract fun getMetricDescriptionTextView(): TextView?

    abstract fun getVariationsView(): ProductVariationsView?

    abstract fun getQuantityView(): ProductQuantityView?

    abstract fun getQuickAddViewCompact(): CompactQuickAddView?

    abstract fun loadImageView()

    abstract fun onImageLoaded(dataModel: DataModel?)

    abstract fun getTagImageView(): TagImageView?

    abstract fun handleQuickAddView(uuid: String, dataModel: DataModel?, show: Boolean)

    /**
     * The quantity stream in setupFlowable always calls this with update = false.
     */
    abstract fun handleInfo(info: MaxQuantityInfo, update: Boolean)

    /**
     * Re-subscribes only when a subscription exists and has been disposed, which is the state
     * onDetachedFromWindow leaves behind; a null disposable means no stream was ever set up, so
     * nothing happens.
     */
    private fun resetQuantityDisposable() {
        Timber.d("Quantity Callbacks -> CardProductView -> resetQuantityDisposable name = ${item?.name}")
        quantityDisposable ?.let { dis ->
            if (dis.isDisposed) {
                setupFlowable()
            }
        }
    }

    /**
     * Callbacks and the position provider are stored on every call, even partial ones, so later
     * clicks use the newest adapter wiring.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks? = null,
        customCallbacks: RestaurantAdapter.RestaurantCallbacks?,
        quickAddCallbacks: QuickAddViewCallbacks?,
        position: () -> Int,
        payloads: List<Any>?,
        spanIndex: Int? = null
    ) {
        this.callbacks = callbacks
        this.quickAddCallbacks = quickAddCallbacks
        this.customCallbacks = customCallbacks
        this.bindingAdapterPosition = position

        // Only a Boolean first payload counts; a non-Boolean or missing payload yields null and
        // forces a full rebind.
        val payload = if (payloads == null || payloads.isEmpty())
            null
        else
            payloads.first() as? Boolean

        // for payload
        if (payload != null) {
            // Partial rebind: with payload true or false only the compact quick-add visibility
            // changes and the rest of the card keeps its previous content.
            val quickAddViewVisibility: Boolean = payload
            getQuickAddViewCompact()?.let { quickAddView ->
                quickAddCallbacks?.handleQuickAddViewVisibility(quickAddView, quickAddViewVisibility, bindingAdapterPosition.invoke())
            }
        } else {
            // Full rebind path, also taken when payloads is an empty list.
            setupView(dataModel, spanIndex)
        }
    }

    private fun setupView(
        dataModel: DataModel,
        spanIndex: Int? = null
    ) {
        this.dataModel = dataModel
        // For example, a search-grid model bound with spanIndex 1 gets SearchGridConfig(1); any
        // other model gets null whatever spanIndex is.
        setupBackground(dataModel.defaultBackground, dataModel.quickFilterException, dataModel.isFullWidth, if (dataModel.isSearchGrid) SearchGridConfig(spanIndex) else null)
        // item and component are replaced here, but the quantity subscription is not renewed; it
        // keeps the item it was created with until setupFlowable runs again.
        item = dataModel.component?.toMenuItem()
        component = dataModel.component

        setupMetricDescription(dataModel)
        loadImageView()
        handleInnerViews(dataModel)
        // Always called with show = true on a full bind.
        handleQuickAddView(dataModel.uuid, dataModel, true)
        getTagImageView()?.addTag(dataModel.tagsModel)
    }

    /**
     * Metric description and variations are mutually exclusive; the metric text takes priority
     * when it is non-empty.
     */
    private fun setupMetricDescription(dataModel: DataModel) {
        if (dataModel.metricDescription.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the metric line's space reserved in the layout.
            getMetricDescriptionTextView()?.visibility = View.INVISIBLE
            getVariationsView()?.let { view ->
                view.visibility = View.GONE
                // Variations become visible only when the list is non-null; an empty list still
                // shows the view.
                dataModel.productVariations?.let { productVariations ->
                    view.visibility = View.VISIBLE
                    view.setDataModel(ProductVariationsView.DataModel(productVariations))
                }
            }
        } else {
            getVariationsView()?.visibility = View.GONE
            getMetricDescriptionTextView()?.let { view ->
                view.text = dataModel.metricDescription
                view.visibility = View.VISIBLE
            }
        }
    }

    internal fun handleInnerViews(dataModel: DataModel) {
        getTitleTextView()?.let { textView ->
            textView.setTranslatableText(dataModel.name)
            textView.requestLayout()
        }

        // The badge flag is a plain null check on viewBadge, so any badge, whatever its content,
        // counts.
        setupDescription(dataModel.description, dataModel.viewBadge !== null)
        setPrices(dataModel.price, dataModel.fullPrice, dataModel.component?.minimumPrice, dataModel.priceString, dataModel.showDiscount)
        setupBadge(dataModel.viewBadge)
    }

    override fun onAttachedToWindow() {
        // Runs before the superclass attach so a subscription disposed by a previous detach is
        // restored when a recycled view returns to the window.
        resetQuantityDisposable()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        Timber.d("Quantity Callbacks -> CardProductView -> dispose name = ${item?.name}")
        // The stream is released under the same reference it was requested with, then the local
        // subscription is disposed, leaving it in the disposed state that the next attach checks.
        callbacks?.removeFlowable(item, reference)
        quantityDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Bound state for one card; info defaults to an empty MaxQuantityInfo and quantity to 0 when
     * not supplied.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        var name: String,
        val description: String?,
        val price: Double,
        val fullPrice: Double,
        val quantity: Int = 0,
        val metricDescription: String?,
        val viewBadge: ViewBadge?,
        val imageUrl: String?,
        val imageBlurHash: String?,
        val tagsModel: TagImageView.DataModel,
        val component: CardProductComponent?,
        val isGrid: Boolean,
        var defaultBackground: Boolean,
        val priceString: String?,
        var isFullWidth: Boolean,
        var quickFilterException: Boolean,
        var info: MaxQuantityInfo = MaxQuantityInfo(),
        val showDiscount: Boolean = false,
        val productVariations: List<ProductVariation>? = null,
        val isSearchGrid: Boolean = false,
        val menuItem: ShopItem? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    data class SearchGridConfig(
        val spanIndex: Int? = null,
    )

    /**
     * Sends the quantity change with the quick-add click origin set on a copy, so the caller's
     * component is left unchanged.
     */
    internal fun sendUpdateQuantityCommand(component: CardProductComponent, quantity: Int) {
        callbacks?.executeCommand(
            TriggerCommand(
                success = null,
                failure = null,
                action = Action2.QuantityUpdated(
                    component.copy(eventAddToCartClickOrigin = QUICK_ADD_EVENT_CLICK_ORIGIN),
                    quantity = quantity
                )
            )
        )

        component.type.let {
            // Only plain products, not other product types, have their adapter position saved to
            // the cache after the command.
            if (it is CardProductComponent.ProductType.Product) {
                customCallbacks?.saveProductIndexToCache(bindingAdapterPosition.invoke())
            }
        }
    }

    fun setupFlowable() {
        // Any previous subscription is dropped first, so repeated calls never leave two streams
        // feeding handleInfo.
        quantityDisposable?.dispose()
        // If callbacks is null the whole chain yields null and quantityDisposable is cleared;
        // stream errors are only logged, and the subscription then ends.
        quantityDisposable = callbacks?.getFlowable(item, reference)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(onError = { Timber.e(it) },
                onNext = { info ->
                    handleInfo(info, update = false)
                })
    }

    /**
     * Shows the quantity of a small product card; a click opens the cart items sheet
     * when [useCustomCallbacks] is set, otherwise the quick-add view.
     */
    protected fun setupQuantity(quantityView: ProductQuantityView?, quantity: Int, item: ShopItem, useCustomCallbacks: Boolean, hasQuantity: Boolean) {
        quantityView?.apply {
            // The badge shows only when both conditions hold; a quantity of 0 or hasQuantity =
            // false hides it.
            if (quantity > 0 && hasQuantity) {
                setQuantity(quantity)
                val commandMode = dataModel?.component?.commandMode
                // Editing is enabled only in CLIENT command mode, read from the bound model rather
                // than from the item parameter.
                setEditable(commandMode == CardProductComponent.CommandMode.CLIENT)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

            // The click handler is installed even when the view is hidden, and is replaced on each
            // call.
            singleClick {
                if (useCustomCallbacks) {
                    quickAddCallbacks?.hideQuickAddViews()
                    customCallbacks?.run {
                        // The item parameter decides the sheet target: a product item supplies
                        // only its product code, an offer item only its offer id, and any other
                        // item sends both as null.
                        executeCommand(
                            TriggerCommand(
                                success = emptyList(),
                                failure = emptyList(),
                                action = Action2.CartItemsBottomSheet(
                                    productCode = (item as? ShopItem.ProductItem)?.product?.code ,
                                    offerId = (item as? ShopItem.OfferItem)?.offer?.id,
                                    false)
                            )
                        )
                    }
                    // Returning here keeps the custom-callback path from also opening the
                    // quick-add view.
                    return@singleClick
                }

                quickAddCallbacks?.showQuickAddView(bindingAdapterPosition.invoke())
            }
        }
    }

    /**
     * Shows the quantity of a small product card when [showQuantity] is set.
     */
    protected fun setupQuantity(quantity: Int, showQuantity: Boolean) {
        // When showQuantity is false the quantity view is left exactly as the previous bind set
        // it, neither shown nor hidden.
        if (showQuantity) {
            getQuantityView()?.apply {
                if (quantity > 0) {
                    setQuantity(quantity)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
