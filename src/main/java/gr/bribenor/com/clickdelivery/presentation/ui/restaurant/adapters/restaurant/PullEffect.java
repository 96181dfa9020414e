package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

import w4.d_2;

/**
 * Contract only: no range is fixed here for the handlePull amount or for the velocity.
 */
public interface PullEffect {
    float getCurrentVelocity();

    d_2 getScaleX();

    d_2 getScaleY();

    void handlePull(float f);

    void onRelease();
}
