package app.activityresult;

import android.content.Intent;

/**
 * A result listener registered with ActivityResultRouter under its request code. Written from its
 * callers (the router and the screens that implement it).
 */
public interface ActivityResultCallback {

    int getRequestCode();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * True: the router hands this callback the next result whatever its request code, then drops it.
     */
    default boolean listenNextCallbackAndForget() {
        return false;
    }
}
