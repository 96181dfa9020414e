/*
 * Renders an offers block with an optional title, description, asset and footer call-to-action,
 * plus a RecyclerView of nested components and a background colour taken from the style.
 * setDataModel runs each setup step in turn, and every text or asset that is empty or null has its
 * view set to GONE. The first call creates the ComponentsAdapter, its shared view pool and item
 * animator; later calls keep that adapter and only replace its components. Idle state is read from
 * that adapter.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.offers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewComponentOffersBinding
import app.component.CardProductV20Component
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.ShopCardItemAnimator
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View
import gr.bribenor.com.clickdelivery.utils.extensions.setBackgroundColorSafely

class OffersComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    private val binding: ViewComponentOffersBinding

    init {
        binding = ViewComponentOffersBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Null until the first setDataModel call; afterwards it is reused for every rebind of this
     * view.
     */
    private var componentsAdapter: ComponentsAdapter? = null

    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks?
    ) {
        setupTitle(dataModel.title)
        setupDescription(dataModel.description)
        setupAsset(dataModel.asset)
        setupFooterCta(dataModel.footerCtaText)
        setupComponentsList(dataModel.components, dataModel.recyclerViewPool, callbacks)
        setupStyle(dataModel.style)
    }

    /**
     * An empty title leaves the old text in place but hides the view; setupDescription and
     * setupFooterCta follow the same pattern.
     */
    private fun setupTitle(title: String) {
        with(binding.titleTextView) {
            visibility = if (title.isNotEmpty()) {
                setTranslatableText(title)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setupDescription(description: String) {
        with(binding.descriptionTextView) {
            visibility = if (description.isNotEmpty()) {
                setTranslatableText(description)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * A null asset hides the view without clearing what it showed before.
     */
    private fun setupAsset(asset: DomainAsset?) {
        with(binding.assetView) {
            visibility = if (asset != null) {
                setupView(asset.toAssetView())
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setupFooterCta(footerCtaText: String) {
        with(binding.ctaTextView) {
            visibility = if (footerCtaText.isNotEmpty()) {
                setTranslatableText(footerCtaText)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * On later calls only the component list changes, so the callbacks and pool given on the first
     * call stay in use.
     */
    private fun setupComponentsList(
        components: List<ComponentDataModel>,
        recyclerViewPool: RecyclerView.RecycledViewPool?,
        callbacks: ComponentCallbacks?
    ) {
        with(binding.recyclerView) {
            setHasFixedSize(true)

            // horizontal padding depends on the layout size of the first component
            val padding: Int = if ((components.firstOrNull() as? CardProductV20View.DataModel)?.viewLayout == CardProductV20Component.LayoutSize.SMALL) {
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_horizontal_spacing)
            } else {
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
            }
            setPadding(padding, paddingTop, padding, paddingBottom)

            if (componentsAdapter != null) {
                componentsAdapter?.setComponents(components)
            } else {
                // the adapter gets its own mutable copy of the list
                val componentsList = components.toMutableList()
                componentsAdapter =
                    ComponentsAdapter(componentsList, callbacks, null, recyclerViewPool)
                // The pool is set before the adapter is attached, so views can be shared with
                // other lists that use the same pool.
                setRecycledViewPool(recyclerViewPool)
                this@with.adapter = componentsAdapter
                itemAnimator = ShopCardItemAnimator()
            }
        }
    }

    /**
     * Returns false until an adapter exists, so a view that has never been bound never counts as
     * idle.
     */
    fun isInIdleState(): Boolean {
        return componentsAdapter?.isInIdleState() ?: false
    }

    /**
     * Uses the TooltipProvider default unchanged.
     */
    override fun getTooltipInfo(): TooltipInfo? = super.getTooltipInfo()

    /**
     * Only uuid, parent and tooltip go to the base model; insets and style are overridden
     * properties, and style is read here for the background.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val description: String,
        val asset: DomainAsset? = null,
        val footerCtaText: String,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    /**
     * When the style or its colour is absent, a null hex goes to the helper together with the
     * offersComponentBackground theme attribute.
     */
    private fun setupStyle(style: ViewStyle?) {
        val container = binding.container
        setBackgroundColorSafely(
            view = container,
            hexColor = style?.backgroundColorHex,
            fallbackAttr = AttrIds.offersComponentBackground
        )
    }
}
