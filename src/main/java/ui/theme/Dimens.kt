/*
 * Holds fixed Compose dimensions as vals grouped in nested singleton objects by the screen part
 * they size, read directly, e.g. Dimens.SpacingDimens.medium. Nothing is computed. Several groups
 * repeat the same numbers under different names. Each is a separate constant, so changing one
 * leaves its twins as they are.
 */
package ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Compose dimensions shared by the app's screens, written from their callers (the file was missing
 * from the tree): spacings in dp on a 4 dp grid, text sizes in sp.
 */
object Dimens {
    val divider = 1.dp
    val elevation = 4.dp
    val elevationMedium = 8.dp
    val iconRippleRadius = 20.dp
    /**
     * A width cap in dp. 600 dp is the boundary between compact and medium width classes in
     * Material window sizing.
     */
    val maxWidth = 600.dp
    val minCompactHeight = 32.dp
    val minHeight = 48.dp
    /**
     * A 24 dp icon with 12 dp on each side gives 12 + 24 + 12 = 48 dp, the size of
     * minTouchableAreaSize below.
     */
    val minTouchableAreaPadding = 12.dp
    val minTouchableAreaSize = 48.dp
    val radiusLarge = 16.dp
    val radiusMedium = 8.dp

    /**
     * The plain keys step 4, 8, 16, 24, 32. The horizontal and vertical keys repeat those values,
     * and horizontalHuge adds 48. This lets an axis-specific spacing change apart from the general
     * one.
     */
    object SpacingDimens {
        val extraSmall = 4.dp
        val small = 8.dp
        val medium = 16.dp
        val large = 24.dp
        val extraLarge = 32.dp
        /**
         * At 2 dp, this spacing is the one value in the group below the 4 dp step.
         */
        val lineSpacing = 2.dp
        val horizontalExtraSmall = 4.dp
        val horizontalSmall = 8.dp
        val horizontalMedium = 16.dp
        val horizontalLarge = 24.dp
        val horizontalExtraLarge = 32.dp
        val horizontalHuge = 48.dp
        val verticalExtraSmall = 4.dp
        val verticalSmall = 8.dp
        val verticalMedium = 16.dp
        val verticalLarge = 24.dp
        val verticalExtraLarge = 32.dp
    }

    /**
     * Shared keys have the same values as SpacingDimens, but the key set differs. There is no
     * large or extraLarge, and the 48 dp step is verticalHuge instead of horizontalHuge.
     */
    object Spacing {
        val extraSmall = 4.dp
        val small = 8.dp
        val medium = 16.dp
        val horizontalLarge = 24.dp
        val horizontalMedium = 16.dp
        val horizontalExtraLarge = 32.dp
        val verticalExtraSmall = 4.dp
        val verticalSmall = 8.dp
        val verticalMedium = 16.dp
        val verticalLarge = 24.dp
        val verticalHuge = 48.dp
    }

    object Padding {
        val Medium = 16.dp
    }

    object PaddingDimens {
        val topPadding = 16.dp
        val bottomPadding = 16.dp
        /**
         * Equals the top-level elevation of 4 dp, but it is its own constant.
         */
        val elevation = 4.dp
        val iconSize = 24.dp
    }

    object SizeDimens {
        val extraSmall = 16.dp
        val extraLarge = 64.dp
    }

    /**
     * coverImageHeight and replacementItemHeaderImageSize equal the same-named values in
     * ReplacementDimens. They are separate constants.
     */
    object Sizes {
        val coverImageHeight = 160.dp
        val replacementItemHeaderImageSize = 56.dp
        val snackBarHeight = 56.dp
        val timeoutBannerHeight = 48.dp
        val topBarHeight = 56.dp
    }

    /**
     * extraLarge matches LargeIconDimens.iconSize, and extraSmall matches SmallIconDimens.size;
     * each is set on its own.
     */
    object IconSizes {
        val extraSmall = 16.dp
        val default = 24.dp
        val extraLarge = 48.dp
        val huge = 64.dp
    }

    object SmallIconDimens {
        val size = 16.dp
    }

    object LargeIconDimens {
        val iconSize = 48.dp
    }

    object ChevronDimens {
        val iconSize = 24.dp
    }

