/*
 * A bottom panel for a grocery product detail screen that shows a replacement-selection button, an
 * offer button or an add-to-cart quantity control, depending on the DataModel given to
 * updateBottomLayout. The layout is inflated once at construction; each updateBottomLayout call
 * then reconfigures the child views. When a positive quantity limit is exceeded, the call also
 * slides a maximum-quantity message into view, plays haptic feedback and posts a
 * ProductItemMessage on the default EventBus. The message view's tag carries its shown state
 * between calls, 1 while shown and 0 otherwise, so repeated calls neither replay the animation nor
 * post the event again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.GroceriesProductDetailsBottomBinding
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.views.ItemInfoPanelView
import gr.bribenor.com.clickdelivery.presentation.views.ItemQuantityView
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessage
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.AnchorPosition
import gr.bribenor.com.clickdelivery.utils.extensions.addShadow
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class GroceriesProductDetailsBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * maximumQuantityLimit gates all of the message logic: at 0 or below no message appears even
     * if maximumQuantityExceeded is true. An empty maxQuantityProductName selects the plain
     * message text, and any other value selects the offer text that includes the name.
     */
    data class DataModel(
        val maximumQuantityLimit: Int,
        val offerDescription: String,
        val quantity: Int,
        val isInEditMode: Boolean,
        val shouldDisableInteraction: Boolean,
        val price: Double,
        val minimumPrice: Double? = null,
        val priceWithoutDiscount: Double? = null,
        val isInOffer: Boolean,
        val maximumQuantityExceeded: Boolean,
        val shouldHideSnackViewAfterDelay: Boolean,
        val maxQuantityProductName: String,
        val maxQuantitySnackView: Int,
        val itemId: String?,
        val itemName: String?,
        val isInItemReplacementMode: Boolean = false,
        val isAlreadySelectedReplacement: Boolean = false,
        val showDiscount: Boolean = false,
        val hidePrice: Boolean = false,
        val isGrid: Boolean = false
    )

    /**
     * Passing this with attachToParent true adds the inflated layout as this view's child, so the
     * binding's views exist from construction onward.
     */
    private val binding = GroceriesProductDetailsBottomBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        /**
         * Gives the message view a top-aligned shadow in the main background colour, then, with
         * zero duration, sets its translationY to its current height; the show animation later
         * brings translationY back to 0.
         */
        binding.maximumQuantityLimitTextView.let { view ->
            view.addShadow(
                radiusRes = ClickDeliveryDimens.generic_medium_horizontal_spacing,
                elevationRes = ClickDeliveryDimens.generic_small_horizontal_spacing,
                shadowAlignment = AnchorPosition.TOP,
                shadowColor = context.getThemeColor(AttrIds.colorMainBackground)
            )
            view.animate()
                ?.setDuration(0)
                ?.translationY(view.height.toFloat())
                ?.start()
        }
    }

    fun setOfferButtonListener(execute: () -> Unit) {
        // setOnClickListener replaces any earlier listener, so only the latest execute runs on
        // each tap of the offer button.
        binding.addOfferButton.setOnClickListener {
            execute()
        }
    }

    /**
     * Null values are posted as an empty sku or name and a quantity of 0. The raw values are
     * logged first, nulls included.
     */
    private fun postMaxQuantityReachedMessageShownEvent(sku: String?, name: String?, quantity: Int?) {
        Timber.d("MAX_QUANTITY >> GroceriesProductDetailsBottomView >> SKU == $sku >> name == $name >> quantity == $quantity")
        EventBus.getDefault().post(
            ProductItemMessage(
                sku ?: "",
                name ?: "",
                quantity ?: 0
            )
        )
    }

    fun setInProgress(isInProgress: Boolean) {
        // Progress display is delegated entirely to addItemToCartView.
        binding.addItemToCartView.setProgress(isInProgress)
    }

    /**
     * Picks one of three branches: replacement mode, offer or regular add-to-cart. It then drives
     * the maximum-quantity message from maximumQuantityLimit, maximumQuantityExceeded and the
     * view's tag.
     */
    fun updateBottomLayout(
        dataModel: DataModel,
        addToCartListener: ItemQuantityView.AddToCartListener?,
        quantityChangeListener: ItemQuantityView.QuantityChangeListener?,
        closedListener: ItemInfoPanelView.ClosedListener? = null
    ) {
        // Replacement mode hides the quantity control from both accessibility and view and reuses
        // addOfferButton with the replacement label, disabled once a replacement is already
        // selected. The early return skips setAddToCartButtonVisibility and leaves the message
        // view and its tag untouched.
        if (dataModel.isInItemReplacementMode) {
            binding.addItemToCartView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            binding.itemInfoPanelView.setButtonStatus(binding.addOfferButton)
            binding.addOfferButton.apply {
                setupText(text = context.getString(StringResourceIds.item_replacement_button))
                visible(boolean = true)
                setEnabled(dataModel.isAlreadySelectedReplacement.not())
            }

            binding.addItemToCartView.visible(boolean = false)
            return
        } else {
            // The container's clickability is the inverse of shouldDisableInteraction; this
            // applies to the offer and regular branches only.
            this.isClickable = !dataModel.shouldDisableInteraction
            if (dataModel.isInOffer) {
                binding.addItemToCartView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                binding.itemInfoPanelView.setButtonStatus(binding.addOfferButton)
                // When the limit is exceeded and the message will stay on screen, the offer button
                // gets the secondary background and stops taking clicks; this code never restores
                // either.
                if (dataModel.maximumQuantityLimit > 0 && dataModel.maximumQuantityExceeded) {
                    if (dataModel.shouldHideSnackViewAfterDelay.not()) {
                        binding.addOfferButton.apply {
                            setColors(backgroundColor = AttrIds.colorSecondaryBackground)
                            isClickable = false
                        }
                    }
                }
            } else {
                binding.itemInfoPanelView.setButtonStatus(binding.addItemToCartView, closedListener)
                // A null priceWithoutDiscount becomes 0.0, and the price is hidden whenever
                // hidePrice or isGrid is true.
                binding.addItemToCartView.updateAddToCartView(
                    dataModel = ItemQuantityView.AddToCartData(
                        isInEditMode = dataModel.isInEditMode,
                        quantity = dataModel.quantity,
                        isEnabled = dataModel.shouldDisableInteraction,
                        maxQuantity = dataModel.maximumQuantityLimit,
                        price = dataModel.price,
                        minimumPrice = dataModel.minimumPrice,
                        priceWithoutDiscount = dataModel.priceWithoutDiscount ?: 0.0,
                        showDiscount = dataModel.showDiscount,
                        hidePrice = dataModel.hidePrice || dataModel.isGrid,
                    ),
                    addToCartListener,
                    quantityChangeListener
                )
            }
        }

        // Runs after both the offer and the regular branch.
        binding.addItemToCartView.setAddToCartButtonVisibility()

        // Example: limit 5, exceeded true, tag 0 gives the message text, tag 1, slide-in, haptic
        // feedback and an event with quantity 5, then a return. A second identical call only
        // refreshes the text.
        if (dataModel.maximumQuantityLimit > 0) {
            if (dataModel.maximumQuantityExceeded) {
                with(binding.maximumQuantityLimitTextView) {
                    if (dataModel.maxQuantityProductName.isEmpty()) {
                        text = context.getString(
                            StringResourceIds.groceries_product_details_maximum_quantity_info,
                            dataModel.maxQuantitySnackView.toString()
                        )
                    } else {
                        text = context.getString(
                            StringResourceIds.groceries_product_details_maximum_quantity_info_offer,
                            dataModel.maxQuantitySnackView.toString(),
                            dataModel.maxQuantityProductName
                        )
                    }

                    // A tag of 1 marks the snack view as currently shown
                    if (tag != 1) {
                        tag = 1
                        visible(boolean = true)
                        UiHelper.makeHapticFeedback(context)

                        animate()
                            ?.setDuration(500)
                            ?.translationY(0f)
                            ?.start()

                        if (dataModel.shouldHideSnackViewAfterDelay) {
                            // Handler() binds to the calling thread's looper. After 3,500 ms the
                            // message slides out only if tag is still 1; a call to the hide path
                            // in between has already set tag to 0, so the delayed task does
                            // nothing.
                            Handler().postDelayed(
                                {
                                    if (tag == 1) {
                                        animate()
                                            ?.setDuration(500)
                                            ?.translationY(height.toFloat())
                                            ?.withEndAction {
                                                visible(boolean = false)
                                                tag = 0
                                            }
                                            ?.start()
                                    }
                                }, 3_500
                            )
                        }
                        // The event carries maximumQuantityLimit, not the current quantity.
                        dataModel.apply {
                            postMaxQuantityReachedMessageShownEvent(
                                itemId,
                                itemName,
                                maximumQuantityLimit
                            )
                        }
                    }
                }
                // Returning here keeps the hide block below from undoing the message just shown.
                return
            }
        }

        // If the message was shown, it slides down and is hidden when the animation ends. The tag
        // resets to 0 at once, so the next exceeded call replays the slide-in, the feedback and
        // the event.
        with(binding.maximumQuantityLimitTextView) {
            if (tag == 1) {
                animate()
                    ?.setDuration(500)
                    ?.translationY(height.toFloat())
                    ?.withEndAction { visible(boolean = false) }
                    ?.start()
            }
            tag = 0
        }
    }
}
