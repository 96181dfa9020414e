/*
 * A plus/minus quantity stepper for one grocery product, which animates between a collapsed and an
 * expanded arrangement by applying the constraints of two layout resources. Taps do nothing until
 * setupWith attaches the click handlers and stores the callbacks, animation setting, max limit and
 * SKU. Plus raises the count until it equals the max quantity, and a further tap shakes the number
 * and sends a MaxQuantityReached command instead. Minus lowers the count and collapses the view at
 * zero. Changes made by taps are reported to the quantity listener, but updateQuantity sets the
 * count from outside without reporting.
 */
package gr.bribenor.com.clickdelivery.presentation.views.groceries

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.binding.ViewGroceriesQuickAddStartBinding
import app.domain.catalog.MaxQuantityInfo
import app.navigation.Action2
import app.navigation.TriggerCommand
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.QuantityUpdateListener
import gr.bribenor.com.clickdelivery.tracker.EventOrigin
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.shakeAnimation
import timber.log.Timber

class GroceriesQuickAddView : FrameLayout {

    private val binding: ViewGroceriesQuickAddStartBinding

    private var quantity: Int = 0
    private var productSku: String? = null
    private var maxQuantityInfo: MaxQuantityInfo = MaxQuantityInfo()
    /**
     * This is 100 ms unless setupWith turns animations off, which sets it to 0 so that layout
     * switches are instant.
     */
    private var animationDuration = ANIMATION_DURATION

    private var quantityListener: QuantityUpdateListener? = null
    private var listener: RestaurantAdapter.RestaurantCallbacks? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = ViewGroceriesQuickAddStartBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun closeAnimateView() {
        updateConstraints(R.layout.view_groceries_quick_add_start)
    }

    private fun decrementQuantityProduct() {
        quantity -= 1
        // The count is clamped at zero, so a tap at 0 still reports 0. At zero the text is left
        // unchanged and only the layout collapses.
        if (quantity <= 0) {
            quantity = 0
            closeAnimateView()
        } else {
            binding.groceriesProductQuantity.text = quantity.toString()
            with(binding.groceriesProductQuantity) { bounceIn() }
        }
        quantityListener?.onQuantityUpdate(quantity)
    }

    private fun getTransition(): Transition {
        val transition = AutoTransition()
        transition.duration = animationDuration
        return transition
    }

    private fun incrementQuantityProduct() {
        // The current count is checked before it is raised. With a max of 3, a tap at 2 goes to 3
        // and a tap at 3 triggers the max-reached path.
        if (isReachedMaxProductQuantity(quantity, maxQuantityInfo.maxQuantity)) {
            with(binding.groceriesProductQuantity) { shakeAnimation() }
            // The global tracking origin is set before the command is sent.
            FirebaseEventTracker.addToCartFlowOrigin = EventOrigin.QUICK_ADD.eventOrigin

            listener?.executeCommand(
                TriggerCommand(
                    null,
                    null,
                    Action2.MaxQuantityReached(
                        maxQuantityInfo.maxQuantitySnackView,
                        maxQuantityInfo.maxQuantityProductName,
                        productSku
                    )
                )
            )
        } else {
            // The view expands before the count changes, so the first tap from 0 opens the view. A
            // bounce is shown only from the second unit onward.
            openAnimateView()
            quantity += 1
            binding.groceriesProductQuantity.text = quantity.toString()

            if (quantity > 1) {
                with(binding.groceriesProductQuantity) { bounceIn() }
            }

            quantityListener?.onQuantityUpdate(quantity)
        }
    }

    private fun initListeners() {
        binding.groceriesMinusIconView.apply {
            setOnClickListener {
                Timber.e("MinusIconView")
                decrementQuantityProduct()
            }
            // Clickability is restored here because disableClicks may have turned it off.
            isClickable = true
        }

        binding.groceriesPlusIconView.apply {
            setOnClickListener {
                Timber.e("PlusIconView")

                incrementQuantityProduct()
            }
            isClickable = true
        }
    }

    private fun isReachedMaxProductQuantity(updatedQuantity: Int, maxQuantity: Int): Boolean {
        return updatedQuantity == maxQuantity
    }

    private fun openAnimateView() {
        updateConstraints(R.layout.view_groceries_quick_add_end)
    }

    private fun updateConstraints(layoutResId: Int) {
        // The transition must begin before the new constraints are applied so that it captures the
        // old positions as its start state.
        binding.groceriesProductsParent.post {
            TransitionManager.beginDelayedTransition(binding.groceriesProductsParent,
                getTransition())
            val constraintSet = ConstraintSet()
            // The constraints are read from the given layout resource, which makes the start and
            // end layouts the two states of the animation.
            constraintSet.clone(
                context,
                layoutResId
            )

            constraintSet.applyTo(binding.groceriesProductsParent)
        }
    }

    /**
     * Both click handlers are removed whatever the flag is, and only the alpha depends on it.
     * setupWith puts the handlers back.
     */
    fun disableAddButton(disableAdd: Boolean) {
        alpha = if (disableAdd) 0.5f else 1f
        binding.groceriesMinusIconView.setOnClickListener(null)
        binding.groceriesPlusIconView.setOnClickListener(null)
    }

    /**
     * The handlers are kept but the icons stop taking clicks until initListeners runs again.
     */
    fun disableClicks() {
        binding.groceriesMinusIconView.isClickable = false
        binding.groceriesPlusIconView.isClickable = false
    }

    fun onAddToCartClicked() {
        // This acts only from an empty state, and later additions go through the plus icon.
        if (quantity == 0) incrementQuantityProduct()
    }

    fun setMaxQuantityInfo(maxQuantityInfo: MaxQuantityInfo) {
        this.maxQuantityInfo = maxQuantityInfo
    }

    fun setupWith(
        dataModel: DataModel,
        listener: RestaurantAdapter.RestaurantCallbacks?,
        quantityListener: QuantityUpdateListener?
    ) {
        initListeners()

        this.quantityListener = quantityListener
        this.listener = listener

        animationDuration = if (dataModel.withAnimations) ANIMATION_DURATION else 0L

        maxQuantityInfo = dataModel.maxQuantityInfo

        // This undoes any dimming applied by disableAddButton.
        alpha = 1f

        // The limit is stored before this call, and the quantity set here is not reported to the
        // listener.
        updateQuantity(dataModel.quantity)

        productSku = dataModel.productSku
    }

    fun updateQuantity(quantity: Int) {
        // The layout follows the count: a count above 0 expands the view, and 0 or below collapses
        // it.
        this.quantity = quantity
        binding.groceriesProductQuantity.text = quantity.toString()

        if (quantity > 0) {
            openAnimateView()
        } else {
            closeAnimateView()
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 100L
    }

    // region HELPER DATA CLASSES

    data class DataModel(
        val quantity: Int,
        val maxQuantityInfo: MaxQuantityInfo,
        val withAnimations: Boolean = true,
        val productSku: String
    )

    // endregion

}
