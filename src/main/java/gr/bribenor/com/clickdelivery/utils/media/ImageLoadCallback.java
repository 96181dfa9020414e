package gr.bribenor.com.clickdelivery.utils.media;

import android.graphics.drawable.Drawable;

/**
 * Callback interface for handling the result of an image loading operation.
 */
public interface ImageLoadCallback {
    /**
     * Called when the image is successfully loaded.
     *
     * @param drawable The loaded image as a {@link Drawable}.
     */
    void onResourceReady(Drawable drawable);

    /**
     * Called when the image loading fails.
     */
    void onLoadFailed();
}
