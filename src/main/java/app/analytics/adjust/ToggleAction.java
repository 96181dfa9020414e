/*
 * Enum of two toggle states, each holding a fixed lowercase string that getAction hands back.
 */
package app.analytics.adjust;

public enum ToggleAction {
    ENABLE("enable"),
    DISABLE("disable");


    private final String action;

    ToggleAction(String action) {
        this.action = action;
    }

    public final String getAction() {
        return action;
    }
}
