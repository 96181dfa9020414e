/*
 * Holds int arrays of attribute resource ids for code elsewhere to pass to obtainStyledAttributes;
 * all of them are built in the class's static initializer. The position of an id in its array is
 * the index at which a caller reads that attribute from the returned TypedArray, so the order
 * inside each array is part of its contract with the code that reads it. Many ids recur across
 * arrays at different positions, so an index taken from one array does not carry over to another.
 * Beside the arrays sit three int fields: the same initializer sets two of them to 1 and 2 and
 * leaves the third at zero.
 */
package app.theme;

// Attribute resource ids grouped for obtainStyledAttributes lookups.
public abstract class StyleableIds {
    /**
     * The static initializer below does not assign this field, so it reads as the int default of
     * zero until other code writes to it.
     */
    public static int pendingCount;
    /**
     * Not final, so it is not a compile-time constant. Each read returns the value 1 stored by the
     * static initializer, and the first read from outside initializes the class before returning.
     */
    public static int flagOne;
    /**
     * Set to 2 by the static initializer. It is public and not final, so any code can overwrite it
     * after that.
     */
    public static int flagTwo;
    /**
     * Like each array field here, this is null only until class initialization. The first outside
     * read of any of these static fields triggers that initialization, so callers see the filled
     * array. The array is shared by reference, so writing one of its elements changes what every
     * later lookup with it reads.
     */
    public static int[] attrsMainLayout;
    public static int[] attrsWindowInset;
    public static int[] attrsWindowFlags;
    public static int[] attrsEmpty;
    public static int[] attrsButtonTint;
    public static int[] attrsCheckable;
    public static int[] attrsSearchView;
    public static int[] attrsTextAppearance;
    public static int[] attrsSwitchPadding;
    public static int[] attrsSwitchThumb;
    public static int[] attrsSpinnerMode;
    public static int[] attrsTabIndicator;
    public static int[] attrsToolbarStyle;
    public static int[] attrsProgressBar;
    public static int[] attrsSeekBar;
    public static int[] attrsAdapterView;
    public static int[] attrsCompoundButton;
    public static int[] attrsViewGroupLayout;
    public static int[] attrsRatingBar;
    public static int[] attrsRadioGroup;
    public static int[] attrsMenuItem;
    public static int[] attrsMenuView;
    public static int[] attrsActionBar;
    public static int[] attrsAccessibility;
    public static int[] attrsAlertDialog;
    public static int[] attrsCardView;
    public static int[] attrsCollapsingToolbar;
    public static int[] attrsDrawerLayout;
    public static int[] attrsFloatingButton;
    public static int[] attrsNavigationView;
    public static int[] attrsTabLayout;
    public static int[] attrsSnackbar;
    public static int[] attrsChipGroup;
    public static int[] attrsPopupWindow;
    public static int[] attrsColorStates;
    public static int[] attrsFontFamily;
    public static int[] attrsGradientPair;
    public static int[] attrsDialogPreference;
    public static int[] attrsBadgeText;
    public static int[] attrsPreferenceItem;
    public static int[] attrsSlidingPane;
    public static int[] attrsStateList;
    public static int[] attrsCalendarView;
    public static int[] attrsRowPair;
    public static int[] attrsNumberPicker;
    public static int[] attrsScrollBar;
    public static int[] attrsSplitTrack;
    public static int[] attrsKeyboardKeys;
    public static int[] attrsClockFace;
    public static int[] attrsLinearProgress;
    public static int[] attrsHeaderRow;
    public static int[] attrsFooterRow;
    public static int[] attrsMainLayoutAlt;
    public static int[] attrsWindowInsetAlt;
    public static int[] attrsTooltipText;
    public static int[] attrsRippleColor;
    public static int[] attrsPanelLayout;
    public static int[] attrsSpinnerDropdown;
    public static int[] attrsListDivider;
    public static int[] attrsTextInput;
    public static int[] attrsTextEditor;
    public static int[] attrsPickerColumns;
    public static int[] attrsHintLabel;
    public static int[] attrsDateRange;
    public static int[] attrsOutlineBox;
    public static int[] attrsSwitchCompat;
    public static int[] attrsLinkText;
    public static int[] attrsIconOnly;
    public static int[] attrsRootPanel;
    public static int[] attrsTitleOnly;
    public static int[] attrsFilterBar;
    public static int[] attrsDrawerItems;
    public static int[] attrsRoundedCorners;
    public static int[] attrsSearchBox;
    public static int[] attrsChipBar;
    public static int[] attrsBottomSheet;
    public static int[] attrsSwipeRefresh;
    public static int[] attrsExpandable;
    public static int[] attrsVideoView;
    public static int[] attrsScaleType;
    public static int[] attrsCropView;
    public static int[] attrsSearchHint;
    public static int[] attrsOverlayIcon;
    public static int[] attrsPlaceholder;
    public static int[] attrsMaskColor;
    public static int[] attrsIconSet;
    public static int[] attrsLayoutParams;
    public static int[] attrsMenuTitle;
    public static int[] attrsSimpleLabel;
    public static int[] attrsProgressState;
    public static int[] attrsSurfaceColors;
    public static int[] attrsNavigationRail;
    public static int[] attrsScrollSettings;
    public static int[] attrsMotionPair;
    public static int[] attrsInputLayout;
    public static int[] attrsCoordinatorLayout;
    public static int[] attrsAppCompatHint;
    public static int[] attrsSwitchColors;
    public static int[] attrsLegacyDivider;
    public static int[] attrsMenuGroup;
    public static int[] attrsTabBarItems;
    public static int[] attrsFragmentHost;
    public static int[] attrsPreviewTile;
    public static int[] attrsSpinnerDropdownAlt;
    public static int[] attrsListPopup;
    public static int[] attrsBaseView;
    public static int[] attrsPickerColumnsAlt;
    public static int[] attrsDateRangeAlt;
    public static int[] attrsPagerIndicator;
    public static int[] attrsSwitchCompatAlt;
    public static int[] attrsAnimatedVector;
    public static int[] attrsLinkTextAlt;
    public static int[] attrsIconOnlyAlt;
    public static int[] attrsRootPanelAlt;
    public static int[] attrsTitleOnlyAlt;
    public static int[] attrsFilterBarAlt;
    public static int[] attrsDrawerItemsAlt;
    public static int[] attrsRoundedCornersAlt;
    public static int[] attrsCircleImage;
    public static int[] attrsGridEntries;
    public static int[] attrsStatusBar;
    public static int[] attrsWebContent;
    public static int[] attrsCustomView;
    public static int[] attrsSplitButton;
    public static int[] attrsNavHeader;
    public static int[] attrsSearchHintAlt;
    public static int[] attrsCarouselItem;
    public static int[] attrsCheckMark;
    public static int[] attrsAnimatedVectorAlt;
    public static int[] attrsElevationPair;
    public static int[] attrsImageButton;
    public static int[] attrsCornerRadius;
    public static int[] attrsBorderWidth;

