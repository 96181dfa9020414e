/*
 * Holds a flat table of named integer identifiers, one public static int field per name, with no
 * methods that read, search or convert them. Callers read a field by name and pass the number on,
 * and nothing here maps a number back to its name. The fields are listed in strictly ascending
 * order of value, from 2130968621 up to 2130970293, so every value in the class is distinct. The
 * private constructor means the class is used only through its static fields.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Declared final so no subclass can add fields, and with the private constructor below it carries
 * no instance state; every field is shared through the class itself by all code that reads it.
 */
public final class AttrIds {

    /**
     * Each field is static but not final, so none is a compile-time constant: other classes read
     * the current value at run time instead of copying the literal into their own code, and none
     * of these fields can be a case label in a switch statement. Any code may also assign a new
     * value, and every later reader then sees that value.
     */
    public static int addToCartButtonBackgroundColor = 2130968621;
    public static int addToCartButtonTextColor       = 2130968622;
    public static int addToCartButtonTextValue       = 2130968623;
    public static int addonTextStyle                 = 2130968624;
    public static int addressComment                 = 2130968625;
    public static int addressName                    = 2130968626;
    public static int address_has_bottom_spacing     = 2130968627;
    /**
     * Values step by one through the addToCart and address fields, up to 2130968627, and then jump
     * to 2130968635 here; gaps like this recur all through the class, so neighbouring fields do
     * not always hold neighbouring values and no field can be found by adding an offset to
     * another.
     */
    public static int alignment                      = 2130968635;
    public static int allergensBackgroundColor       = 2130968636;
    public static int alwaysChecked                  = 2130968644;
    public static int badgeAddressIsServedBgColor    = 2130968683;
    public static int badgeBackgroundColor           = 2130968684;
    public static int badgeIcon                      = 2130968686;
    public static int badgeTextValue                 = 2130968690;
    public static int badgeTxtColor                  = 2130968691;
    public static int badgeType                      = 2130968692;
    public static int bg_circle_color                = 2130968713;
    public static int bottomLeftRadius               = 2130968722;
    public static int bottomRightRadius              = 2130968724;
    public static int btnTextValue                   = 2130968742;
    public static int callBtnText                    = 2130968765;
    public static int cartDividerVisible             = 2130968791;
    public static int cartInfoTitle                  = 2130968792;
    public static int cartTitleVisible               = 2130968793;
    public static int chatBtnText                    = 2130968796;
    public static int collapsedMaxCharacters         = 2130968859;
    public static int collapsedMaxLines              = 2130968860;
    /**
     * The six colorAlways fields hold the consecutive values 2130968872 through 2130968877, but
     * the next field, colorBackgroundGreen, skips to 2130968879, so a run of values does not line
     * up exactly with a name prefix.
     */
    public static int colorAlwaysBlack               = 2130968872;
    public static int colorAlwaysGreyDark            = 2130968873;
    public static int colorAlwaysGreyDarkTransparent = 2130968874;
    public static int colorAlwaysGreyDarker          = 2130968875;
    public static int colorAlwaysGreyLight           = 2130968876;
    public static int colorAlwaysWhite               = 2130968877;
    public static int colorBackgroundGreen           = 2130968879;
    public static int colorBackgroundGrey            = 2130968880;
    public static int colorBackgroundGreyLight       = 2130968881;
    public static int colorBackgroundRed             = 2130968882;
    public static int colorBlackBackground           = 2130968883;
    public static int colorBlurBlack                 = 2130968884;
    public static int colorBlurGrey                  = 2130968885;
    public static int colorBoardersGreyLight         = 2130968886;
    public static int colorBoardersGreyLighter       = 2130968887;
    public static int colorBoardersRed               = 2130968888;
    public static int colorBottomSheetBackground     = 2130968889;
    public static int colorCTA                       = 2130968891;
    public static int colorCTASecondary              = 2130968892;
    public static int colorControlHighlight          = 2130968895;
    public static int colorControlHighlightDark      = 2130968896;
    public static int colorDividerDark               = 2130968898;
    public static int colorDividerPrimary            = 2130968899;
    public static int colorDividerSecondary          = 2130968900;
    public static int colorFacebookBlue              = 2130968903;
    public static int colorIconPrimary               = 2130968904;
    public static int colorIconPrimaryReversed       = 2130968905;
    public static int colorIconSecondary             = 2130968906;
    public static int colorMainBackground            = 2130968907;
    public static int colorMainBackgroundReversed    = 2130968908;
    /**
     * These four colorJalnetec fields come after colorMainBackgroundReversed instead of where name
     * order would put them, because the list is ordered by value: 2130968926 follows 2130968908
     * and comes before colorSecondaryBackground at 2130968938. A new field keeps the ascending
     * order only if it is placed by its value.
     */
    public static int colorJalnetecBackgroundPrimary   = 2130968926;
    public static int colorJalnetecBackgroundSecondary = 2130968927;
    public static int colorJalnetecOnBackgroundPrimary = 2130968928;
    public static int colorJalnetecOnBackgroundSecondary = 2130968929;
    public static int colorSecondaryBackground       = 2130968938;
    public static int colorSelectionNotSelected      = 2130968941;
    public static int colorTabBackground             = 2130968953;
    public static int colorTabText                   = 2130968954;
    public static int colorTextDisabled              = 2130968957;
    public static int colorTextGreen                 = 2130968958;
    public static int colorTextPrimary               = 2130968959;
    public static int colorTextPrimaryReversed       = 2130968960;
    public static int colorTextRed                   = 2130968961;
    public static int colorTextSecondary             = 2130968962;
    public static int colorTransparent               = 2130968963;
    public static int commentHint                    = 2130968978;
    public static int commentMaxLines                = 2130968979;
    public static int containerHeight                = 2130968989;
    /**
     * couponCode jumps from containerHeight at 2130968989 to 2130969028, one of the wider gaps in
     * the list; no field in this class holds a value between the two.
     */
    public static int couponCode                     = 2130969028;
    public static int cuisineBackground              = 2130969030;
    public static int customContentDescription       = 2130969036;
    public static int customTextInputError           = 2130969044;
    public static int customTextInputHint            = 2130969045;
    public static int customTextInputMaxLength       = 2130969046;
    public static int customTextInputType            = 2130969047;
    public static int disableResize                  = 2130969077;
    public static int duration                       = 2130969110;
    public static int editTextErrorBg                = 2130969114;
    public static int emptyStateBackground           = 2130969122;
    public static int emptyStateDescription          = 2130969123;
    public static int emptyStateDescriptionMargin    = 2130969124;
    public static int emptyStateImageAnimation       = 2130969125;
    public static int emptyStateImageScale           = 2130969126;
    public static int emptyStateImageSpaceTop        = 2130969127;
    public static int emptyStatePadding              = 2130969128;
    public static int emptyStateTitle                = 2130969129;
    /**
     * enableResize and disableResize are separate fields with unrelated values, 2130969132 and
     * 2130969077, and nothing in this class ties one to the other or makes them exclusive.
     */
    public static int enableResize                   = 2130969132;
    public static int endButtonIcon                  = 2130969134;
    public static int endButtonIconTintColor         = 2130969135;
    public static int expandedMaxLines               = 2130969165;
    public static int filterViewHasBackground        = 2130969196;
    public static int hasBorder                      = 2130969263;
    public static int hasBottomDivider               = 2130969264;
    public static int hasDivider                     = 2130969265;
    public static int imageLeftBackground            = 2130969306;
    public static int imageLoadingPriority           = 2130969307;
    public static int imageRightBackground           = 2130969310;
    public static int imageSource                    = 2130969312;
    public static int includeOffsetX                 = 2130969318;
    public static int includeOffsetY                 = 2130969319;
    /**
     * innerStrokeColor at 2130969329 and outerStrokeColor at 2130969725 are independent fields far
     * apart in value, so changing one has no effect on the other.
     */
    public static int innerStrokeColor               = 2130969329;
    public static int isDividerVisible               = 2130969331;
    public static int isExpandable                   = 2130969332;
    public static int isMoreClickable                = 2130969337;
    public static int isSwipeAble                    = 2130969339;
    public static int isTitleVisible                 = 2130969340;
    public static int itemDivider                    = 2130969343;
    public static int itemIcon                       = 2130969347;
    public static int itemInfoPanelHeaderText        = 2130969351;
    public static int itemInfoPanelHeaderVisibility  = 2130969352;
    public static int itemInfoPanelText              = 2130969353;
    public static int itemPrice                      = 2130969359;
    public static int itemSubtitle                   = 2130969371;
    public static int itemSubtitleComment            = 2130969372;
    public static int itemSubtitleIcon               = 2130969373;
    public static int itemSwipe                      = 2130969374;
    public static int itemTitle                      = 2130969379;
    public static int layout                         = 2130969398;
    public static int logoColor                      = 2130969507;
    public static int mainButtonAlwaysClickable      = 2130969534;
    public static int mainButtonBackgroundColor      = 2130969535;
    public static int mainButtonContainerColor       = 2130969536;
    public static int mainButtonDrawable             = 2130969537;
    public static int mainButtonEnabled              = 2130969538;
    public static int mainButtonProgressColor        = 2130969539;
    /**
     * The nine mainButton fields take the unbroken run 2130969534 through 2130969542, so any new
     * value placed inside that range would collide with one of them.
     */
    public static int mainButtonStyleType            = 2130969540;
    public static int mainButtonText                 = 2130969541;
    public static int mainButtonTextColor            = 2130969542;
    public static int maxDragDistance                = 2130969614;
    public static int maxPreload                     = 2130969619;
    public static int menuItemTierRequiredBadgeBg    = 2130969626;
    public static int menuItemTierRequiredBadgeText  = 2130969627;
    public static int menuItemTier_noChoicesTextColor = 2130969628;
    public static int moreText                       = 2130969643;
    public static int noCommentTitle                 = 2130969702;
    public static int notification_buttonSrc         = 2130969703;
    public static int notification_imageSrc          = 2130969704;
    public static int notification_message           = 2130969705;
    public static int notification_title             = 2130969706;
    public static int notification_type              = 2130969707;
    public static int offersComponentBackground      = 2130969711;
    /**
     * The four orderTrackingProgressBar fields run from 2130969720 to 2130969723, and
     * outerStrokeColor after them skips 2130969724.
     */
    public static int orderTrackingProgressBarBackground = 2130969720;
    public static int orderTrackingProgressBarBottomLayer = 2130969721;
    public static int orderTrackingProgressBarMidLayer = 2130969722;
    public static int orderTrackingProgressBarTopLayer = 2130969723;
    public static int outerStrokeColor               = 2130969725;
    public static int paymentBadgeBackgroundColor    = 2130969746;
    public static int paymentMethod                  = 2130969747;
    public static int placeholder                    = 2130969755;
    public static int primaryButtonText              = 2130969791;
    public static int productQuantityAlwaysBlackColors = 2130969792;
    public static int productQuantityArrowMargin     = 2130969793;
    public static int productQuantityArrowSize       = 2130969794;
    public static int productQuantityBackground      = 2130969795;
    public static int productQuantityForeground      = 2130969796;
    /**
     * The ten productQuantity fields fill 2130969792 through 2130969801, and the progress fields
     * continue from 2130969802; progressBarElevation at 2130969803 and progressBars at 2130969806
     * leave two values unused between them.
     */
    public static int productQuantityReverseColors   = 2130969797;
    public static int productQuantitySize            = 2130969798;
    public static int productQuantityTextHeight      = 2130969799;
    public static int productQuantityTextSize        = 2130969800;
    public static int productQuantityWidthLarge      = 2130969801;
    public static int progressBackgroundColor        = 2130969802;
    public static int progressBarElevation           = 2130969803;
    public static int progressBars                   = 2130969806;
    public static int progressColor                  = 2130969807;
    public static int progressCount                  = 2130969808;
    public static int quantityItemViewShowDivider    = 2130969809;
    public static int quantityTextColor              = 2130969810;
    public static int quantityTextValue              = 2130969811;
    public static int rateInfoArrowEnable            = 2130969821;
    public static int rateInfoDescription            = 2130969822;
    public static int rateInfoTitle                  = 2130969823;
    public static int rating_average                 = 2130969827;
    public static int rating_number                  = 2130969828;
    public static int riv_border_color               = 2130969845;
    public static int riv_border_width               = 2130969846;
    /**
     * The twelve riv_ fields hold consecutive values from 2130969845 to 2130969856, one per name
     * with no gaps, ordered the same way as their names.
     */
    public static int riv_corner_radius              = 2130969847;
    public static int riv_corner_radius_bottom_left  = 2130969848;
    public static int riv_corner_radius_bottom_right = 2130969849;
    public static int riv_corner_radius_top_left     = 2130969850;
    public static int riv_corner_radius_top_right    = 2130969851;
    public static int riv_mutate_background          = 2130969852;
    public static int riv_oval                       = 2130969853;
    public static int riv_tile_mode                  = 2130969854;
    public static int riv_tile_mode_x                = 2130969855;
    public static int riv_tile_mode_y                = 2130969856;
    /**
     * setText is an int field like the others, not a method; writing to it, as in AttrIds.setText
     * = 0, changes the value for every reader.
     */
    public static int setText                        = 2130969886;
    public static int shadowCenterColor              = 2130969888;
    public static int shadowStartColor               = 2130969889;
    public static int shimmerBase                    = 2130969901;
    public static int shimmerHighlight               = 2130969902;
    public static int shouldReplaceComma             = 2130969926;
    public static int showCart                       = 2130969929;
    public static int showEndButton                  = 2130969935;
    public static int showRestaurantClosed           = 2130969938;
    public static int showRestaurantNotServed        = 2130969939;
    public static int showSelectAddress              = 2130969941;
    public static int showTargetInfo                 = 2130969942;
    public static int shownInMenuItemFragment        = 2130969955;
    public static int snackBackgroundColor           = 2130969970;
    public static int snackText                      = 2130969971;
    public static int snackTextColor                 = 2130969972;
    public static int snackType                      = 2130969973;
    public static int snackTypeSuccessBgColor        = 2130969974;
    /**
     * The six snack fields occupy 2130969970 through 2130969975; snackbarDefaultBackgroundColor
     * below sits at 2130969977, one value past the end of that run, so it does not belong to the
     * consecutive block.
     */
    public static int snackVisibilityDurationMillis  = 2130969975;
    public static int snackbarDefaultBackgroundColor = 2130969977;
    public static int spaceBetween                   = 2130969980;
    public static int spacingHorizontal              = 2130969981;
    public static int spacingVertical                = 2130969982;
    public static int splashColor                    = 2130969987;
    /**
     * subTitle and subtitle are two separate fields because Java names are case-sensitive, holding
     * 2130970025 and 2130970031; using the wrong spelling still compiles and silently yields the
     * other value.
     */
    public static int subTitle                       = 2130970025;
    public static int subtitle                       = 2130970031;
    public static int swipeMinusBackground           = 2130970045;
    public static int swipeMinusIcon                 = 2130970046;
    public static int tagType                        = 2130970085;
    public static int textColorJalnetecSecondaryTier   = 2130970135;
    public static int throttle                       = 2130970159;
    public static int throttleFactor                 = 2130970160;
    public static int title                          = 2130970185;
    public static int tooltipBackgroundColor         = 2130970206;
    public static int tooltipContentColor            = 2130970207;
    public static int tooltipV2DescriptionColor      = 2130970212;
    public static int topLeftRadius                  = 2130970215;
    public static int topRightRadius                 = 2130970216;
    public static int unformattedStyle               = 2130970251;
    public static int warningStatus                  = 2130970274;
    /**
     * withCommentTitle holds the largest value, 2130970293, so a field added with a higher value
     * belongs after it to keep the list ascending.
     */
    public static int withCommentTitle               = 2130970293;

    /**
     * The empty private constructor lets only code inside AttrIds create an instance, and none
     * does, so the fields are reached only statically.
     */
    private AttrIds() {
    }
}
