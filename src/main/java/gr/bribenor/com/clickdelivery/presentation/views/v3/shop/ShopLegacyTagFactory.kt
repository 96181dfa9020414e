/*
 * Builds one tag view from a TagInfo. It prefers an image tag when an image URL is set and
 * otherwise builds a text tag styled by the info's flags. Each created view gets a freshly
 * generated id, and the caller is responsible for adding it to a parent.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import mapper.toString

fun ShopLegacyView.TagInfo.generateTag(parent: ViewGroup): View? {
    // The elvis covers both a missing URL and an image inflation that returns null, so either case
    // falls back to a text tag.
    return imageUrl?.let { generateImageTag(parent, it) } ?: generateTextTag(parent, this)
}

private fun generateImageTag(parent: ViewGroup, imageUrl: String): ImageView? {
    return (LayoutInflater.from(parent.context).inflate(LayoutIds.image_view_tag, parent, false) as? ImageView)?.apply {
        id = View.generateViewId()
        loadRectImage(imageUrl)
    }
}

private fun generateTextTag(parent: ViewGroup, tagInfo: ShopLegacyView.TagInfo): TextView? {
    // Inflating with a null parent means layout params from the tag layout root are not applied
    // until the caller adds the view.
    return (View.inflate(parent.context, LayoutIds.text_view_tag, null) as? TextView)?.apply {
        id = View.generateViewId()

        // For example, a dotted tag with text "Sale" is shown as " • Sale", while a non-dotted one
        // shows "Sale" as is.
        val shopTagText = tagInfo.viewText?.toString(context.resources)
        // Dotted tags are shown with a leading bullet
        text = (if (!tagInfo.isDotted) shopTagText else null) ?: " \u2022 $shopTagText"

        // The flags are independent, so one tag can be both struck through and bold.
        if (tagInfo.isStrikethrough) addStrikeThrough()
        if (tagInfo.isBold) setTextAppearance(StyleResources.Text_Small_Secondary_Bold)
    }
}
