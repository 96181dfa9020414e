/*
 * Holds one ScreenKind from the nested enum. Nothing checks the constructor argument, so it may
 * also be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeSelection {
    public enum ScreenKind {
        RESTAURANT_LIST,
        LOGIN,
        USER_ORDERS
    }

    private ScreenKind mType;

    public ScreenTypeSelection(ScreenKind screenKindType) {
        this.mType = screenKindType;
    }

    public ScreenKind getType() {
        return mType;
    }
}
