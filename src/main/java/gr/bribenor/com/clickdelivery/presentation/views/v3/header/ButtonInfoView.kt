/*
 * Shows a card with a title, a subtitle and one button. When the button is clicked, the model's
 * uuid is passed to the caller's callback, and then the button label is replaced by a progress
 * wheel. setDataModel runs setupView before setupCallbacks. setupView restores the button text and
 * hides the wheel, so rebinding clears any loading state left by an earlier click.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ButtonInfoViewBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ButtonInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel, callback: (String) -> Unit) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callback)
    }

    private fun setupView(data: DataModel) {
        binding.apply {
            titleTextView.text = data.title
            subTitleTextView.text = data.subtitle
            showShopsButton.text = data.buttonText
            // INVISIBLE rather than GONE keeps the wheel's space in the layout, so showing it
            // later does not shift the layout.
            progressWheel.visibility = View.INVISIBLE
        }
    }

    private fun setupCallbacks(uuid: String, callback: (String) -> Unit) {
        binding.showShopsButton.singleClick {
            // The callback runs before the loading state appears, so the caller is notified even
            // though the button then shows only the wheel.
            callback(uuid)
            showLoading()
        }
    }

    private fun showLoading() {
        // Once loading is shown, further clicks leave the state as it is. Loading stays until
        // setDataModel is called again.
        if (binding.progressWheel.visibility == View.VISIBLE) {
            return
        }
        // The label is cleared so the wheel is not drawn over the button text.
        binding.showShopsButton.text = ""
        binding.progressWheel.visibility = View.VISIBLE
    }

    /**
     * Every field is required, with no defaults for uuid or the other values, so callers must
     * supply them all.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String,
        val buttonText: String
    ) : ComponentDataModel(uuid, parent, tooltip)
}
