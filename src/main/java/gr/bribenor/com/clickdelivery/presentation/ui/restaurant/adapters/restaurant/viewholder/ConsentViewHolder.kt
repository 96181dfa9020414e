/*
 * Shows a consent text block inside a container whose corners depend on the model. A tap on the
 * text sends the consent, wrapped in a new CategoryModel, to the restaurant callbacks. bind takes
 * RestaurantCallbacks directly, not the generic ComponentCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import app.component.LabelTextComponent
import app.domain.catalog.CategoryModel
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import java.util.UUID

class ConsentViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Both lookups are typed nullable and used only through safe calls.
     */
    private val consentTextView = itemView.findViewById<TextView?>(ViewIds.consentTextView)
    private val consentContainerView = itemView.findViewById<View?>(ViewIds.consentContainerView)

    /**
     * consent null makes bind return before any view is touched. shouldRemoveRoundedCorners picks
     * between a flat theme colour and the bottom-rounded drawable.
     */
    data class DataModel(override val uuid: String = UUID.randomUUID().toString(),
                            override var parent: String? = null,
                            override val tooltip: ViewTooltip? = null,
                            val consent: LabelTextComponent? = null,
                            val shouldRemoveRoundedCorners: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * The click listener is attached before the background and HTML text are set. Both early
     * returns happen before all three steps, so a skipped bind leaves the previous row's listener
     * and text in place.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.RestaurantCallbacks?) {
        val model = dataModel as? DataModel ?: return
        val consent = model.consent ?:return
        // A fresh CategoryModel is built on each tap, with only its consent field set from this
        // model.
        consentTextView?.singleClick { callbacks?.onConsentCategorySelected(
            CategoryModel().apply {
                this.consent  = consent
            }
        ) }
        setupBackground(model.shouldRemoveRoundedCorners)
        consentTextView?.setHtml(consent.text)
    }

    /**
     * When true, the container gets the theme's main background colour with square corners.
     * Otherwise it gets the drawable with 12dp rounded bottom corners.
     */
    private fun setupBackground(shouldRemoveRoundedCorners: Boolean) {
        if (shouldRemoveRoundedCorners) {
            consentContainerView
                ?.setBackgroundColor(
                    itemView.context.getThemeColor(AttrIds.colorMainBackground))
        } else {
            consentContainerView?.setBackgroundResource(
                DrawableResources.background_color_main_radius_bottom_12dp)
        }
    }

}
