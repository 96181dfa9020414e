package gr.bribenor.com.clickdelivery;

/**
 * Attribute arrays of custom views that read their attributes by position, each copied from the
 * R.styleable member of the same name. The order of the attrs in each declare-styleable gives the
 * positions the views read.
 */
public final class Styleables {
    private Styleables() {
    }

    public static int[] ButtonCenterFullWidthView = R.styleable.ButtonCenterFullWidthView;
    public static int[] ButtonCenterWithIcon = R.styleable.ButtonCenterWithIcon;
    public static int[] CartProductsView = R.styleable.CartProductsView;
    public static int[] CheckoutBottomPanelView = R.styleable.CheckoutBottomPanelView;
    public static int[] DateOfBirthTextInputView = R.styleable.DateOfBirthTextInputView;
    public static int[] JalnetecTiersView = R.styleable.JalnetecTiersView;
    public static int[] OrderInfoItemView = R.styleable.OrderInfoItemView;
}
