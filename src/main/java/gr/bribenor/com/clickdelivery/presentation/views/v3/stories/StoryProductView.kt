/*
 * Shows one story product card: a cover image, a round shop logo, the product name and a formatted
 * price. An optional tap listener reports the product uuid. setDataModel fills the views, then
 * attaches the listener to the whole card. Both images are loaded with their optional blur hash
 * strings passed along with the image strings.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SwimlaneStoryItemBinding2
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class StoryProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Callback that receives the uuid of the tapped product card.
   */
  interface ProductClickListener {
    fun onClick(uuid: String)
  }

  private val binding = SwimlaneStoryItemBinding2.inflate(LayoutInflater.from(context), this, true)

  private fun setupCallbacks(
      uuid: String,
      listener: ProductClickListener?
  ) {
      listener?.let {
          // The handler is set on this FrameLayout itself, so a tap anywhere on the card reports
          // the uuid. With a null listener nothing is attached, and any earlier handler stays.
          singleClick {
              listener.onClick(uuid)
          }
      }
  }

  private fun setupView(data: DataModel) {
      // cover
      binding.productImageView.loadRectImage(
          data.cover,
          false,
          data.coverBlurHash,
          multiplier = 1.0f
      )

      // shop logo
      binding.logoImageView.loadCircleImage(
          data.shopLogo,
          false,
          blurHash = data.shopLogoBlurHash
      )
      // The shop name also serves as the logo's accessibility description.
      binding.logoImageView.contentDescription = data.shopName

      // info
      binding.productNameTextView.text = data.name
      // price is a raw Double, and setProductPrice turns it into the displayed text.
      binding.priceTextView.setProductPrice(data.price)
  }

  /**
   * listener defaults to null, so callers can bind display-only cards.
   */
  fun setDataModel(dataModel: DataModel, listener: ProductClickListener? = null) {
    setupView(dataModel)
    setupCallbacks(dataModel.uuid, listener)
  }

  /**
   * Every text and image field is non-null except the two blur hashes.
   */
  data class DataModel(
      override val uuid: String,
      override var parent: String?,
      override val tooltip: ViewTooltip?,
      override var insets: ViewInsets?,
      override var style: ViewStyle?,
    val name: String,
    val shopLogo: String,
    val shopLogoBlurHash: String?,
    val cover: String,
    val coverBlurHash: String?,
    val shopName: String,
    val price: Double
  ) : ComponentDataModel(uuid, parent, tooltip)

}
