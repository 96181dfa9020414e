/*
 * Inflates the groceries description layout into this ConstraintLayout and forwards taps on it to
 * a listener set through configureLayout.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.descriptionView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.utils.view.singleClick

class GroceriesProductDetailsDescriptionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var listener: DescriptionViewListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_groceries_product_details_description, this, true)

        // The lambda reads the listener at tap time, so a listener set later still receives taps,
        // and while it is null taps are ignored.
        singleClick(this).h0 { listener?.didTapOnDescriptionView() }
    }

    fun configureLayout(listener: DescriptionViewListener?) {
        this.listener = listener
    }

    class DescriptionModel(val text: String)
}
