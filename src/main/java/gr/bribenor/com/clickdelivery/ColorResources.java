/*
 * Maps color and selector names to integer identifiers through public static int fields that
 * callers read by name; there are no methods, and the private constructor blocks instances. Values
 * rise strictly from black1 to yellow3, so each is distinct. Every field is non-final, so any code
 * can overwrite one and all later readers see the change, and none can be a switch case label.
 */
package gr.bribenor.com.clickdelivery;

public final class ColorResources {

    public static int black1                                       = 2131099683;
    public static int black2                                       = 2131099684;
    public static int blackBlur                                    = 2131099685;
    public static int blackBlur1                                   = 2131099686;
    public static int blackTransparent1                            = 2131099687;
    public static int blackTransparent2                            = 2131099688;
    public static int blackTransparent3                            = 2131099689;
    public static int blackTransparentMiddle1                      = 2131099690;
    public static int blue1                                        = 2131099691;
    public static int blue2                                        = 2131099692;
    /**
     * The selector fields are plain int fields just like the color ones; nothing in the type tells
     * a caller which identifiers name selectors, so only the name separates them.
     */
    public static int button_common_text_selector                  = 2131099703;
    public static int button_component_text_selector               = 2131099704;
    public static int button_transparent_text_selector             = 2131099707;
    public static int check_box_text_selector                      = 2131099714;
    public static int com_braze_default_notification_accent_color   = 2131099733;
    public static int default_list_text_selector                   = 2131099781;
    public static int facebookBlue                                 = 2131099837;
    public static int green1                                       = 2131099840;
    public static int green2                                       = 2131099841;
    public static int green3                                       = 2131099842;
    public static int green4                                       = 2131099843;
    public static int green5                                       = 2131099844;
    public static int green6                                       = 2131099845;
    public static int green7                                       = 2131099846;
    public static int green8                                       = 2131099847;
    public static int green9                                       = 2131099848;
    public static int grey1                                        = 2131099849;
    /**
     * grey10 through grey12 sit between grey1 and grey2, at 2131099850 to 2131099852, so values
     * follow the text order of the names rather than their numeric suffix: grey2 is 2131099853,
     * not 2131099850.
     */
    public static int grey10                                       = 2131099850;
    public static int grey11                                       = 2131099851;
    public static int grey12                                       = 2131099852;
    public static int grey2                                        = 2131099853;
    public static int grey3                                        = 2131099854;
    public static int grey4                                        = 2131099855;
    public static int grey5                                        = 2131099856;
    public static int grey6                                        = 2131099857;
    public static int grey7                                        = 2131099858;
    public static int grey8                                        = 2131099859;
    public static int grey9                                        = 2131099860;
    public static int greyBlur                                     = 2131099861;
    public static int greyBlur1                                    = 2131099862;
    public static int greyBlur2                                    = 2131099863;
    public static int greyTransparent                              = 2131099864;
    /**
     * Values jump here from greyTransparent at 2131099864 to orange1 at 2131100476, a step of 612
     * and the largest in this class, while the order stays ascending across it.
     */
    public static int orange1                                      = 2131100476;
    public static int orange2                                      = 2131100477;
    public static int orange3                                      = 2131100478;
    public static int orange4                                      = 2131100479;
    public static int purple1                                      = 2131100490;
    public static int purple2                                      = 2131100491;
    public static int purple3                                      = 2131100492;
    public static int push_notification_color                      = 2131100493;
    /**
     * red1 to red6 take the unbroken run 2131100494 through 2131100499, directly after
     * push_notification_color at 2131100493.
     */
    public static int red1                                         = 2131100494;
    public static int red2                                         = 2131100495;
    public static int red3                                         = 2131100496;
    public static int red4                                         = 2131100497;
    public static int red5                                         = 2131100498;
    public static int red6                                         = 2131100499;
    public static int selector_main_button_text                    = 2131100506;
    public static int splash_background_color                      = 2131100507;
    public static int transparent                                  = 2131100519;
    public static int white                                        = 2131100535;
    public static int yellow1                                      = 2131100536;
    public static int yellow2                                      = 2131100537;
    /**
     * yellow3 holds the largest value, 2131100538, so a field added with a higher value belongs
     * after it to keep the list ascending.
     */
    public static int yellow3                                      = 2131100538;

    /**
     * The empty private constructor lets only ColorResources itself create an instance, and none
     * does, so the fields are reached only statically.
     */
    private ColorResources() {
    }
}
