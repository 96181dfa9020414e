/*
 * Shows an image asset in a rounded image view. setParams applies the scale type, corner radii
 * taken from a GradientDrawable background and a loading priority. setDataModel then loads the URL
 * with its blur hash at that priority, so params must be set first for the priority to take
 * effect. cleanup drops the current drawable.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.presentation.views.RoundedImageViewV2
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import image.glide.toGlidePriority
import image.options.ImageOptions

class AssetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundedImageViewV2(
    context, attrs
), AssetCleanable {

    /**
     * Read only when setDataModel runs, so a later setParams does not affect an image already
     * requested.
     */
    private var imageLoadingPriority = ImageOptions.ImagePriority.NORMAL

    private fun getCorners(background: GradientDrawable): FloatArray? = try {
        floatArrayOf(
            background.cornerRadius, background.cornerRadius, background.cornerRadius,
            background.cornerRadius, background.cornerRadius, background.cornerRadius,
            background.cornerRadius, background.cornerRadius
        )
    } catch (exception: Exception) {
        null
    }

    private fun getRadii(background: GradientDrawable): FloatArray? = try {
        background.cornerRadii
    } catch (exception: Exception) {
        null
    }

    /**
     * Per-corner radii take precedence. A background that is not a GradientDrawable changes
     * nothing. If getRadii yields null or throws, the single cornerRadius is repeated eight times,
     * one x and one y value for each of the four corners; for example, 12f gives eight 12f
     * entries.
     */
    private fun setupBackground(drawable: Drawable?) {
        val background = drawable as? GradientDrawable
        background?.let { _drawable ->
            getRadii(_drawable)?.let {
                setRadii(it)
            } ?: run {
                getCorners(_drawable)?.let {
                    setRadii(it)
                }
            }
        }
    }

    override fun cleanup() {
        setImageDrawable(null)
    }

    fun setDataModel(dataModel: DomainAsset.Image) {
        loadRectImage(
            dataModel.url,
            blurHash = dataModel.blurHash,
            priority = imageLoadingPriority.toGlidePriority()
        )
    }

    fun setParams(params: AssetViewSpec.Params) {
        scaleType = params.scaleType
        setupBackground(params.background)
        imageLoadingPriority = params.priority
    }
}
