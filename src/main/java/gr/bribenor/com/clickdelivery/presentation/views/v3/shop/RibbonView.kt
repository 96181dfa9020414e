/*
 * Shows a ribbon whose look depends on the kind of background asset: a colour asset builds a
 * tinted, bordered container with an optional title and icon, and an image asset shows a single
 * loaded image. setDataModel is the entry point. It hides the whole view when there is no
 * background, cancels any earlier image load, then converts the background with toAssetView and
 * sends it to one of two setup paths. Each path first resets the views of the other path, so a
 * reused view shows nothing left over from its previous model. Any other asset kind hides the
 * view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.RibbonViewBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.ColorAssetViewFactory
import gr.bribenor.com.clickdelivery.presentation.views.asset.ImageAssetViewFactory
import gr.bribenor.com.clickdelivery.utils.extensions.getBackgroundColorSafely
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import com.bumptech.glide.Glide
import com.bribenor.domain.model.asset.DomainAsset
import timber.log.Timber

class RibbonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RibbonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The drawable is mutated before tinting so the colour change stays on this copy and does not
     * spread to other users of the same resource; if the resource is not a GradientDrawable it is
     * set as it is, with no tint.
     */
    private fun applyRibbonBackground(colorCode: String?) {
        binding.ribbonContainer.background =
            ResourcesCompat.getDrawable(
                resources,
                DrawableResources.background_ribbon_with_border,
                context.theme
            )?.mutate()?.apply {
                if (this is GradientDrawable) {
                    this.setColor(getBackgroundColorSafely(context, colorCode, AttrIds.colorMainBackground))
                }
            }
    }

    /**
     * A null icon hides the icon view, and a non-null one makes it visible and loads it as an
     * image.
     */
    private fun applyRibbonIcon(icon: String?) {
        if (icon != null) {
            binding.ribbonIcon.visibility = View.VISIBLE
            binding.ribbonIcon.loadRectImage(icon)
        } else {
            binding.ribbonIcon.visibility = View.GONE
        }
    }

    /**
     * The view is always made visible, even when url is null, and the null is passed on to
     * loadRectImage.
     */
    private fun applyRibbonImageView(url: String?) {
        binding.ribbonImageView.background = null
        binding.ribbonImageView.visibility = View.VISIBLE
        binding.ribbonImageView.loadRectImage(url)
    }

    private fun applyRibbonTextView(title: String?) {
        if (title != null) {
            binding.ribbonTextView.visibility = View.VISIBLE
            binding.ribbonTextView.text = title
        } else {
            binding.ribbonTextView.visibility = View.GONE
        }
    }

    /**
     * Used before showing an image asset; it clears the colour path's icon drawable and container
     * background and hides the icon and title.
     */
    private fun resetCustomRibbonViews() {
        binding.ribbonIcon.setImageDrawable(null)
        binding.ribbonContainer.background = null
        binding.ribbonIcon.visibility = View.GONE
        binding.ribbonTextView.visibility = View.GONE
    }

    /**
     * Cancels any Glide request still running on the image view so a late result from a previous
     * model cannot appear; a failure is only logged.
     */
    private fun resetImageLoading() {
        try {
            Glide.with(context).clear(binding.ribbonImageView)
        } catch (e: Exception) {
            Timber.e("ShopCardView >> Failed to clear previous ribbon background load")
        }
    }

    private fun resetLegacyRibbonViews() {
        binding.ribbonImageView.background = null
        binding.ribbonImageView.visibility = View.GONE
    }

    /**
     * The colour comes from the asset's own data model, while the title and icon come from the
     * ribbon model.
     */
    private fun setupCustomRibbonView(
        dataModel: DataModel,
        asset: ColorAssetViewFactory,
    ) {
        resetLegacyRibbonViews()
        applyRibbonBackground(asset.dataModel.colorCode)
        applyRibbonTextView(dataModel.title)
        applyRibbonIcon(dataModel.icon)
    }

    private fun setupLegacyRibbonView(asset: ImageAssetViewFactory) {
        resetCustomRibbonViews()
        applyRibbonImageView(asset.dataModel.url)
    }

    /**
     * The model is never stored, so every call rebuilds the ribbon fully from the given data.
     */
    fun setDataModel(dataModel: DataModel) {
        if (dataModel.background == null) {
            binding.root.visibility = View.GONE
            return
        }

        resetImageLoading()
        binding.root.visibility = View.VISIBLE

        // Colour assets build the ribbon from views, image assets show a single image
        when (val asset = dataModel.background.toAssetView()) {
            is ColorAssetViewFactory -> setupCustomRibbonView(dataModel, asset)
            is ImageAssetViewFactory -> setupLegacyRibbonView(asset)
            else -> binding.root.visibility = View.GONE
        }
    }

    data class DataModel(
        val title: String? = null,
        val icon: String? = null,
        val background: DomainAsset? = null,
        val badges: List<ViewBadge>? = null,
    )
}
