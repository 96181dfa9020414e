/*
 * Shows an action header inside a list item: bind passes a model of the action header type to the
 * header view, and forwards the view's uuid clicks to the component callbacks through an adapter.
 * A model of any other type is stored but leaves the view unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class ActionHeaderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

  private val actionHeaderView = itemView.findViewById<ActionHeaderView>(ViewIds.view_action_header)

  override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
    super.bind(dataModel, callbacks)
    this.dataModel = dataModel
    this.callbacks = callbacks
    if (dataModel is ActionHeaderView.DataModel) {
      // The safe call skips the update when the layout has no view with this id.
      actionHeaderView?.setDataModel(
          dataModel,
          ActionCallbackAdapter(callbacks)
      )
    }
  }

  /**
   * Because the wrapped callbacks may be null, a click on a row bound without callbacks is
   * dropped.
   */
  class ActionCallbackAdapter(private val callbacks: ComponentCallbacks?) : ActionHeaderView.ClickCallbacks {
    override fun onClick(uuid: String) {
      callbacks?.onClick(uuid)
    }
  }
}
