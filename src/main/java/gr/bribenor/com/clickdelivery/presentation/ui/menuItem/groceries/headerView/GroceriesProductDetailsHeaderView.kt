/*
 * Renders the header of a groceries product details screen from a HeaderModel. configureLayout is
 * the single entry point. It stores the image listener weakly, sets the title, and then fills in
 * prices, the cover image, the badge, the size and metric text, the description and the tags in
 * turn. Each step finds its child view by id and does nothing if that view is absent. HeaderModel
 * turns its nullable constructor arguments into empty strings, false or 0.0, so the setters never
 * check for null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.headerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.Badge
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider
import gr.bribenor.com.clickdelivery.utils.image.ImageLoadListener
import gr.bribenor.com.clickdelivery.utils.image.loadGroceriesProductImage
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference

class GroceriesProductDetailsHeaderView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Held weakly so this view does not keep the listener alive; once it has been collected, the
    // image loads without a listener.
    private var listenerWeakRef: WeakReference<ImageLoadListener>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_groceries_product_details_header, this, true)
    }

    private fun setItemBadges(model: HeaderModel) {
        val hasShortage = model.hasShortage
        when {
            // A shortage takes priority over a custom badge: a model with hasShortage true and a
            // badge shows the UNAVAILABLE badge, and a model with neither has its badge view
            // hidden.
            hasShortage -> {
                findViewById<TextBadgeView>(ViewIds.badgeView)?.visible(true)
                findViewById<TextBadgeView>(ViewIds.badgeView)?.setBudgeType(TextBadgeView.BudgeType.UNAVAILABLE)
            }
            model.badge != null -> {
                val badge = model.badge
                findViewById<TextBadgeView>(ViewIds.badgeView)?.visible(true)
                findViewById<TextBadgeView>(ViewIds.badgeView)?.createCustomBadge(
                    badge.title,
                    badge.fontColor,
                    badge.backgroundColor,
                    badge.icon
                )
            }
            else -> findViewById<TextBadgeView>(ViewIds.badgeView)?.visible(false)
        }
    }

    private fun setItemCover(model: HeaderModel) {
        // With no image URL nothing is loaded; the shortage flag is passed on to the loader along
        // with the placeholder.
        model.imageUrl?.let { imageUrl ->
            val imageView = findViewById<ImageView>(ViewIds.productImageView)
            imageView?.let {
                it.loadGroceriesProductImage(
                    imageUrl,
                    model.hasShortage,
                    placeholderResId = R.drawable.ic_item_placeholder,
                    listener = listenerWeakRef?.get()
                )
            }
        }
    }

    private fun setItemPrices(model: HeaderModel) {
        findViewById<ItemPriceView>(ViewIds.itemPriceView)?.setUpView(model.price, model.priceWithoutDiscount)
    }

    private fun setMetricDescription(model: HeaderModel) {
        // Size info is added before the metric description, so when both are present the view
        // holds them in that order. applyTexts then renders the added strings, and when both are
        // empty the view is hidden instead.
        if (model.sizeInfo.isNotEmpty()) {
            findViewById<TextViewDotDivider>(ViewIds.metricsDescriptionTextView)?.addTextString(model.sizeInfo)
        }
        if (model.metricDescription.isNotEmpty()) {
            findViewById<TextViewDotDivider>(ViewIds.metricsDescriptionTextView)?.addTextString(
                model.metricDescription
            )
        }
        if (model.sizeInfo.isEmpty() && model.metricDescription.isEmpty()) {
            findViewById<TextViewDotDivider>(ViewIds.metricsDescriptionTextView)?.visible(false)
        } else {
            findViewById<TextViewDotDivider>(ViewIds.metricsDescriptionTextView)?.applyTexts()
            findViewById<TextViewDotDivider>(ViewIds.metricsDescriptionTextView)?.visible(true)
        }
    }

    fun configureLayout(model: HeaderModel, loadImageListener: ImageLoadListener) {
        // Stored before setItemCover runs, because that method reads it when it starts the image
        // load.
        listenerWeakRef = WeakReference(loadImageListener)
        findViewById<TextView>(ViewIds.titleTextView)?.text = model.title

        setItemPrices(model)
        setItemCover(model)
        setItemBadges(model)
        setMetricDescription(model)

        // An empty description leaves the weighing text view as it was.
        if (model.description.isNotEmpty()) {
            findViewById<TextView>(ViewIds.weighingTextView)?.text = model.description
            findViewById<TextView>(ViewIds.weighingTextView)?.visible(true)
        }

        // The tags come from HeaderModelMapper applied to the whole model.
        findViewById<TagImageView>(ViewIds.tagView)?.addTag(HeaderModelMapper.transform(model))
    }

    // Normalises nullable inputs: a null priceWithoutDiscount becomes 0.0, null strings become
    // empty and null flags become false. So when no old price is given, the price view receives
    // 0.0 as priceWithoutDiscount.
    class HeaderModel(
        val title: String,
        description: String?,
        subtitle: String?,
        val imageUrl: String?,
        var price: Double,
        priceWithoutDiscount: Double? = 0.0,
        val badge: Badge?,
        isBio: Boolean?,
        isGlutenFree: Boolean?,
        needsWeighing: Boolean?,
        hasShortage: Boolean?,
        metricDescription: String?,
        sizeInfo: String?,
        var shouldHidePrice: Boolean
    ) {
        val description: String = description ?: ""
        val priceWithoutDiscount = priceWithoutDiscount ?: 0.0
        val isBio = isBio ?: false
        val isGlutenFree = isGlutenFree ?: false
        val needsWeighing = needsWeighing ?: false
        val hasShortage = hasShortage ?: false
        val metricDescription = metricDescription ?: ""
        val sizeInfo = sizeInfo ?: ""
    }
}
