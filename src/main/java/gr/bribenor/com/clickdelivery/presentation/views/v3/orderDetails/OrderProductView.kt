/*
 * Renders one ordered product with its amount, translated title and quantity, plus a vertical list
 * of breakdown rows and a vertical list of tier rows, each tier being itself a ProductDataModel.
 * setDataModel fills the views first and then can attach a click handler that reports the
 * product's uuid. The two adapters are created lazily once per view and reused on every later
 * call, each time receiving a new list.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrderProductBinding
import app.component.BreakDown
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OrderProductView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = OrderProductBinding.inflate(LayoutInflater.from(context), this, true)
  
  private val breakDownsAdapter by lazy { BreakDownAdapter() }
  private val tiersAdapter by lazy { OrderTierAdapter() }
  
  fun setDataModel(dataModel: ProductDataModel, listener: ProductClickListener? = null) {
    setupView(dataModel)
    setupCallbacks(dataModel.uuid, listener)
  }
  
  private fun setupCallbacks(uuid: String, listener: ProductClickListener?) {
    // With no listener, nothing is registered here; otherwise the lambda given to singleClick on
    // this view calls the listener with this product's uuid.
    listener?.run {
      singleClick { onClick(uuid) }
    }
  }
  
  /**
   * Calling this again rebinds the same view: each RecyclerView gets a new LinearLayoutManager but
   * keeps its adapter, and a null list is passed on as an empty one.
   */
  private fun setupView(dataModel: ProductDataModel) {
    binding.amount.text = dataModel.amount
    binding.title.setTranslatableText(dataModel.title)
    binding.quantity.text = dataModel.quantity
    binding.breakdowns.run {
      layoutManager = LinearLayoutManager(context)
      setHasFixedSize(true)
      adapter = breakDownsAdapter
      breakDownsAdapter.setBreakdowns(dataModel.breakDowns ?: emptyList())
    }
    // The other margins come from the current layoutParams, or 0 when they are not
    // MarginLayoutParams. For example, an offer with top 8 and bottom 4 keeps those values and
    // gets generic_spacing on the left, while a non-offer gets a left margin of 0.
    binding.tiers.run {
      layoutManager = LinearLayoutManager(context)
      setHasFixedSize(true)
      adapter = tiersAdapter
      tiersAdapter.setDataModels(dataModel.tiers ?: emptyList())
      // Offers indent the tiers list on the left; the other margins stay as they are.
      setMargins(
        if (dataModel.isOffer) context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing) else 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
      )
    }
  }
  
  /**
   * Because isOffer has a default but comes before tiers, a caller that leaves isOffer out has to
   * pass tiers by name.
   */
  data class ProductDataModel(
    override val uuid: String,

    override var parent: String?,
    override val tooltip: ViewTooltip?,
    override var insets: ViewInsets?,
    override var style: ViewStyle?,

    val title: String,
    val amount: String?,
    val quantity: String?,
    val breakDowns: List<BreakDown>?,
    val isOffer: Boolean = false,
    val tiers: List<ProductDataModel>?,
  ) : ComponentDataModel(uuid, parent, tooltip)
  
  interface ProductClickListener {
    fun onClick(uuid: String)
  }
  
}
