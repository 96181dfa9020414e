/*
 * A card-styled button that switches between two states on each click, labelled from the
 * android:textOn and android:textOff attributes. The constructor reads the attributes first, then
 * styles the card and registers the click handler. Every click goes through toggleState, which
 * updates the state, calls the listener if one is set and changes the label. The view starts in
 * OFF and shows the ON text.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.binding.TextToggleBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ToggleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    enum class ToggleState {
        ON, OFF
    }

    /**
     * Inflating with this as the parent attaches the layout's views to the card, so
     * binding.textView is the label the user sees.
     */
    private val binding = TextToggleBinding.inflate(LayoutInflater.from(context), this)

    private var onToggle: ((ToggleState, text: String) -> Unit)? = null

    private var onText: String = ""
    private var offText: String = ""

    private var state: ToggleState = ToggleState.OFF
    fun getState() = state

    init {
        parseAttributes(attrs)
        setupView()
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        // Without attributes, both texts stay empty strings, so the label is blank and the
        // listener receives empty text.
        attrs ?: return
        val attributes = context.obtainStyledAttributes(
            attrs, ViewStyleableIds.ToggleTextView
        )
        try {
            onText = attributes.getString(ViewStyleableIds.ToggleTextView_android_textOn) ?: ""
            // The first label is the ON text because the view starts OFF.
            binding.textView.text = onText
            offText = attributes.getString(ViewStyleableIds.ToggleTextView_android_textOff) ?: ""
        } finally {
            // Recycling in finally releases the typed array even if reading a string throws.
            attributes.recycle()
        }
    }

    private fun setupClickListener() {
        singleClick {
            toggleState()
        }
    }

    private fun setupView() {
        foreground = ContextCompat.getDrawable(context, DrawableResources.ripple_effect_radius_4dp)
        cardElevation =
            resources.getDimensionPixelSize(ClickDeliveryDimens.text_toggle_elevation)
                .toFloat()
        radius =
            resources.getDimensionPixelSize(ClickDeliveryDimens.text_toggle_radius).toFloat()
        // Compat padding reserves space inside the view bounds for the elevation shadow.
        useCompatPadding = true
        setupClickListener()
    }

    // Flips the state, notifies the listener and shows the text of the opposite state
    private fun toggleState() {
        // Any state other than ON counts as OFF. The state is updated before the listener runs, so
        // getState inside the callback already returns the new value.
        when (getState()) {
            ToggleState.ON -> {
                state = ToggleState.OFF
                onToggle?.invoke(ToggleState.OFF, offText)
                binding.textView.text = onText
            }
            else -> {
                state = ToggleState.ON
                onToggle?.invoke(ToggleState.ON, onText)
                binding.textView.text = offText
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. Clicks before any
     * listener is set still toggle the state and the label.
     */
    fun setToggleListener(onToggle: (ToggleState, text: String) -> Unit) {
        this.onToggle = onToggle
    }
}
