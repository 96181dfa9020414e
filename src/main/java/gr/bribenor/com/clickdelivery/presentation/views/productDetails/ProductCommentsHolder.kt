/*
 * Binds a comment component to a ProductCommentsCollapsedView and reports the view's comment text
 * when it is tapped. Both bind methods forward the same data model, and every call is skipped when
 * the view is not found in the item view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ProductCommentsHolder(itemView: View) : ComponentViewHolder(itemView) {

  /**
   * The View for the Product Details Comments component
   */
  private val productCommentsCollapsedView: ProductCommentsCollapsedView? =
    itemView.findViewById(ViewIds.productCollapsedComments)

  override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
    productCommentsCollapsedView?.setDataModel(dataModel)
  }

  /**
   * The comment text is read when the click fires, not when the listener is set, so onClick gets
   * the view's text as it is at that moment.
   */
  fun setOnClickListener(onClick: (String?) -> Unit) {
    productCommentsCollapsedView?.singleClick {
      onClick(productCommentsCollapsedView.getCommentsText())
    }
  }

  fun bind(dataModel: ComponentDataModel) {
    productCommentsCollapsedView?.setDataModel(dataModel)
  }
}
