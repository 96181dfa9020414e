/*
 * Computes pixel sizes for images as two-element arrays holding width then height. Most sizes come
 * straight from dimension resources. The flex banner and shop cover widths are instead derived
 * from the full display width returned by getScreenSize, less resource spacings.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens

/**
 * getRealSize reports the whole display without subtracting system bars, so x is the full screen
 * width in pixels, not the app window's width.
 */
fun Context.getScreenSize(): Point {
	val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
	val display = wm.defaultDisplay
	val size = Point()
	display.getRealSize(size)
	return size
}

fun Context.getBannerImageSize(): Array<Int> {
    val banner_width = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_card_width)
    val banner_height = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_card_height)
    return arrayOf(banner_width, banner_height)
}

fun Context.getBoxedBannerImageSize(): Array<Int> {
    val banner_width = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_card_width_boxed)
    val banner_height = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_card_height_boxed)
    return arrayOf(banner_width, banner_height)
}

fun Context.getExpandedBannerImageSize(): Array<Int> {
    val banner_width = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_expanded_card_width)
    val banner_height = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_expanded_card_height)
    return arrayOf(banner_width, banner_height)
}

/**
 * A card count of zero or less falls back to a fixed resource width, which also keeps the division
 * below from dividing by zero.
 */
fun Context.getFlexBannerImageSize(numberOfCardsVisible: Int): Array<Int> {
    val banner_width: Int
    if (numberOfCardsVisible <= 0) {
        banner_width = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_card_width_flex)
    } else {
        // The screen width, minus one small spacing per card and a medium spacing on each side, is
        // split evenly with integer division. For example, a 1080 px screen, 3 cards, 8 px small
        // and 16 px medium spacing give (1080 - 24 - 32) / 3 = 341.
        banner_width = (getScreenSize().x  -
                       (resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing) * numberOfCardsVisible) -
                        (resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_horizontal_spacing) * 2)) / numberOfCardsVisible
    }

    // Only the width adapts to the card count; the height is always the fixed flex resource.
    val banner_height = resources.getDimensionPixelSize(ClickDeliveryDimens.campaign_banners_card_height_flex)
    return arrayOf(banner_width, banner_height)
}

/**
 * Square size, using the same resource for both dimensions.
 */
fun Context.getShopAvatarImageSize(): Array<Int> {
    val avatar_width = resources.getDimensionPixelSize(ClickDeliveryDimens.restaurant_logo)
    val avatar_height = resources.getDimensionPixelSize(ClickDeliveryDimens.restaurant_logo)
    return arrayOf(avatar_width, avatar_height)
}

fun Context.getShopCoverImageSize(): Array<Int> {
    // Full screen width minus the generic spacing on the left and right.
    val cover_width = getScreenSize().x  - (resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing) * 2)
    val cover_height = resources.getDimensionPixelSize(ClickDeliveryDimens.shop_cover_image_height)
    return arrayOf(cover_width, cover_height)
}

/**
 * Square size, using the same resource for both dimensions.
 */
fun Context.getSuperMarketLogoImageSize(): Array<Int> {
    val cover_width = resources.getDimensionPixelSize(ClickDeliveryDimens.supermarket_card_logo_size)
    val cover_height = resources.getDimensionPixelSize(ClickDeliveryDimens.supermarket_card_logo_size)
    return arrayOf(cover_width, cover_height)
}
