/*
 * A frame layout showing a title and a body text, forwarding clicks on its parent view through the
 * singleClick extension to a listener held by a weak reference.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SlotViewBinding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.lang.ref.WeakReference

class SlotView : FrameLayout {

    private val binding: SlotViewBinding

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        binding = SlotViewBinding.inflate(LayoutInflater.from(context), this, true)

        // This handler is set once and reads listenerRef at click time, so a listener supplied
        // later through setUpView still receives clicks.
        binding.slotParentView.singleClick {
            listenerRef?.get()?.onSlotViewClickListener()
        }
    }

    /**
     * The weak reference does not keep the listener alive; once it is collected, clicks do
     * nothing.
     */
    private var listenerRef: WeakReference<ClickListener>? = null

    fun setUpView(
        slotBodyText: String?, slotTitleText: String?, listener: ClickListener? = null
    ) {
        // Null texts are shown as empty strings.
        binding.slotTitleTextView.text = slotTitleText ?: ""
        binding.slotBodyTextView.text = slotBodyText ?: ""

        // A null listener leaves any earlier listener in place.
        listener?.let {
            listenerRef = WeakReference(it)
        }
    }

    interface ClickListener {
        fun onSlotViewClickListener()
    }
}
