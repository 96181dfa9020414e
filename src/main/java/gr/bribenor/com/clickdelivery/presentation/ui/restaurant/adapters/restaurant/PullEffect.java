package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Contract only: no range is fixed here for the handlePull amount or for the velocity.
 */
public interface PullEffect {
    float getCurrentVelocity();

    SpringAnimation getScaleX();

    SpringAnimation getScaleY();

    void handlePull(float f);

    void onRelease();
}
