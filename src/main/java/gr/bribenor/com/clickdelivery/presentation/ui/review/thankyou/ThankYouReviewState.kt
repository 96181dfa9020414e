/*
 * Review outcome that picks the thank-you screen variant; serializable for navigation route
 * arguments.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import kotlinx.serialization.Serializable

@Serializable
enum class ThankYouReviewState {
    SUCCESS,LOW
}
