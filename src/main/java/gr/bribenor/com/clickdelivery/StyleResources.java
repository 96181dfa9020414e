/*
 * Holds int IDs for style and theme resources as named static fields, in a final class whose
 * private constructor blocks instantiation. The fields are declared in character order of their
 * names, which is not the numeric order of their values. The values leave gaps, so no ID can be
 * derived from a neighbour, and every caller reads the field by name. The fields are not final, so
 * javac does not inline them and each read fetches the current value.
 */
package gr.bribenor.com.clickdelivery;

/**
 * A namespace for the fields below; the private constructor keeps it from being instantiated
 * outside this class.
 */
public final class StyleResources {
    /**
     * The nineteen AppTheme fields run without gaps from 2131951677 to 2131951695.
     */
    public static int AppTheme = 2131951677;
    public static int AppTheme_Base = 2131951678;
    public static int AppTheme_Base_DropDown = 2131951679;
    public static int AppTheme_Dark = 2131951680;
    public static int AppTheme_Dark_Base = 2131951681;
    public static int AppTheme_DropDown = 2131951682;
    public static int AppTheme_HighContrast = 2131951683;
    public static int AppTheme_HighContrast_Base = 2131951684;
    public static int AppTheme_Light = 2131951685;
    public static int AppTheme_Light_Base = 2131951686;
    public static int AppTheme_PopupMenu = 2131951687;
    public static int AppTheme_Splash = 2131951688;
    public static int AppTheme_Splash_Dark = 2131951689;
    public static int AppTheme_Splash_HighContrast = 2131951690;
    public static int AppTheme_Splash_Light = 2131951691;
    public static int AppTheme_Transparent = 2131951692;
    public static int AppTheme_Transparent_Dark = 2131951693;
    public static int AppTheme_Transparent_HighContrast = 2131951694;
    public static int AppTheme_Transparent_Light = 2131951695;
    /**
     * Base is 2131951696 and Base_AppTheme_Popup is 2131951702, so 2131951697 to 2131951701 are
     * unused in this class.
     */
    public static int Base = 2131951696;
    public static int Base_AppTheme_Popup = 2131951702;
    public static int Base_Button = 2131951703;
    public static int Base_Button_Transparent = 2131951704;
    public static int Base_Button_Transparent_Dark = 2131951705;
    public static int Base_Button_Transparent_Dark_Oval = 2131951706;
    public static int Base_Button_Transparent_Oval = 2131951707;
    /**
     * 2131951708 to 2131951710 are absent between Base_Button_Transparent_Oval and Base_Divider.
     */
    public static int Base_Divider = 2131951711;
    public static int Base_Form_EditText = 2131951712;
    public static int Base_List = 2131951713;
    /**
     * 2131951714 to 2131951716 are absent before Base_Progress.
     */
    public static int Base_Progress = 2131951717;
    public static int Base_Progress_Dark = 2131951718;
    public static int Base_Radio = 2131951719;
    public static int Base_Spinner = 2131951720;
    public static int Base_SubTitle = 2131951721;
    /**
     * From here, Base_Text through Base_Text_Small_Tertiary take 2131951722 to 2131951737 without
     * gaps.
     */
    public static int Base_Text = 2131951722;
    public static int Base_Text_Accent = 2131951723;
    public static int Base_Text_Default = 2131951724;
    public static int Base_Text_Default_Bold = 2131951725;
    public static int Base_Text_ExtraLarge = 2131951726;
    public static int Base_Text_ExtraLarge_Bold = 2131951727;
    public static int Base_Text_Inverse = 2131951728;
    public static int Base_Text_Large = 2131951729;
    public static int Base_Text_Large_Bold = 2131951730;
    public static int Base_Text_Medium = 2131951731;
    public static int Base_Text_Medium_Bold = 2131951732;
    public static int Base_Text_Medium_Secondary = 2131951733;
    public static int Base_Text_Secondary = 2131951734;
    public static int Base_Text_Small = 2131951735;
    public static int Base_Text_Small_Secondary = 2131951736;
    public static int Base_Text_Small_Tertiary = 2131951737;
    /**
     * A large jump: the Base_ group ends at 2131951737 and BottomSheet_Subtitle starts at
     * 2131952000.
     */
    public static int BottomSheet_Subtitle = 2131952000;
    public static int BottomSheet_Title = 2131952001;
    public static int Button = 2131952185;
    /**
     * Declared before Button_Main because 'V' sorts before '_', yet numbered 2131952189, after
     * Button_Main's 2131952186 and before Button_No_Margin's 2131952190, so declaration order is
     * not ID order.
     */
    public static int ButtonView = 2131952189;
    public static int Button_Main = 2131952186;
    public static int Button_No_Margin = 2131952190;
    public static int Button_Transparent_Dark_Oval = 2131952187;
    public static int Button_Transparent_Oval = 2131952188;
    /**
     * 2131952191 to 2131952193 are absent between Button_No_Margin and CategoryImageView.
     */
    public static int CategoryImageView = 2131952194;
    public static int CheckBox = 2131952195;
    public static int Comment_OrderInfoItem_Grey = 2131952196;
    public static int CustomInput_Hint_Caption = 2131952197;
    public static int CustomInput_Hint_Default = 2131952198;
    /**
     * 2131952199 is skipped between CustomInput_Hint_Default and Divider.
     */
    public static int Divider = 2131952200;
    public static int Divider_Dark = 2131952201;
    public static int Divider_Light = 2131952202;
    public static int DotDivider = 2131952203;
    /**
     * Jump from DotDivider's 2131952203 to 2131952238; 2131952239 is also skipped before
     * Form_EditText.
     */
    public static int Filters_Counter = 2131952238;
    public static int Form_EditText = 2131952240;
    public static int FullScreenDialogTheme = 2131952241;
    public static int FullScreenDialogThemeNonCancelable = 2131952242;
    public static int IconsPlaceholder = 2131952243;
    public static int IconsPlaceholder_Small = 2131952244;
    public static int IconsViewSize = 2131952245;
    public static int IconsViewSize_ExtraSmall = 2131952246;
    public static int IconsViewSize_Large = 2131952247;
    public static int Item_Grid_Category_Title = 2131952248;
    public static int Launcher_Address = 2131952249;
    public static int Launcher_Heading = 2131952250;
    public static int List = 2131952251;
    /**
     * List ends a run at 2131952251 and Price_OrderInfoItem_Bold_GreyDark resumes at 2131952331.
     */
    public static int Price_OrderInfoItem_Bold_GreyDark = 2131952331;
    public static int Price_OrderInfoItem_Regular_GreyDark = 2131952332;
    public static int Progress = 2131952333;
    public static int Progress_Dark = 2131952334;
    public static int Progress_Fixed = 2131952335;
    public static int Radio = 2131952336;
    public static int RecyclerViewDivider = 2131952337;
    public static int Restaurant_List_Divider = 2131952338;
    /**
     * 2131952339 to 2131952355 are absent before SearchBar_PlaceHolder.
     */
    public static int SearchBar_PlaceHolder = 2131952356;
    public static int SearchToolbar_Subtitle = 2131952357;
    public static int SelectionIcon = 2131952358;
    public static int SelectionView = 2131952359;
    public static int Shadow_Divider = 2131952360;
    /**
     * Shadow_Divider ends at 2131952360 and ShopListTabBar resumes at 2131952416.
     */
    public static int ShopListTabBar = 2131952416;
    public static int SpaceDivider = 2131952417;
    public static int Spinner = 2131952418;
    public static int Subtitle = 2131952419;
    public static int Subtitle_Default = 2131952420;
    public static int Subtitle_OrderInfoItem = 2131952421;
    public static int Subtitle_OrderInfoItem_Grey = 2131952422;
    public static int Subtitle_OrderInfoItem_GreyDark = 2131952423;
    public static int Subtitle_Restaurant = 2131952424;
    public static int Subtitle_Small = 2131952425;
    public static int TabLayoutView = 2131952426;
    public static int TabLayoutViewItem = 2131952427;
    public static int Text = 2131952428;
    /**
     * Declared between Text (2131952428) and Text_Accent (2131952429) but numbered 2131952573; the
     * two TextTitle_ fields follow at 2131952574 and 2131952575.
     */
    public static int TextAppearanceTab = 2131952573;
    public static int TextTitle_Bold_Black = 2131952574;
    public static int TextTitle_Regular_Black = 2131952575;
    /**
     * The Text_ fields from Text_Accent to Text_Small_Secondary_Clickable_Recommended run without
     * gaps, 2131952429 to 2131952447.
     */
    public static int Text_Accent = 2131952429;
    public static int Text_Accent_Bold = 2131952430;
    public static int Text_Bold = 2131952431;
    public static int Text_ExtraLarge_Bold = 2131952432;
    public static int Text_Inverse = 2131952433;
    public static int Text_Large = 2131952434;
    public static int Text_Large_Bold = 2131952435;
    public static int Text_Medium = 2131952436;
    public static int Text_Medium_Bold = 2131952437;
    public static int Text_Medium_Secondary = 2131952438;
    public static int Text_Secondary = 2131952439;
    public static int Text_Secondary_Bold = 2131952440;
    public static int Text_Small = 2131952441;
    public static int Text_Small_Bold = 2131952442;
    public static int Text_Small_Disabled = 2131952443;
    public static int Text_Small_Secondary = 2131952444;
    public static int Text_Small_Secondary_Bold = 2131952445;
    public static int Text_Small_Secondary_Clickable_Minimum = 2131952446;
    public static int Text_Small_Secondary_Clickable_Recommended = 2131952447;
    /**
     * Jump from 2131952447 to 2131952789; from Tier_Subtitle to Variant the remaining twenty
     * fields run without gaps up to 2131952808.
     */
    public static int Tier_Subtitle = 2131952789;
    public static int Tier_Title = 2131952790;
    public static int Tile_FullWidth_Subtitle = 2131952791;
    public static int Tile_FullWidth_Title = 2131952792;
    public static int Tile_Mid_Subtitle = 2131952793;
    public static int Tile_Mid_Title = 2131952794;
    public static int Tile_Small_Title = 2131952795;
    public static int Tile_Vertical_Subtitle = 2131952796;
    public static int Tile_Vertical_Title = 2131952797;
    public static int Title = 2131952798;
    public static int Title_Default = 2131952799;
    public static int Title_Medium_Large = 2131952800;
    public static int Title_MultipleLine = 2131952801;
    public static int Title_OrderInfoItem = 2131952802;
    public static int Title_OrderInfoItem_Regular = 2131952803;
    public static int Title_RestaurantMenu = 2131952804;
    public static int Title_Toolbar = 2131952805;
    public static int Tooltip_Description = 2131952806;
    public static int Tooltip_Title = 2131952807;
    public static int Variant = 2131952808;

    /**
     * Private, so the class cannot be instantiated elsewhere; all access goes through the static
     * fields.
     */
    private StyleResources() {
    }
}
