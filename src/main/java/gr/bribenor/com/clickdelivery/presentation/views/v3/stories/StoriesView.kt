/*
 * Renders a titled list of child components in a RecyclerView and sends a tap on the play-all
 * container to the caller's callbacks. setDataModel fills the title and list first, then attaches
 * the click handler. The ComponentsAdapter is built only on the first call, along with the view
 * pool. Later calls only swap its components, so the callbacks and pool from that first bind stay
 * in use for the list items.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwimlaneStoryItemBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class StoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding = SwimlaneStoryItemBinding.inflate(LayoutInflater.from(context), this, true)

  private var componentsAdapter: ComponentsAdapter? = null

  private fun setupCallbacks(
    uuid: String,
    callbacks: ComponentCallbacks?
  ) {
    // With null callbacks no handler is attached, and the play-all container is left as it was.
    callbacks?.let {
      binding.playAllContainer.singleClick {
        callbacks.onClick(uuid)
      }
    }
  }

  private fun setupView(
    data: DataModel,
    callbacks: ComponentCallbacks?
  ) {
    // A missing title uses INVISIBLE rather than GONE, so the title row keeps its space and the
    // list does not shift up.
    data.title?.let {
      binding.titleTextView.text = it
      binding.titleTextView.visibility = View.VISIBLE
    } ?: run {
      binding.titleTextView.visibility = View.INVISIBLE
    }

    // The flag tells RecyclerView that content changes will not resize the RecyclerView itself.
    binding.recyclerView.setHasFixedSize(true)

    // Reuse path: the existing adapter only receives the new list. The callbacks and
    // recyclerViewPool passed on this call are ignored.
    componentsAdapter?.run {
      setComponents(data.components)
    } ?: run {
      // The adapter gets its own mutable copy of the components, so the model's list is not handed
      // over directly.
      componentsAdapter = ComponentsAdapter(
        data.components.toMutableList(),
        callbacks,
        null,
        data.recyclerViewPool
      ).apply {
        setHasStableIds(true)
      }
      // The pool from the model goes to the RecyclerView as well as the adapter, so several
      // StoriesView rows given the same pool can share recycled child holders.
      binding.recyclerView.setRecycledViewPool(data.recyclerViewPool)
      binding.recyclerView.adapter = componentsAdapter
    }
  }

  fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
    setupView(dataModel, callbacks)
    setupCallbacks(dataModel.uuid, callbacks)
  }

  /**
   * Model for one stories row. recyclerViewPool is a var so it can be assigned after construction,
   * and it is read only when the adapter is first created.
   */
  data class DataModel(
    override val uuid: String,
    override var parent: String?,
    override val tooltip: ViewTooltip?,
    override var insets: ViewInsets?,
    override var style: ViewStyle?,
    val title: String?,
    val components: List<ComponentDataModel>,
    var recyclerViewPool: RecyclerView.RecycledViewPool? = null
  ) : ComponentDataModel(uuid, parent, tooltip)

}
