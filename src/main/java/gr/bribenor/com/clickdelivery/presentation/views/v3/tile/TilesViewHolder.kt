/*
 * Binds a tile component into the tiles view group in the item layout. The component callbacks are
 * wrapped in an adapter so the group's click and tooltip events reach them, and a new adapter is
 * built on every bind, capturing that bind's callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo

class TilesViewHolder(itemView: View) : ComponentViewHolder(itemView) {

  /**
   * Nullable because findViewById returns null when the layout lacks this id, in which case bind
   * does nothing beyond super.bind.
   */
  private val tilesViewGroup: TilesViewGroup? = itemView.findViewById(ViewIds.view_tiles)

  override fun bind(
    dataModel: ComponentDataModel,
    callbacks: ComponentCallbacks?,
  ) {
    super.bind(dataModel, callbacks)
    this.tilesViewGroup?.setDataModel(
      dataModel,
      TilesCallbacksAdapter(
        callbacks
      )
    )
  }

  // Forwards tile clicks and tooltips to the component callbacks.
  class TilesCallbacksAdapter(
    private val callbacks: ComponentCallbacks?
  ) : TilesViewGroup.Callbacks {
    override fun onClick(uuid: String?) {
      // A click with a null uuid is dropped rather than forwarded.
      uuid?.let {
        this.callbacks?.onClick(it)
      }
    }

    override fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {
      this.callbacks?.onTooltip(tooltipInfo, anchorView)
    }
  }
}
