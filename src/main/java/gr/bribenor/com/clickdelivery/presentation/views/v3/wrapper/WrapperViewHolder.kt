/*
 * Binds a wrapper component into its WrapperView and sends taps on the whole item, through
 * singleClick, to the holder's onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.wrapper

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class WrapperViewHolder(itemView: View) : ComponentViewHolder(itemView) {

  private val wrapperView = itemView.findViewById<WrapperView>(ViewIds.view_wrapper)

  init {
    itemView.singleClick { this.onClick(itemView) }
  }

  override fun bind(
    dataModel: ComponentDataModel,
    callbacks: ComponentCallbacks?,
  ) {
    super.bind(dataModel, callbacks)

    this.dataModel = dataModel
    this.callbacks = callbacks

    (dataModel as? WrapperView.DataModel)?.let {
      // Only a WrapperView.DataModel reaches the view; a model of any other type is stored on the
      // holder but never shown.
      wrapperView?.setDataModel(it)
    }
  }
}
