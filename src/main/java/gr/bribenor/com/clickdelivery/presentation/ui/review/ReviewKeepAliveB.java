/*
 * Holds only static state: a field typed as RatingReviewViewModel and a mutable class-key name
 * string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review;

public final class ReviewKeepAliveB {
  static RatingReviewViewModel keepFieldType;

  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.review.f0";
}
