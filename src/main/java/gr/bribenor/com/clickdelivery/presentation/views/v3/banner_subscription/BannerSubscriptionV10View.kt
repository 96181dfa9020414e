/*
 * Renders a subscription banner whose content comes from a nested data model. The binding inflates
 * its layout into this FrameLayout when the view is built. setDataModel then writes the bold text,
 * the regular text, a pair of value texts and a cover asset into the bound child views. The two
 * value texts share one visibility state: they are hidden together only when both strings are
 * empty.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.BannerSubscriptionBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import com.bribenor.domain.model.asset.DomainAsset

class BannerSubscriptionV10View :
	FrameLayout {

	/**
	 * Property initializers run after the superclass constructor, so `context` is already set
	 * here. Every constructor chains to the three-argument one, so each instance inflates its
	 * layout exactly once.
	 */
	private val binding =
		BannerSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	)

	private fun setupCoverAsset(view: AssetView, asset: DomainAsset) {
		// The asset is converted and applied without a null check, so the conversion result must
		// be accepted by setupView directly.
		view.setupView(asset.toAssetView())
	}

	private fun setupBoldText(view: TextView, text: String) {
		view.text = text
	}

	private fun setupRegularText(view: TextView, text: String) {
		view.text = text
	}

	private fun setupValueTexts(
		valueUpView: TextView,
		valueDownView: TextView,
		valueUp: String,
		valueDown: String
	) {
		// The pair is hidden only when both strings are empty. For example, valueUp "" with
		// valueDown "5" keeps both views visible, and the upper one shows empty text.
		if (valueUp.isEmpty() && valueDown.isEmpty()) {
			valueUpView.visibility = View.GONE
			valueDownView.visibility = View.GONE
		} else {
			valueUpView.visibility = View.VISIBLE
			valueDownView.visibility = View.VISIBLE
			valueUpView.text = valueUp
			valueDownView.text = valueDown
		}
	}

	/**
	 * Each call overwrites the text and asset state, so the view can be rebound repeatedly. Only
	 * the value pair has its visibility changed; the bold and regular views keep their visibility
	 * even when given empty strings.
	 */
	fun setDataModel(dataModel: BannerSubscriptionV10DataModel) {
		with(binding) {
			setupBoldText(
				view = boldTextView,
				text = dataModel.boldText
			)
			setupRegularText(
				view = regularTextView,
				text = dataModel.regularText
			)
			setupValueTexts(
				valueUpView = valueUpTextView,
				valueDownView = valueDownTextView,
				valueUp = dataModel.valueUp,
				valueDown = dataModel.valueDown
			)
			setupCoverAsset(
				view = assetView,
				asset = dataModel.coverAsset
			)
		}
	}

	/**
	 * The superclass receives only uuid, parent and tooltip; insets and style are held as
	 * overrides in this class. Equality and hashCode cover all ten constructor properties.
	 */
	data class BannerSubscriptionV10DataModel(
		override val uuid: String,
		override var parent: String?,
		override val tooltip: ViewTooltip?,
		override var insets: ViewInsets?,
		override var style: ViewStyle?,
		val boldText: String,
		val regularText: String,
		val valueUp: String,
		val valueDown: String,
		val coverAsset: DomainAsset
	) : ComponentDataModel(
		uuid,
		parent,
		tooltip,
	) {

		// String form is reported under the name "DataModel"
		override fun toString(): String =
			"DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, boldText=$boldText, regularText=$regularText, valueUp=$valueUp, valueDown=$valueDown, coverAsset=$coverAsset)"
	}
}
