/*
 * A FrameLayout that inflates a banner layout, fills a title, a cover image and an optional points
 * row from a DataModel, and clips its children to a rounded rectangle. Both setDataModel overloads
 * go through setupView, which sets the title, cover and points in that order. The two-argument
 * overload also wires a click handler that reports the model's uuid. The rounded path is built in
 * onSizeChanged and read in dispatchDraw, so nothing is clipped before the first size is known.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.GamificationBannerBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import timber.log.Timber
import androidx.core.content.ContextCompat

class GamificationBannerView : FrameLayout, TooltipProvider {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Every other constructor delegates here, so the binding is inflated and attached to this
        // view exactly once, before any setter can run.
        binding = GamificationBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: GamificationBannerBinding
    /**
     * Stays null until the first onSizeChanged; until then dispatchDraw draws without clipping.
     */
    private var path: Path? = null

    private fun setCoverUrl(coverUrl: String) {
        binding.coverImageView.loadRectImage(
            imageUrl = coverUrl,
            errorDrawable = AttrIds.colorMainBackground,
            placeholder = AttrIds.colorIconSecondary,
        )
    }

    private fun setPoints(points: Int?, pointsTintColor: String?) {
        // The points row is hidden when either value is null or when the colour string is blank,
        // so a half-filled model never shows a bare number.
        if (points == null || pointsTintColor == null || pointsTintColor.isBlank()) {
            binding.pointsTextView.visibility = View.GONE
            return
        }

        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad colour lands in the catch and hides the row instead of crashing.
            val pointsColor = Color.parseColor(pointsTintColor)
            binding.pointsTextView.text = points.toString()
            binding.pointsTextView.setTextColor(pointsColor)

            // If the drawable lookup returns null, the row still shows the tinted number, just
            // without the star.
            val starIcon = ContextCompat.getDrawable(context, DrawableResources.ic_star_rating_16dp)
            starIcon?.let {
                it.setTintColor(pointsColor)
            }

            // The star goes in the left slot, sized to its own intrinsic bounds.
            binding.pointsTextView.setCompoundDrawablesWithIntrinsicBounds(starIcon, null, null, null)
            binding.pointsTextView.visibility = View.VISIBLE
        } catch (e: Exception) {
            Timber.e(e, "Exception occurred while setting points and tint color")
            binding.pointsTextView.visibility = View.GONE
        }
    }

    private fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    private fun setupCallbacks(uuid: String, callbacks: ComponentCallbacks?) {
        callbacks?.let {
            // The uuid is captured here, so a click reports the model bound at this moment; with
            // null callbacks, no listener is set by this call.
            binding.rootContainer.singleClick { callbacks.onClick(uuid) }
        }
    }

    private fun setupView(data: DataModel) {
        data.apply {
            setTitle(title)
            setCoverUrl(coverUrl)
            setPoints(points, pointsTintColor)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For a 300 by 120 view, the path covers 0..300 by 0..120 with 15-unit corners; the radius
        // is passed as a raw float, so it is in canvas pixels and does not scale with density.
        val rectF = RectF(0F, 0F, w.toFloat(), h.toFloat())
        val newPath = Path()
        newPath.addRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW)

        path = newPath
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clip children to the rounded outline built in onSizeChanged
        path?.let {
            canvas.clipPath(it)
        }
        // The clip is applied before super draws the children, so they are cut to the rounded
        // outline.
        super.dispatchDraw(canvas)
    }

    fun setDataModel(dataModel: DataModel) {
        setupView(dataModel)
    }

    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        setupView(dataModel)
        // Runs after setupView, so the content is already filled when the click handler is
        // attached.
        setupCallbacks(dataModel.uuid, callbacks)
    }

    /**
     * Only uuid, parent and tooltip go to the base class. Title and cover default to empty
     * strings, and the points row shows only when both points and pointsTintColor are given.
     */
    data class DataModel(
        override val uuid: String = "",
        override var rank: Int?,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String = "",
        val coverUrl: String = "",
        val points: Int? = null,
        val pointsTintColor: String? = null,
    ) : ComponentDataModel(uuid, parent, tooltip)

    companion object {
        private const val CORNER_RADIUS = 15f
    }
}
