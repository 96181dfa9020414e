/*
 * Callbacks for a carousel: a clicked key, completion, and a long-click flag.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.carousel;

public interface CarouselListener {
    void onClick(String key);
    void onFinished();
    void onLongClickDetected(boolean isDetected);
}
