/*
 * Renders an empty-state block: a description text and a Lottie animation, both filled from a
 * DataModel that a recycler view holder passes in through setDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.empty_state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.V3EmptyStateBinding
import app.lottie.LottieResources
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import java.util.UUID

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout as this view's child once, at
     * construction.
     */
    private val binding = V3EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel) {
        // The is-check smart-casts message, so its text can be read here; a ViewTextString goes
        // through setTranslatableText, while any other value, including null, goes through
        // getStringText.
        if (dataModel.message is ViewTextString) {
            binding.emptyStateDescription.setTranslatableText(dataModel.message.text)
        } else {
            binding.emptyStateDescription.text = context.getStringText(dataModel.message)
        }
        // The animation is set again on every call, whatever the message.
        binding.emptyStateImage.setAnimation(LottieResources.getEMPTY_STATE_LOTTIE())
    }

    /**
     * uuid defaults to a fresh random value, and it is part of data-class equality, so two models
     * with the same message are unequal unless the same uuid is passed.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        override var insets: ViewInsets? = null,
        val message: ViewText?
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip)
}
