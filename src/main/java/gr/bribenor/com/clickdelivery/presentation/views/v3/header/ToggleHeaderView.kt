/*
 * A header with a title and a tab layout whose tabs map to layout types, reporting tab choices to
 * ToggleHeaderCallbacks with the model's uuid and tab position. setDataModel ignores models that
 * are not ToggleHeaderDataModel. For one that is, it sets the title, stores the tooltip and
 * reports it anchored on the tabs, then syncs the selected tab and installs a fresh listener.
 * getTooltipInfo reads the stored tooltip, so it returns null until a model with a tooltip has
 * been bound.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import app.binding.ViewHeaderToggleBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import shop.layout.LayoutType

class ToggleHeaderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), TooltipProvider {

  private val binding = ViewHeaderToggleBinding.inflate(LayoutInflater.from(context), this)
  private var tooltip: ViewTooltip? = null

  // With a tooltip stored, it is placed below the view and aligned to its end, shifted by the
  // spacing dimension converted to pixels.
  override fun getTooltipInfo(): TooltipInfo? {
    val tooltip = tooltip ?: return null
    val horizontalSpacing =
        resources.getDimensionPixelSize(ClickDeliveryDimens.tooltip_shop_list_toggle_horizontal_spacing)
    return TooltipInfo(
        tooltip,
        TooltipPositionOptions(
            verticalGravity = Gravity.BOTTOM,
            horizontalGravity = Gravity.END,
            horizontalOffsetInPixels = horizontalSpacing
        )
    )
  }

  interface ToggleHeaderCallbacks {
    fun onClick(uuid: String, position: Int)

    fun onTooltip(
        tooltipInfo: TooltipInfo,
        anchor: View,
    )
  }

  private fun setupTabsLayout(dataModel: ToggleHeaderDataModel, callbacks: ToggleHeaderCallbacks) {
    val tabLayout = binding.toggleHeaderLayoutTabs
    // Clearing first keeps repeated binds from stacking listeners, and means the select call below
    // does not fire onClick for the model's own position.
    tabLayout.clearOnTabSelectedListeners()

    if (dataModel.position != tabLayout.selectedTabPosition) {
      // A position with no tab gives null here, so the current selection is kept.
      tabLayout.getTabAt(dataModel.position)?.select()
    }

    // The listener captures this model, so clicks report the uuid of the most recent bind.
    tabLayout.addOnTabSelectedListener(TabSelectionListener(callbacks, dataModel, tabLayout))
  }

  private fun setupTitle(title: String) {
    val titleView = binding.toggleHeaderTextViewTitle
    titleView.text = title
  }

  private fun setupTooltip(
      dataModel: ToggleHeaderDataModel,
      callbacks: ToggleHeaderCallbacks,
  ) {
    tooltip = dataModel.tooltip
    // The callback gets the tab layout as its anchor only when the model has a tooltip.
    getTooltipInfo()?.let { tooltipInfo ->
      callbacks.onTooltip(tooltipInfo, binding.toggleHeaderLayoutTabs)
    }
  }

  fun setDataModel(dataModel: ComponentDataModel, callbacks: ToggleHeaderCallbacks) {
    (dataModel as? ToggleHeaderDataModel)?.let {
      setupTitle(it.title)
      setupTooltip(it, callbacks)
      // Tabs are set up after the tooltip, so the tooltip is reported before any tab change can be
      // handled.
      setupTabsLayout(it, callbacks)
    }
  }

  private class TabSelectionListener(
      private val callbacks: ToggleHeaderCallbacks,
      private val dataModel: ToggleHeaderDataModel,
      private val tabLayout: TabLayout
  ) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
      tab?.let {
        callbacks.onClick(dataModel.uuid, it.position)
      }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    // Reselecting a tab switches to the other layout tab.
    override fun onTabReselected(tab: TabLayout.Tab?) {
      tab ?: return
      // Position CARD.value maps to LEGACY.value; every other position, LEGACY included, maps to
      // CARD.value.
      val nextTabPosition = when (tab.position) {
        LayoutType.CARD.value -> LayoutType.LEGACY.value
        else -> LayoutType.CARD.value
      }
      // Selecting the other tab runs onTabSelected, so onClick reports the new position; if that
      // index has no tab, nothing happens.
      tabLayout.getTabAt(nextTabPosition)?.select()
    }
  }

  data class ToggleHeaderDataModel(
      override val uuid: String,
      override var parent: String?,
      override val tooltip: ViewTooltip?,
      override var style: ViewStyle?,
      override var insets: ViewInsets?,
      val title: String,
      val position: Int
  ) : ComponentDataModel(uuid, parent, tooltip) {
    /**
     * It builds the same insets as the section header model's copy: null slots fall back to
     * inset_none on top and inset_medium at the sides.
     */
    fun copyWithoutBottomPadding(): ToggleHeaderDataModel {
      return copy(
          insets = ViewInsets(
              insets?.topRes ?: ClickDeliveryDimens.inset_none,
              ClickDeliveryDimens.inset_none,
              insets?.leftRes ?: ClickDeliveryDimens.inset_medium,
              insets?.rightRes ?: ClickDeliveryDimens.inset_medium
          )
      )
    }

    // The string form is labelled "DataModel".
    override fun toString(): String =
        "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, style=$style, insets=$insets, " +
            "title=$title, position=$position)"
  }
}
