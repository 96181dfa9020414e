/*
 * Binds a list of nested components into a RecyclerView through a shared ComponentsDelegate, and
 * hides the view when there is nothing to show. The holder's itemView must itself be the
 * RecyclerView; if it is not, bind does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class BottomComponentsHolder(itemView: View) : ComponentViewHolder(itemView) {

  fun bind(dataModel: DataModel) {
    (itemView as? RecyclerView)?.run {
      isNestedScrollingEnabled = false

      // An empty list hides the view and leaves bind before the delegate is touched, so no adapter
      // or components are attached in that case.
      if (dataModel.components.isEmpty()) {
        visible(false)
        return@run
      }

      dataModel.componentsDelegate.addRecyclerView(this, RestaurantAdapter::class.java,
          dataModel.customCallbacks)
      dataModel.componentsDelegate.setComponents(dataModel.components, this)

      visible(true)
    }
  }

  /**
   * components is a var, so the list can be replaced on the same data model; the base
   * ComponentDataModel always gets the fixed string "bottom_components" and two nulls.
   */
  data class DataModel(
      val componentsDelegate: ComponentsDelegate,
      var components: List<ComponentDataModel>,
      val customCallbacks: RestaurantAdapter.RestaurantCallbacks
  ) : ComponentDataModel("bottom_components", null, null)
}
