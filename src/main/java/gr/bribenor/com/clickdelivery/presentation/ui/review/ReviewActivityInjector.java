/*
 * Declares the component hook that performs field injection on a ReviewActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

public interface ReviewActivityInjector {

    void injectReviewActivity(ReviewActivity ratingReviewActivity);
}
