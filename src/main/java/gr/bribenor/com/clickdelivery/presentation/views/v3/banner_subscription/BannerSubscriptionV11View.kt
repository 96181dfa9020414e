/*
 * Renders a subscription banner variant from a nested data model whose content fields may all be
 * null. Each of the three text views is hidden when its string is null or empty, and otherwise
 * shown with that text. The asset view is set up only when the asset is present and its converted
 * form is non-null.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.BannerSubscriptionBinding2
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import com.bribenor.domain.model.asset.DomainAsset

class BannerSubscriptionV11View : FrameLayout {

	private val binding = BannerSubscriptionBinding2.inflate(LayoutInflater.from(context), this, true)

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	)

	private fun updateTextAndVisibility(view: TextView, text: String?) {
		view.visibility = if (text.isNullOrEmpty()) {
			View.GONE
		} else {
			View.VISIBLE
		}

		// Text is written only when the view is visible. When it is hidden, the view keeps its
		// previous text; for example, an empty boldText sets GONE and leaves the old string in
		// place.
		if (view.visibility == View.VISIBLE) {
			view.text = text
		}
	}

	// Returns null when there is no asset to show
	fun setDataModel(dataModel: BannerSubscriptionV11DataModel): Unit? =
		with(binding) {
			updateTextAndVisibility(boldTextView, dataModel.boldText)
			updateTextAndVisibility(regularTextView, dataModel.regularText)
			updateTextAndVisibility(valueTextView, dataModel.valueText)
			// If the asset or its converted form is null, the asset view is left untouched and
			// keeps whatever it showed before. The function returns Unit only when setupView
			// actually ran.
			dataModel.asset?.let { domainAsset ->
				val assetViewSpec = domainAsset.toAssetView()
				assetViewSpec?.let { assetView.setupView(it) }
			}
		}

	/**
	 * Unlike the other variant, this model has a single value text and makes every content field
	 * optional. The superclass again receives only uuid, parent and tooltip.
	 */
	data class BannerSubscriptionV11DataModel(
		override val uuid: String,
		override var parent: String?,
		override val tooltip: ViewTooltip?,
		override var insets: ViewInsets?,
		override var style: ViewStyle?,

		val boldText: String?,
		val regularText: String?,
		val valueText: String?,
		val asset: DomainAsset?
	) : ComponentDataModel(
		uuid,
		parent,
		tooltip,
	) {

		// String form is reported under the name "DataModel"
		override fun toString(): String =
			"DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, boldText=$boldText, regularText=$regularText, valueText=$valueText, asset=$asset)"
	}
}
