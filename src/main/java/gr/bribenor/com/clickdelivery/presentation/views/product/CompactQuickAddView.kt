/*
 * Compact minus/plus quantity stepper whose displayed text is the only record of the current
 * quantity. Each click reads that text, adjusts it by one and reports the result through
 * QuickAddCallbacks. setViewModel supplies the starting quantity, the maximum and the callbacks.
 * Until it is called, increase does nothing and decrease changes the text without notifying
 * anyone. Clicks are ignored while the view is not VISIBLE.
 */
package gr.bribenor.com.clickdelivery.presentation.views.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import app.binding.CompactQuickAddViewBinding
import app.domain.catalog.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.bounceIn
import gr.bribenor.com.clickdelivery.utils.extensions.shakeAnimation

class CompactQuickAddView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is null until setViewModel runs, and every callback call is skipped while it is null.
     */
    private var callbacks: QuickAddCallbacks? = null
    private var viewModel: ViewModel? = null
    private val binding = CompactQuickAddViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupListeners()
    }

    private fun setupListeners() {
        setupDecreaseQuantityListener()
        setupIncreaseQuantityListener()
    }

    private fun setupDecreaseQuantityListener() {
        binding.decreaseQuantityView.setOnClickListener {
            if (visibility == VISIBLE) {
                // The current quantity is parsed back from the shown text. Empty or non-numeric
                // text makes the click do nothing.
                val numberOfItems = binding.quantityTextView.text?.toString()?.let { it.toIntOrNull() }
                if (numberOfItems != null) {
                    val quantity = numberOfItems.toInt() - 1
                    // Example: the text shows 1, so the new quantity is 0. The text stays at 1,
                    // and onNoQuantity is sent instead of an update.
                    if (quantity <= 0) {
                        UiHelper.makeHapticFeedback(binding.quantityTextView.context)
                        callbacks?.onNoQuantity()
                    } else {
                        handleQuantityUpdate(quantity)
                    }
                }
            }
        }
    }

    private fun setupIncreaseQuantityListener() {
        binding.increaseQuantityView.setOnClickListener {
            if (visibility == VISIBLE) {
                // Without a view model there is no limit to check, so the increase click does
                // nothing.
                val maxQtyInfo = viewModel?.maxQuantityInfo
                val numberOfItems = binding.quantityTextView.text?.toString()?.let { it.toIntOrNull() }
                if (maxQtyInfo != null && numberOfItems != null) {
                    val quantity = numberOfItems.toInt() + 1
                    // Example: with a maximum of 5, a shown 4 becomes 5 and is reported. A shown 5
                    // would become 6, so the view shakes, reports the limit and keeps the text at
                    // 5.
                    if (quantity <= maxQtyInfo.maxQuantity) {
                        handleQuantityUpdate(quantity)
                    } else {
                        binding.quantityTextView.shakeAnimation()
                        callbacks?.onMaxQuantityReached(maxQtyInfo)
                    }
                }
            }
        }
    }

    private fun handleQuantityUpdate(quantity: Int) {
        if (quantity >= 0) {
            binding.quantityTextView.text = "$quantity"
            binding.quantityTextView.bounceIn()
            callbacks?.onQuantityUpdated(quantity)
        }
    }

    private fun setupInitialQuantity(quantity: Int, maxQuantity: Int) {
        // A value outside 1..maxQuantity, such as 0, leaves the previously shown text in place.
        if (quantity in MIN_VALID_QUANTITY..maxQuantity) {
            binding.quantityTextView.text = quantity.toString()
        }
    }

    fun setViewModel(viewModel: ViewModel, callbacks: QuickAddCallbacks) {
        this.viewModel = viewModel
        this.callbacks = callbacks
        setupInitialQuantity(viewModel.quantity, viewModel.maxQuantityInfo.maxQuantity)
    }

    /**
     * Unlike the click paths, this sets the text with no range check, animation or callback.
     */
    fun updateQuantity(quantity: Int) {
        binding.quantityTextView.text = quantity.toString()
    }

    data class ViewModel(
        val quantity: Int,
        val maxQuantityInfo: MaxQuantityInfo
    )

    interface QuickAddCallbacks {
        fun onNoQuantity()
        fun onQuantityUpdated(quantity: Int)
        fun onMaxQuantityReached(maxQuantityInfo: MaxQuantityInfo)
    }

    companion object { private const val MIN_VALID_QUANTITY = 1 }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = super.onInterceptTouchEvent(ev)
}
