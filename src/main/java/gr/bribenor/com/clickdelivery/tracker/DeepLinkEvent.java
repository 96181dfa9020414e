/*
 * Wraps a single deep link Uri, fixed at construction by a final field.
 */
package gr.bribenor.com.clickdelivery.tracker;

import android.net.Uri;

public class DeepLinkEvent {
    private final Uri mUri;

    public DeepLinkEvent(Uri uri) {
        this.mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }
}
