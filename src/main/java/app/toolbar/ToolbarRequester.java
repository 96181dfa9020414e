/*
 * onHide requires a requester and fails when none is set, while onShow skips a null one without
 * error.
 */
package app.toolbar;

import app.toolbar.g_2;

public final class ToolbarRequester extends ToolbarRequesterBase {


    @Override
    public void onHide() {
        requireRequester().O2();
    }

    @Override
    public void onShow() {
        g_2 requester = getRequester();
        if (requester != null) {
            requester.J2();
        }
    }
}
