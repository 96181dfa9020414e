/*
 * Binds a banner video component by storing the model and callbacks, setting the video view's
 * bottom padding according to whether insets are given, and passing the typed model and callbacks
 * to the view. start and stop go straight to the video view, so playback follows whatever drives
 * this StartStopComponent.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.video

import android.view.View
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.StartStopComponent
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class BannerVideoViewHolder(itemView: View) : ComponentViewHolder(itemView), StartStopComponent {

  private val bannerVideoView = itemView.findViewById<BannerVideoView>(ViewIds.view_banner_video)

  init {
    // Taps on the whole item go through singleClick to the holder's onClick; this is registered
    // once per holder, not on each bind.
    itemView.singleClick { this.onClick(itemView) }
  }

  override fun bind(
    dataModel: ComponentDataModel,
    callbacks: ComponentCallbacks?,
  ) {
    super.bind(dataModel, callbacks)

    this.dataModel = dataModel
    this.callbacks = callbacks

    // Without explicit insets, keep the default bottom spacing.
    if (dataModel.insets == null) {
      // Padding is set here only when insets are null; with insets present, the bottom padding is
      // cleared.
      this.bannerVideoView?.setPadding(0, 0, 0, itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing))
    } else {
      this.bannerVideoView?.setPadding(0, 0, 0, 0)
    }

    (dataModel as? BannerVideoView.DataModel)?.let { model ->
      (callbacks as? BannerVideoView.Callbacks)?.let {
        // Both casts must succeed; a model or callbacks of any other type leaves setDataModel
        // uncalled, so the view is not updated for this bind.
        bannerVideoView?.setDataModel(model, it)
      }
    }
  }

  override fun start() {
    this.bannerVideoView?.start()
  }

  override fun stop() {
    this.bannerVideoView?.stop()
  }
}
