/*
 * Provides the shared behaviour of a launcher tile, while each subclass renders the fields in
 * updateView. setDataModel stores the model's tooltip, lets the subclass draw, installs a click
 * handler that reports the tile's uuid, and then queues a tooltip check that hands any tooltip
 * info to the listener with this view as the anchor. The protected helpers take nullable views and
 * skip a missing one, so a subclass layout may leave out a title, subtitle, logo or cover.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

abstract class LauncherTileView : FrameLayout, TooltipProvider {

    protected var tooltip: ViewTooltip? = null

    interface TileActionListener {
        fun onClick(uuid: String?)
        fun onTooltip(tooltipInfo: TooltipInfo, component: View)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        val title: String,
        val subtitle: String?,
        val coverXLargeImageUrl: String?,
        val coverLargeImageUrl: String?,
        val coverMediumLImageUrl: String?,
        val coverSmallLImageUrl: String?,
        val logoImageUrl: String?
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun updateView(dataModel: DataModel)

    /**
     * Calls the TooltipProvider default implementation directly, so the result comes from that
     * interface's logic.
     */
    override fun getTooltipInfo(): TooltipInfo? {
        return super<TooltipProvider>.getTooltipInfo()
    }

    fun setDataModel(dataModel: DataModel, listener: TileActionListener? = null) {

        // Stored before updateView and before the queued tooltip check, so both see the current
        // model's tooltip and not the previous one.
        this.tooltip = dataModel.tooltip

        updateView(dataModel)

        // Each call installs a new handler bound to this data model's uuid; with a null listener a
        // click does nothing.
        singleClick {
            listener?.onClick(dataModel.uuid)
        }

        // post queues the check on this view's message queue, so it runs after the current pass
        // instead of during binding; a null result skips the callback.
        this.post {
            this.getTooltipInfo()?.also { tooltipInfo ->
                listener?.onTooltip(
                    tooltipInfo,
                    this
                )
            }
        }
    }

    protected fun updateTitle(view: TextView?, title: String) {
        view ?: return
        view.text = title
    }

    /**
     * Open so a subclass can handle the subtitle in its own way.
     */
    protected open fun updateSubtitle(view: TextView?, subtitle: String?) {
        view ?: return
        // INVISIBLE keeps the subtitle's space in the layout, unlike the images, which collapse
        // with GONE.
        if (subtitle.isNullOrEmpty()) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
            view.text = subtitle
        }
    }

    protected fun updateLogoImage(view: ImageView?, url: String?) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.loadCircleImage(
                imageUrl = url
            )
        }
    }

    protected fun updateCoverImage(view: ImageView?, url: String?) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // The same colour attribute serves as both the placeholder and the error image, so a
            // failed load looks like a tile still loading.
            view.loadRectImage(
                imageUrl = url,
                errorDrawable = AttrIds.colorAlwaysWhite,
                placeholder = AttrIds.colorAlwaysWhite
            )
        }
    }
}
