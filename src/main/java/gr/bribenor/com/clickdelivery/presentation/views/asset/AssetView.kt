/*
 * Container that shows one asset child chosen by an AssetViewSpec. XML attributes for scale type,
 * background and loading priority are read once into Params, which are passed to each newly
 * inflated child. setupView paints a color asset directly on the container, reuses the current
 * child when its class matches the spec and otherwise replaces it. startVideo and stopVideo
 * forward to a video child.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.utils.extensions.setBackgroundColorSafely
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import image.options.ImageOptions
import app.theme3.ThemeHelper

class AssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Built only in init; the defaults apply when attrs is null or an attribute is absent.
     */
    private var params = AssetViewSpec.Params()

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                ViewStyleableIds.AssetView
            ).run {
                try {
                    setupScaleType(this)
                    setupBackgroundDrawable(this)
                    setupImageLoadingPriority(this)
                } finally {
                    // The TypedArray is recycled even if a read throws.
                    recycle()
                }
            }
        }
    }

    private fun setupBackgroundDrawable(typedArray: TypedArray) {
        val drawable =
            typedArray.getDrawable(ViewStyleableIds.AssetView_android_background)
        drawable?.let { _drawable ->
            params = params.copy(background = _drawable)
        }
    }

    /**
     * Maps the stored int to an enum by ordinal. An index with no matching entry leaves params
     * unchanged.
     */
    private fun setupImageLoadingPriority(typedArray: TypedArray) {
        val index =
            typedArray.getInt(
                ViewStyleableIds.AssetView_imageLoadingPriority,
                ImageOptions.ImagePriority.NORMAL.ordinal
            )
        ImageOptions.ImagePriority.entries.firstOrNull { priority ->
            priority.ordinal == index
        }?.let { priority ->
            params = params.copy(priority = priority)
        }
    }


    /**
     * With no attribute set, getInt returns CENTER_CROP's ordinal, so CENTER_CROP is picked.
     */
    private fun setupScaleType(typedArray: TypedArray) {
        val index =
            typedArray.getInt(
                ViewStyleableIds.AssetView_android_scaleType,
                ImageView.ScaleType.CENTER_CROP.ordinal
            )
        ImageView.ScaleType.entries.firstOrNull { type ->
            type.ordinal == index
        }?.let { type ->
            params = params.copy(scaleType = type)
        }
    }

    fun setupView(
        asset: AssetViewSpec,
        callbacks: VideoCallbacks? = null,
    ) {
        // Color assets have no child view: existing content is cleaned up and the color code is
        // applied together with colorMainBackground.
        if (asset is ColorAssetViewFactory) {
            clearContent()
            setBackgroundColorSafely(asset.dataModel.colorCode, AttrIds.colorMainBackground)
        } else {
            // Other assets reset the tint to the theme's transparent color before showing a child.
            backgroundTintList =
                ColorStateList.valueOf(
                    with(ThemeHelper) { context.getThemeColor(AttrIds.colorTransparent) }
                )
            getChildAt(0)
                ?.let {
                    // Requires an exact class match, not a subclass; a matching child is updated
                    // in place and the method returns without inflating.
                    if (it.javaClass == asset.viewType) {
                        it
                    } else {
                        null
                    }
                }?.let {
                    asset.updateView(it)
                    return
                }

            // A mismatched or missing child is replaced by a fresh view built with the XML Params.
            removeAllViews()

            addView(
                asset.inflateView(
                    context,
                    params,
                    callbacks
                )
            )
        }
    }

    fun clearContent() {
        // Only the first child is cleaned, consistent with setupView, which leaves at most one
        // child.
        if (childCount == 0) return
        val child = getChildAt(0)
        (child as? AssetCleanable)?.cleanup()
        removeAllViews()
    }

    fun startVideo() {
        (getChildAt(0) as? AssetVideoView)?.start()
    }

    fun stopVideo() {
        (getChildAt(0) as? AssetVideoView)?.stop()
    }
}
