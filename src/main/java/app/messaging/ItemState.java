/*
 * Enum of item states, each carrying its lowercase string value.
 */
package app.messaging;

public enum ItemState {
    CURRENT("current"),
    SELECTED("selected");

    private final String value;

    ItemState(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
