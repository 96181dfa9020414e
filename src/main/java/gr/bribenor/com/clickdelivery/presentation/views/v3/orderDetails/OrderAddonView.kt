/*
 * Shows one order addon as an inflated layout with its amount, title and image, and can report
 * taps on the whole view. setDataModel fills the bound views from an AddonDataModel and then, if a
 * listener is given, wires a click handler that hands the model's uuid back through
 * AddonClickListener.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.OrderAddonBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class OrderAddonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * With attachToParent set to true, the inflated layout becomes this FrameLayout's child, so the
   * binding's views are shown without further adding.
   */
  private val binding = OrderAddonBinding.inflate(LayoutInflater.from(context), this, true)
  
  fun setDataModel(dataModel: AddonDataModel, listener: AddonClickListener? = null) {
    setupView(dataModel)
    setupCallbacks(dataModel.uuid, listener)
  }
  
  private fun setupCallbacks(uuid: String, listener: AddonClickListener?) {
    listener?.run {
      // Inside run, singleClick resolves to this view while onClick is the listener's, and with a
      // null listener no handler is registered here.
      singleClick { onClick(uuid) }
    }
  }
  
  private fun setupView(dataModel: AddonDataModel) {
    binding.amount.text = dataModel.amount
    binding.title.text = dataModel.title
    binding.icon.loadRectImage(dataModel.icon)
  }
  
  data class AddonDataModel(
    override val uuid: String,
    override var parent: String?,
    override val tooltip: ViewTooltip?,
    override var insets: ViewInsets?,
    override var style: ViewStyle?,
    
    val title: String,
    val icon: String?,
    val amount: String?,
  ) : ComponentDataModel(uuid, parent, tooltip)
  
  interface AddonClickListener {
    fun onClick(uuid: String)
  }
  
}