    static {
        // Runs once, when the class is first initialized, and assigns flagOne, flagTwo and each
        // array field but leaves pendingCount alone. Each assignment stands on its own, so the
        // order of the assignments does not matter. Reordering the ids inside any one array,
        // however, moves the indices that its readers rely on.
        StyleableIds.flagOne = 1;
        StyleableIds.flagTwo = 2;
        // Holds 29 ids, so the TypedArray built from this array has indices 0 to 28. For example,
        // 2130968672 is read at 0, 2130969117 at 12 and 2130970199 at 28.
        StyleableIds.attrsMainLayout = new int[] {
                2130968672, 2130968679, 2130968680, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969040,
                2130969078, 2130969079, 2130969117, 2130969267, 2130969275, 2130969283, 2130969284, 2130969291, 2130969321, 2130969356,
                2130969505, 2130969695, 2130969772, 2130969804, 2130969805, 2130970031, 2130970035, 2130970185, 2130970199
        };
        // With one id, the only index a reader can use is 0. The same id 16842931 also opens
        // attrsPreferenceItem, attrsDateRange and attrsScrollSettings, so it is index 0 in each of
        // those too.
        StyleableIds.attrsWindowInset = new int[] {
                16842931
        };
        // Index 0 here holds 16843071, which is also index 0 of attrsAlertDialog but index 3 of
        // attrsCustomView. An index learned from one array therefore cannot be reused with
        // another.
        StyleableIds.attrsWindowFlags = new int[] {
                16843071
        };
        // A zero-length array rather than null. A lookup with it gives a result of length 0 with
        // no index to read. It is its own array object and is not shared with any other field.
        StyleableIds.attrsEmpty = new int[0];
        // Agrees with attrsMainLayout at indices 0 and 1 (2130968672 and 2130968679) and then
        // diverges. Index 2 is 2130968856 here but 2130968680 there, and 2130970199 is index 5
        // here but 28 there.
        StyleableIds.attrsButtonTint = new int[] {
                2130968672, 2130968679, 2130968856, 2130969267, 2130970035, 2130970199
        };
        StyleableIds.attrsCheckable = new int[] {
                2130969162, 2130969327
        };
        // The one smaller id, 16842994, leads at index 0, and the seven larger ids fill indices 1
        // to 7. 16842994 is also index 1 of attrsCircleImage and of attrsBorderWidth.
        StyleableIds.attrsSearchView = new int[] {
                16842994, 2130968752, 2130968755, 2130969493, 2130969494, 2130969690, 2130969944, 2130969964
        };
        // Has the same six ids in the same order as attrsRootPanelAlt, so indices 0 to 5 name the
        // same attribute in both. The two are separate array objects, so writing an element of one
        // leaves the other as built.
        StyleableIds.attrsTextAppearance = new int[] {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        // 16843161 is index 1 here but index 0 of attrsSwitchThumb and of the one-element
        // attrsTitleOnlyAlt.
        StyleableIds.attrsSwitchPadding = new int[] {
                16842960, 16843161
        };
        StyleableIds.attrsSwitchThumb = new int[] {
                16843161, 16843849, 16843850, 16843851
        };
        // Three smaller ids lead at indices 0 to 2. 2130969117 at index 3 is the id that
        // attrsMainLayout holds at 12 and attrsMenuItem at 2.
        StyleableIds.attrsSpinnerMode = new int[] {
                16842964, 16843919, 16844096, 2130969117, 2130969163, 2130969482, 2130969483, 2130969484, 2130970019
        };
        // The ids are not contiguous, so an index cannot be computed by subtracting the first id:
        // 2130970015 is index 2, not 5.
        StyleableIds.attrsTabIndicator = new int[] {
                2130970010, 2130970011, 2130970015, 2130970016
        };
        StyleableIds.attrsToolbarStyle = new int[] {
                2130969476, 2130969477, 2130969478
        };
        StyleableIds.attrsProgressBar = new int[] {
                16843033, 2130969998, 2130970182, 2130970183
        };
        // Index 0, 16843074, is also index 2 of attrsDrawerItemsAlt. The other three ids are
        // consecutive, 2130970175 to 2130970177, at indices 1 to 3.
        StyleableIds.attrsSeekBar = new int[] {
                16843074, 2130970175, 2130970176, 2130970177
        };
        // The id at index 0, 16842804, also opens attrsCompoundButton, attrsCardView,
        // attrsVideoView, attrsBaseView, attrsSplitButton and attrsSearchHintAlt, so index 0 reads
        // it from any of them.
        StyleableIds.attrsAdapterView = new int[] {
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        // Holds 22 ids at indices 0 to 21. The run from 2130969095 skips 2130969099, so 2130969098
        // is index 9 and 2130969100 is index 10. Its last four larger ids, 2130969237, 2130969247,
        // 2130970091 and 2130970147, sit at indices 16, 17, 20 and 21 here but at 12 to 15 in
        // attrsStatusBar.
        StyleableIds.attrsCompoundButton = new int[] {
                16842804, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130969095, 2130969096, 2130969097,
                2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969121, 2130969199, 2130969237, 2130969247,
                2130969391, 2130969486, 2130970091, 2130970147
        };
        // Two smaller ids take indices 0 and 1. The long ascending run after them starts with
        // 2130968579 at index 2 and has gaps: 2130968591 at index 14 is followed by 2130968593 at
        // 15, not 16. Positions past a gap therefore cannot be derived from the id.
        StyleableIds.attrsViewGroupLayout = new int[] {
                16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
                2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596,
                2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
                2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968629, 2130968630,
                2130968631, 2130968632, 2130968663, 2130968718, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748,
                2130968757, 2130968758, 2130968801, 2130968812, 2130968871, 2130968878, 2130968890, 2130968894, 2130968895,
                2130968897, 2130968901, 2130968930, 2130968932, 2130968952, 2130969007, 2130969068, 2130969073, 2130969074,
                2130969084, 2130969089, 2130969107, 2130969108, 2130969112, 2130969113, 2130969116, 2130969283, 2130969305,
                2130969489, 2130969490, 2130969491, 2130969492, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499,
                2130969500, 2130969501, 2130969502, 2130969503, 2130969736, 2130969737, 2130969738, 2130969771, 2130969773,
                2130969818, 2130969824, 2130969825, 2130969826, 2130969875, 2130969880, 2130969882, 2130969883, 2130969985,
                2130969986, 2130970052, 2130970114, 2130970116, 2130970117, 2130970118, 2130970120, 2130970121, 2130970122,
                2130970123, 2130970134, 2130970136, 2130970202, 2130970203, 2130970208, 2130970209, 2130970266, 2130970282,
                2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970291
        };
        StyleableIds.attrsRatingBar = new int[] {
                2130968673, 2130968685, 2130968687, 2130968689, 2130968693, 2130968694, 2130969285, 2130969286, 2130969613,
                2130969709, 2130970264, 2130970265
        };
        StyleableIds.attrsRadioGroup = new int[] {
                16843065, 2130969272, 2130969322, 2130969633, 2130969927, 2130969930, 2130970222, 2130970225, 2130970230
        };
        StyleableIds.attrsMenuItem = new int[] {
                2130968620, 2130968681, 2130969117, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
                2130969188, 2130969276, 2130969624, 2130969694, 2130969729, 2130969731, 2130969732, 2130969838
        };
        StyleableIds.attrsMenuView = new int[] {
                16843072, 2130968981, 2130969346
        };
        // Holds 24 ids at indices 0 to 23. The seven ids that make up attrsRippleColor sit here at
        // indices 14 to 20, so a reader switching between the two arrays must shift each index by
        // 14. 2130969890 and 2130969898 follow at 21 and 22.
        StyleableIds.attrsActionBar = new int[] {
                16843039, 16843040, 16843840, 2130968681, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709,
                2130968710, 2130968711, 2130968712, 2130969257, 2130969545, 2130969546, 2130969547, 2130969729, 2130969731,
                2130969732, 2130969735, 2130969890, 2130969898, 2130969925
        };
        StyleableIds.attrsAccessibility = new int[] {
                2130968640
        };
        // Holds 13 ids and skips 2130969000 and 2130969003. As a result, 2130969001 is index 10
        // and 2130969004 is index 12 here. attrsDateRangeAlt has the full run and holds them at 3
        // and 6.
        StyleableIds.attrsAlertDialog = new int[] {
                16843071, 16843072, 2130968773, 2130968774, 2130968775, 2130968777, 2130968778, 2130968779, 2130968998, 2130968999,
                2130969001, 2130969002, 2130969004
        };
        StyleableIds.attrsCardView = new int[] {
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968804, 2130968805, 2130968809, 2130968810,
                2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822,
                2130968823, 2130968828, 2130968829, 2130968830, 2130968832, 2130968849, 2130968850, 2130968851, 2130968852,
                2130968853, 2130968854, 2130968855, 2130969146, 2130969273, 2130969292, 2130969297, 2130969844, 2130969890,
                2130969898, 2130969936, 2130970137, 2130970152
        };
        StyleableIds.attrsCollapsingToolbar = new int[] {
                2130968803, 2130968824, 2130968825, 2130968826, 2130969884, 2130969965, 2130969967
        };
        StyleableIds.attrsDrawerLayout = new int[] {
                2130969323, 2130969325, 2130969326
        };
        StyleableIds.attrsFloatingButton = new int[] {
                2130968845, 2130968848
        };
        StyleableIds.attrsNavigationView = new int[] {
                2130968846, 2130969593, 2130969885
        };
        StyleableIds.attrsTabLayout = new int[] {
                2130968862, 2130968863, 2130968864, 2130969005, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
                2130969171, 2130969172, 2130969173, 2130969181, 2130969249, 2130969618, 2130969864, 2130969866, 2130970020,
                2130970185, 2130970187, 2130970188, 2130970195, 2130970198, 2130970201
        };
        StyleableIds.attrsSnackbar = new int[] {
                2130969406, 2130969407
        };
        StyleableIds.attrsChipGroup = new int[] {
                16843173, 16843551, 16844359, 2130968641, 2130969387
        };
        StyleableIds.attrsPopupWindow = new int[] {
                16843015, 2130968749, 2130968759, 2130968760
        };
        // Long stretches of this array reappear in attrsFontFamily, attrsDialogPreference and
        // attrsPickerColumns, but each of those inserts or drops ids at different points. For
        // example, 16842972 is index 2 here and in attrsDialogPreference, yet index 6 in
        // attrsFontFamily.
        StyleableIds.attrsColorStates = new int[] {
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
                16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843701, 16843702, 16843770, 16843840, 2130968647, 2130968650, 2130968698, 2130968699, 2130968700,
                2130968795, 2130968986, 2130968987, 2130969094, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
                2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231,
                2130969232, 2130969233, 2130969234, 2130969235, 2130969260, 2130969408, 2130969409, 2130969410, 2130969411,
                2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
                2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429,
                2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
                2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447,
                2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969460,
                2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969480, 2130969684,
                2130969685, 2130969744, 2130969754, 2130969764, 2130969812, 2130969813, 2130969814, 2130970233, 2130970235,
                2130970237, 2130970271
        };
        StyleableIds.attrsFontFamily = new int[] {
                16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999,
                16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702,
                16843840, 16844091, 16844092, 2130968698, 2130968699, 2130968700, 2130968795, 2130968836, 2130968837,
                2130968838, 2130968839, 2130968840, 2130968983, 2130968986, 2130968987, 2130969217, 2130969218, 2130969219,
                2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
                2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969260, 2130969399, 2130969408,
                2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417,
                2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426,
                2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435,
                2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444,
                2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
                2130969455, 2130969456, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466,
                2130969469, 2130969474, 2130969480
        };
        StyleableIds.attrsGradientPair = new int[] {
                2130968990, 2130969760
        };
        // Differs from attrsColorStates in several places. Among other changes, it adds 16843189,
        // 16843190, 2130968982 and 2130969066 and drops 2130969426 and 2130969449. The two extra
        // ids after 16843072 already push 16843551 from index 13 there to index 15 here.
        StyleableIds.attrsDialogPreference = new int[] {
                16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
                16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968647, 2130968650, 2130968698,
                2130968699, 2130968700, 2130968795, 2130968982, 2130968986, 2130968987, 2130969066, 2130969094, 2130969217,
                2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
                2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969260,
                2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
                2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
                2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435,
                2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444,
                2130969445, 2130969446, 2130969447, 2130969448, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455,
                2130969456, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469,
                2130969480, 2130969684, 2130969685, 2130969744, 2130969754, 2130969764, 2130969814, 2130970235, 2130970237
        };
        StyleableIds.attrsBadgeText = new int[] {
                2130969386, 2130970018
        };
        StyleableIds.attrsPreferenceItem = new int[] {
                16842931, 2130969403, 2130969404, 2130969405, 2130969454, 2130969467, 2130969468
        };
        StyleableIds.attrsSlidingPane = new int[] {
                2130968661, 2130969033, 2130969034, 2130969035, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042,
                2130969043, 2130969629
        };
        StyleableIds.attrsStateList = new int[] {
                2130968658, 2130968659, 2130968695, 2130968870, 2130969099, 2130969256, 2130969984, 2130970158
        };
        StyleableIds.attrsCalendarView = new int[] {
                2130968861, 2130969117, 2130969174, 2130969175, 2130969273, 2130969936, 2130969956
        };
        StyleableIds.attrsRowPair = new int[] {
                2130968701, 2130968702
        };
        // Holds 17 ids at indices 0 to 16. 2130969890 and 2130969898 sit at 13 and 14, and
        // 2130970256 is last at 16.
        StyleableIds.attrsNumberPicker = new int[] {
                16842766, 2130968681, 2130968682, 2130968717, 2130969117, 2130969146, 2130969189, 2130969190, 2130969273, 2130969287,
                2130969616, 2130969788, 2130969844, 2130969890, 2130969898, 2130969936, 2130970256
        };
        // Its one id, 2130968701, is also index 0 of attrsRowPair, which adds 2130968702 at index
        // 1. Index 0 therefore reads the same attribute from either array.
        StyleableIds.attrsScrollBar = new int[] {
                2130968701
        };
        StyleableIds.attrsSplitTrack = new int[] {
                2130969368, 2130969487
        };
        // Eight consecutive ids, 2130969238 to 2130969245, so here an index equals the id minus
        // 2130969238. For example, 2130969241 is index 3.
        StyleableIds.attrsKeyboardKeys = new int[] {
                2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245
        };
        StyleableIds.attrsClockFace = new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969236, 2130969246, 2130969247, 2130969248, 2130970242
        };
        StyleableIds.attrsLinearProgress = new int[] {
                16843017, 16843264, 2130969251
        };
        // 16842961 is index 2 here but index 1 in attrsFooterRow, which lacks 16842960. 16842755
        // is index 0 in both.
        StyleableIds.attrsHeaderRow = new int[] {
                16842755, 16842960, 16842961
        };
        StyleableIds.attrsFooterRow = new int[] {
                16842755, 16842961
        };
        // Its twelve ids share none with attrsMainLayout, so an index into one says nothing about
        // the other.
        StyleableIds.attrsMainLayoutAlt = new int[] {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050,
                16844051
        };
        StyleableIds.attrsWindowInsetAlt = new int[] {
                16843173, 16844052
        };
        StyleableIds.attrsTooltipText = new int[] {
                2130968643, 2130968714, 2130968741, 2130969006, 2130969029, 2130969308, 2130969309, 2130969311, 2130969313,
                2130969727, 2130969858, 2130969859, 2130969861, 2130970273
        };
        // The same seven ids, in the same order, sit at indices 14 to 20 of attrsActionBar. For
        // example, index 3 here, 2130969729, is index 17 there.
        StyleableIds.attrsRippleColor = new int[] {
                2130969545, 2130969546, 2130969547, 2130969729, 2130969731, 2130969732, 2130969735
        };
        StyleableIds.attrsPanelLayout = new int[] {
                16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969032, 2130969255, 2130969684, 2130969686, 2130970233, 2130970235, 2130970237
        };
        // Matches attrsTextInput at indices 0 to 15 and then diverges. attrsTextInput inserts
        // 2130970275 at index 16, so 2130970276 is index 16 here and 17 there. This array's last
        // id, 2130970280, is absent from attrsTextInput.
        StyleableIds.attrsSpinnerDropdown = new int[] {
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969032,
                2130969255, 2130969684, 2130969686, 2130970235, 2130970237, 2130970276, 2130970277, 2130970278, 2130970279,
                2130970280
        };
        StyleableIds.attrsListDivider = new int[] {
                2130969032, 2130969094, 2130969255, 2130969384, 2130969686, 2130969744, 2130969748, 2130969749, 2130969750,
                2130969751, 2130969968, 2130970235
        };
        // Like attrsSpinnerDropdown, this array has 21 ids, so a length check cannot tell the two
        // apart. The two differ only in the ids from index 16 on.
        StyleableIds.attrsTextInput = new int[] {
                16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969032,
                2130969255, 2130969684, 2130969686, 2130970235, 2130970237, 2130970275, 2130970276, 2130970277, 2130970278,
                2130970279
        };
        StyleableIds.attrsTextEditor = new int[] {
                2130969255, 2130969686, 2130969687, 2130969688, 2130969712, 2130969714, 2130969715, 2130970239, 2130970240,
                2130970241, 2130970268, 2130970269, 2130970270
        };
        StyleableIds.attrsPickerColumns = new int[] {
                16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968698, 2130968699,
                2130968700, 2130968795, 2130968986, 2130968987, 2130969260, 2130969408, 2130969409, 2130969410, 2130969411,
                2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
                2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429,
                2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
                2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
                2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969460, 2130969461,
                2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969480, 2130969615, 2130969621,
                2130969632, 2130969636
        };
        StyleableIds.attrsHintLabel = new int[] {
                16842927, 16842948, 16843046, 16843047, 16843048, 2130969079, 2130969087, 2130969622, 2130969934
        };
        StyleableIds.attrsDateRange = new int[] {
                16842931, 16842996, 16842997, 16843137
        };
        StyleableIds.attrsOutlineBox = new int[] {
                2130969320, 2130969324
        };
        StyleableIds.attrsSwitchCompat = new int[] {
                16843436, 16843437
        };
        StyleableIds.attrsLinkText = new int[] {
                2130968674, 2130968675, 2130968676, 2130968677
        };
        // Six consecutive ids starting at 2130969565, so an index here equals the id minus
        // 2130969565. For example, 2130969568 is index 3.
        StyleableIds.attrsIconOnly = new int[] {
                2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570
        };
        StyleableIds.attrsRootPanel = new int[] {
                16843296, 16843916, 2130969960, 2130969961, 2130969962, 2130969963
        };
        StyleableIds.attrsTitleOnly = new int[] {
                16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968681, 2130968682, 2130969016, 2130969117,
                2130969291, 2130969293, 2130969294, 2130969295, 2130969298, 2130969299, 2130969844, 2130969890, 2130969898,
                2130970021, 2130970022, 2130970200
        };
        // Shares 2130969884 and 2130969967 with attrsCollapsingToolbar. They sit at indices 2 and
        // 3 here but at 4 and 6 there.
        StyleableIds.attrsFilterBar = new int[] {
                16842766, 2130968802, 2130969884, 2130969967
        };
        StyleableIds.attrsDrawerItems = new int[] {
                16843277, 2130969051, 2130969052, 2130969053, 2130969054, 2130969701, 2130969820, 2130970294, 2130970295,
                2130970296
        };
        StyleableIds.attrsRoundedCorners = new int[] {
                16843191, 16843192, 16843193, 16843194, 2130969344, 2130969361, 2130969362, 2130969369, 2130969370, 2130969378
        };
        StyleableIds.attrsSearchBox = new int[] {
                16843237, 2130968776, 2130968804, 2130968806, 2130968807, 2130968808, 2130968809, 2130969844, 2130969890,
                2130969898, 2130970012, 2130970021, 2130970022
        };
        // Opens with the same two ids as attrsPopupWindow, 16843015 and 2130968749, at indices 0
        // and 1. 2130968759 is index 5 here, 2 in attrsPopupWindow and 0 in attrsBottomSheet, and
        // 2130970258 is index 10 here.
        StyleableIds.attrsChipBar = new int[] {
                16843015, 2130968749, 2130968751, 2130968753, 2130968754, 2130968759, 2130968794, 2130968811, 2130969151,
                2130969158, 2130970258
        };
        // Both ids also appear in attrsChipBar. 2130970258 is index 1 here and index 0 of
        // attrsRoundedCornersAlt.
        StyleableIds.attrsBottomSheet = new int[] {
                2130968759, 2130970258
        };
        // These two ids also appear adjacent, in this order, inside attrsCardView, attrsActionBar,
        // attrsNumberPicker, attrsTitleOnly, attrsSearchBox, attrsScrollSettings,
        // attrsDateRangeAlt, attrsAnimatedVector and attrsCustomView, each at its own offset. They
        // are 0 and 1 here but 21 and 22 in attrsActionBar.
        StyleableIds.attrsSwipeRefresh = new int[] {
                2130969890, 2130969898
        };
        // Matches attrsVideoView at indices 1 and 2 (16844159 and 2130969486). Only index 0
        // differs: 16843958 here and 16842804 there.
        StyleableIds.attrsExpandable = new int[] {
                16843958, 16844159, 2130969486
        };
        StyleableIds.attrsVideoView = new int[] {
                16842804, 16844159, 2130969486
        };
        StyleableIds.attrsScaleType = new int[] {
                2130968847, 2130969385
        };
        StyleableIds.attrsCropView = new int[] {
                2130969506, 2130969509, 2130969694, 2130970032, 2130970186
        };
        // attrsOverlayIcon holds the first five ids of this array but at different indices; for
        // example, 16843156 is index 2 here and index 4 there. It does not hold 16843232, which is
        // index 5 here.
        StyleableIds.attrsSearchHint = new int[] {
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        StyleableIds.attrsOverlayIcon = new int[] {
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
                16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968642, 2130968991, 2130969298, 2130969299,
                2130969710, 2130969928, 2130970211
        };
        StyleableIds.attrsPlaceholder = new int[] {
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969787, 2130970024
        };
        // Six consecutive ids, 2130969637 to 2130969642, at indices 0 to 5.
        StyleableIds.attrsMaskColor = new int[] {
                2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642
        };
        StyleableIds.attrsIconSet = new int[] {
                2130968647, 2130968650, 2130969094, 2130969683, 2130969685, 2130969744, 2130969812, 2130969813, 2130969814,
                2130970235
        };
        StyleableIds.attrsLayoutParams = new int[] {
                2130969713, 2130969716
        };
        StyleableIds.attrsMenuTitle = new int[] {
                2130968655, 2130969031, 2130969399, 2130969644, 2130969684, 2130969937
        };
        StyleableIds.attrsSimpleLabel = new int[] {
                2130969055, 2130969400
        };
        StyleableIds.attrsProgressState = new int[] {
                2130970088, 2130970089, 2130970090
        };
        StyleableIds.attrsSurfaceColors = new int[] {
                2130968681, 2130969117, 2130969341, 2130969342, 2130969349, 2130969350, 2130969357, 2130969358, 2130969360,
                2130969376, 2130969377, 2130969378, 2130969390, 2130969623
        };
        StyleableIds.attrsNavigationRail = new int[] {
                2130969266, 2130969355, 2130969625, 2130969729, 2130969735
        };
        StyleableIds.attrsScrollSettings = new int[] {
                16842931, 16842964, 16842973, 16843039, 2130968721, 2130969085, 2130969086, 2130969105, 2130969117, 2130969266,
                2130969342, 2130969345, 2130969348, 2130969349, 2130969350, 2130969354, 2130969360, 2130969361, 2130969362,
                2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969375, 2130969378, 2130969380, 2130969623,
                2130969890, 2130969898, 2130970026, 2130970027, 2130970028, 2130970029, 2130970214
        };
        StyleableIds.attrsMotionPair = new int[] {
                2130968843, 2130970086
        };
        StyleableIds.attrsInputLayout = new int[] {
                2130968662, 2130969090, 2130969091, 2130969092, 2130969485, 2130969610, 2130969620, 2130969689, 2130969699,
                2130969718, 2130969857, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130970217, 2130970218,
                2130970219
        };
        StyleableIds.attrsCoordinatorLayout = new int[] {
                16843126, 16843465, 2130969726
        };
        StyleableIds.attrsAppCompatHint = new int[] {
                2130970009
        };
        StyleableIds.attrsSwitchColors = new int[] {
                16842972, 16843551, 2130969442, 2130969684, 2130970271
        };
        // Its single id, 2130969593, is index 1 of attrsNavigationView.
        StyleableIds.attrsLegacyDivider = new int[] {
                2130969593
        };
        StyleableIds.attrsMenuGroup = new int[] {
                2130969634, 2130970263
        };
        StyleableIds.attrsTabBarItems = new int[] {
                2130969728, 2130969734
        };
        StyleableIds.attrsFragmentHost = new int[] {
                16842948, 16842987, 16842993, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969401, 2130969842,
                2130969983, 2130969999
        };
        StyleableIds.attrsPreviewTile = new int[] {
                2130969819, 2130970021, 2130970022
        };
        StyleableIds.attrsSpinnerDropdownAlt = new int[] {
                2130969330
        };
        StyleableIds.attrsListPopup = new int[] {
                2130968708
        };
        StyleableIds.attrsBaseView = new int[] {
                16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968648, 2130968649, 2130968664,
                2130968849, 2130968980, 2130969058, 2130969258, 2130969266, 2130969274, 2130969300, 2130969398, 2130969815,
                2130969816, 2130969872, 2130969873, 2130969874, 2130970030, 2130970039, 2130970257, 2130970272
        };
        // The run 2130969011 to 2130969021 skips 2130969016. As a result, 2130969017 is index 5,
        // not 6, and the last id is index 9.
        StyleableIds.attrsPickerColumnsAlt = new int[] {
                2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969020,
                2130969021
        };
        // The seven ids 2130968998 to 2130969004 fill indices 0 to 6 without a gap. They are
        // followed by 2130969890, 2130969898, 2130970021 and 2130970022 at indices 7 to 10.
        StyleableIds.attrsDateRangeAlt = new int[] {
                2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969890, 2130969898,
                2130970021, 2130970022
        };
        StyleableIds.attrsPagerIndicator = new int[] {
                16842766, 16842788, 16843078, 16843486, 16843487, 2130969261, 2130969262, 2130969388, 2130969389, 2130969635,
                2130970161, 2130970162, 2130970166, 2130970167, 2130970168, 2130970172, 2130970173, 2130970174, 2130970178,
                2130970179, 2130970180, 2130970222, 2130970223, 2130970224, 2130970229
        };
        StyleableIds.attrsSwitchCompatAlt = new int[] {
                2130969976, 2130969978, 2130969979
        };
        StyleableIds.attrsAnimatedVector = new int[] {
                16843039, 2130968613, 2130968651, 2130968678, 2130968681, 2130968682, 2130969117, 2130969611, 2130969890,
                2130969898
        };
        StyleableIds.attrsLinkTextAlt = new int[] {
                16842930, 16843126, 16843131, 16843362, 2130969772
        };
        StyleableIds.attrsIconOnlyAlt = new int[] {
                16842960, 2130968988
        };
        StyleableIds.attrsRootPanelAlt = new int[] {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        StyleableIds.attrsTitleOnlyAlt = new int[] {
                16843161
        };
        StyleableIds.attrsFilterBarAlt = new int[] {
                2130969060
        };
        StyleableIds.attrsDrawerItemsAlt = new int[] {
                16843044, 16843045, 16843074, 2130969943, 2130969992, 2130970048, 2130970049, 2130970053, 2130970169,
                2130970170, 2130970171, 2130970221, 2130970231, 2130970232
        };
        StyleableIds.attrsRoundedCornersAlt = new int[] {
                2130970258
        };
        // 16842754 at index 0 is also index 0 of attrsOverlayIcon. 16843087 is index 2 here.
        StyleableIds.attrsCircleImage = new int[] {
                16842754, 16842994, 16843087
        };
        // Holds 27 ids at indices 0 to 26, starting from 2130970056. The run is consecutive up to
        // 2130970077 at index 21 and then skips 2130970078 and 2130970081. As a result, 2130970079
        // is index 22 and 2130970082 is index 24, not 23 and 26.
        StyleableIds.attrsGridEntries = new int[] {
                2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064,
                2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073,
                2130970074, 2130970075, 2130970076, 2130970077, 2130970079, 2130970080, 2130970082, 2130970083, 2130970084
        };
        // Holds 16 ids. The eleven smaller ones fill indices 0 to 10 and begin with 16842901,
        // which is index 1 of attrsCardView. 16842904 is index 3 here but index 2 there.
        StyleableIds.attrsStatusBar = new int[] {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692,
                16844165, 2130969237, 2130969247, 2130970091, 2130970147
        };
        StyleableIds.attrsWebContent = new int[] {
                2130970142
        };
        StyleableIds.attrsCustomView = new int[] {
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968728, 2130968729, 2130968730,
                2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130969022,
                2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969136, 2130969137, 2130969138, 2130969139,
                2130969140, 2130969141, 2130969142, 2130969143, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969159, 2130969160, 2130969164, 2130969268, 2130969269, 2130969270, 2130969271, 2130969279,
                2130969280, 2130969281, 2130969282, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969757,
                2130969758, 2130969759, 2130969784, 2130969785, 2130969786, 2130969890, 2130969898, 2130970002, 2130970003,
                2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970036, 2130970037, 2130970038
        };
        StyleableIds.attrsSplitButton = new int[] {
                16842804, 2130969144, 2130969145
        };
        // Shares the six consecutive ids 2130968992 to 2130968997 with attrsMainLayout. They sit
        // at indices 5 to 10 here, after three other ids, but at 3 to 8 there.
        StyleableIds.attrsNavHeader = new int[] {
                16842927, 16843072, 2130968750, 2130968857, 2130968858, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996,
                2130968997, 2130969505, 2130969508, 2130969612, 2130969623, 2130969692, 2130969693, 2130969772, 2130970031,
                2130970033, 2130970034, 2130970185, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970194,
                2130970196, 2130970197
        };
        StyleableIds.attrsSearchHintAlt = new int[] {
                16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968681
        };
        // Repeats the run of attrsPanelLayout from 16843552 through 16843840, but one index
        // earlier because it lacks 16843551. For example, 16843840 is index 10 here and 11 there.
        // Its last id, 2130970233, is index 11.
        StyleableIds.attrsCarouselItem = new int[] {
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
                2130970233
        };
        StyleableIds.attrsCheckMark = new int[] {
                16842960, 2130968670, 2130968984, 2130968985, 2130969110, 2130969400, 2130969681, 2130969744, 2130970000,
                2130970234, 2130970236
        };
        // 2130968988 is index 0 here and index 1 in attrsIconOnlyAlt.
        StyleableIds.attrsAnimatedVectorAlt = new int[] {
                2130968988, 2130969834, 2130969835, 2130969836, 2130969837
        };
        StyleableIds.attrsElevationPair = new int[] {
                16842752, 16842970, 2130969730, 2130969733, 2130970157
        };
        // Its three ids reappear in attrsTitleOnly at indices 0, 6 and 7. The last two also
        // reappear in attrsAnimatedVector, at 4 and 5.
        StyleableIds.attrsImageButton = new int[] {
                16842964, 2130968681, 2130968682
        };
        // Its single id, 16842948, is index 0 of attrsColorStates, attrsFontFamily,
        // attrsDialogPreference, attrsPickerColumns and attrsFragmentHost, but index 1 of
        // attrsHintLabel.
        StyleableIds.attrsCornerRadius = new int[] {
                16842948
        };
        // 16842960 is index 0 here, as in attrsSwitchPadding and attrsCheckMark, but index 1 in
        // attrsColorStates and attrsHeaderRow. 16842994 and 16842995 fill indices 1 and 2.
        StyleableIds.attrsBorderWidth = new int[] {
                16842960, 16842994, 16842995
        };
    }
}