    object AvatarDimens {
        val size = 40.dp
        val internalPadding = 8.dp
    }

    object BannerDimens {
        val height = 48.dp
    }

    object ButtonDimens {
        val height = 48.dp
        val minWidth = 64.dp
    }

    object CancelDimens {
        val cancelButtonPadding = 8.dp
        val cancelButtonSize = 40.dp
        /**
         * The 160 dp lottie size recurs in CommentDimens, LottieDimens and RadioDimens.
         */
        val lottieSize = 160.dp
    }

    object CommentDimens {
        val commentsHeight = 120.dp
        val lottieSize = 160.dp
    }

    object CountryCodes {
        val codeWidthMin = 64.dp
        /**
         * The flag is 24 by 16 dp, a 3:2 ratio.
         */
        val flagHeight = 16.dp
        val flagWidth = 24.dp
    }

    object DropdownDimens {
        val arrow_size = 24.dp
        val height = 48.dp
    }

    object Input {
        val height = 56.dp
        val minWidth = 280.dp
    }

    object Loading {
        val width = 48.dp
    }

    object LogoDimens {
        val logoSize = 56.dp
        val minHeight = 88.dp
    }

    object LottieDimens {
        val lottieHeight = 160.dp
        val lottieWidth = 160.dp
    }

    object MarkerDimens {
        val arrowDownHeight = 8.dp
        val arrowDownWith = 16.dp
        val markerHeight = 48.dp
        val markerWidth = 48.dp
    }

    object ProgressDimens {
        val compactContainerSize = 32.dp
        /**
         * A 20 dp indicator inside the 32 dp compact container leaves 6 dp on each side.
         */
        val compactSize = 20.dp
        val compactStrokeWidth = 2.dp
        val height = 4.dp
        val width = 48.dp
    }

    object RadioDimens {
        val lottieHeight = 160.dp
        val lottieTopPadding = 24.dp
        val titleHorizontalPadding = 16.dp
    }

    object ReplacementDimens {
        val coverImageHeight = 160.dp
        val replacedItemBorderWidth = 1.dp
        val replacedItemImageSize = 48.dp
        val replacementItemButtonHeight = 40.dp
        val replacementItemHeaderImageSize = 56.dp
        val replacementItemImageSize = 64.dp
        val shimmerItemHeight = 88.dp
        val shimmerTextHeightMedium = 16.dp
        val shimmerTextHeightSmall = 12.dp
        /**
         * Shimmer placeholder widths step down 200, 120, 64 dp, and heights step 16 and 12 dp.
         */
        val shimmerTextWidthBig = 200.dp
        val shimmerTextWidthMedium = 120.dp
        val shimmerTextWidthSmall = 64.dp
        val topBarHeight = 56.dp
    }

    object ReviewDimens {
        val initialReviewHorizontalPadding = 24.dp
        val initialReviewLottiePadding = 16.dp
        val shopLogoImageSize = 56.dp
        val spacingBetween = 8.dp
        val toggleSize = 40.dp
    }

    object TextFieldDimens {
        val leadingIconSize = 24.dp
        val trailingIconSize = 24.dp
    }

    object Toolbar {
        /**
         * Toolbar, ToolbarDimens and TopBarDimens each hold their own 8 dp top padding.
         */
        val topPadding = 8.dp
    }

    object ToolbarDimens {
        val topPadding = 8.dp
        val bottomPadding = 8.dp
        val elevation = 4.dp
    }

    object TopBarDimens {
        val topPadding = 8.dp
    }

    /**
     * medium 16 sp exists only here and small 14 sp only in TextSizeDimens. large 18 sp is
     * repeated in four objects.
     */
    object TextSize {
        val extraSmall = 12.sp
        val medium = 16.sp
        val large = 18.sp
    }

    object TextSizeDimens {
        val extraSmall = 12.sp
        val small = 14.sp
        val large = 18.sp
    }

    object FontSizes {
        val large = 18.sp
    }

    object FontSizeDimens {
        val large = 18.sp
    }

    object LineHeightDimens {
        /**
         * A 20 sp line height, 4 sp above TextSize.medium.
         */
        val Medium = 20.sp
    }
}
