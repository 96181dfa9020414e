/*
 * Turns order-review actions into events posted on a greenrobot EventBus. Public methods check
 * their order or review input for null; most log an error with Timber and post nothing, while
 * postAddRatingTrackingEvents skips silently. Like and Likert-scale attribute lists both go
 * through postAddRatingProgressEvent, tagged BONUS and BASIC respectively. Selected attributes are
 * flattened into one comma-joined string of their toString values.
 */
package order.tracking

import com.bribenor.domain.model.rating.DomainRatingAttribute
import com.bribenor.domain.model.rating.order.DomainOrderRatingLike
import com.bribenor.domain.model.rating.order.DomainOrderRatingLikertScale
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.tracker.BannerMarkerEvent
import gr.bribenor.com.clickdelivery.tracker.OrderEventParams
import gr.bribenor.com.clickdelivery.tracker.RatingEvent
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent
import gr.bribenor.com.clickdelivery.tracker.ReviewSubmitEvent
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class OrderReviewTracker(private val eventBus: EventBus) {

	/**
	 * For attributes A and B the emotions string is "A,B", built from toString; an empty list
	 * gives an empty string.
	 */
	private fun postAddRatingProgressEvent(attributes: List<DomainRatingAttribute>, orderInfo: OrderInfo, type: ReviewProgressEvent.ReviewStepType, source: String) {
		val emotions = attributes.joinToString(",") { it.toString() }
		eventBus.post(ReviewProgressEvent(orderInfo, source, emotions, type))
	}

	private fun postOptionalReviewEvent(rating: DomainOrderRatingLike, order: OrderInfo) = eventBus.post(ReviewSubmitEvent(order.orderId, order.shopId, rating.id, rating.type.value))

	/**
	 * Posts BannerMarkerEvent before OrderEventParams; a non-null eventSource overrides the
	 * review's eventOrigin.
	 */
	fun postAddRatingTrackingEvents(reviewInfo: ReviewInfo?, eventSource: TrackingSource? = null) {
		reviewInfo?.also {
			eventBus.post(BannerMarkerEvent())
			eventBus.post(OrderEventParams(it.orderInfo, eventSource ?: it.eventOrigin))
		}
	}

	fun postLikeAttributesEvent(reviewInfo: ReviewInfo?, attributes: List<DomainOrderRatingLike>) {
		if (reviewInfo != null) {
			// A null eventOrigin value is sent as an empty source string.
			postAddRatingProgressEvent(attributes, reviewInfo.orderInfo, ReviewProgressEvent.ReviewStepType.BONUS, reviewInfo.eventOrigin.value.orEmpty())
		} else {
			Timber.e("OrderReviewTracking >> reviewInfo cannot be null")
		}
	}

	fun postOptionalReviewTrackingEvent(orderInfo: OrderInfo?, ratingLike: DomainOrderRatingLike) {
		if (orderInfo != null) {
			postOptionalReviewEvent(ratingLike, orderInfo)
		} else {
			Timber.e("OrderReviewTracking >> orderInfo cannot be null")
		}
	}

	/**
	 * Sentiment, the bad-quality flag and the emotions string are computed before the null check,
	 * so they are discarded when orderInfo is null.
	 */
	fun postRatingSubmittedEvent(orderInfo: OrderInfo?, feedbackReport: String?, bookmark: Boolean, selectedAttributes: List<DomainRatingAttribute>, comment: String?, isPositive: Boolean) {
		val quality = if (isPositive) RatingEvent.RatingSentiment.GOOD else RatingEvent.RatingSentiment.BAD
		// True only when feedbackReport has non-whitespace text: null, "" and "  " all give false.
		val badQuality = !feedbackReport.isNullOrBlank()
		val emotions = selectedAttributes.joinToString(",") { it.toString() }
		if (orderInfo != null) {
			// A null comment is sent as an empty string.
			eventBus.post(RatingEvent(orderInfo, comment.orEmpty(), quality, badQuality, emotions, bookmark))
		} else {
			Timber.e("OrderReviewTracking >> orderInfo cannot be null")
		}
	}

	fun postScoreAttributesEvent(reviewInfo: ReviewInfo?, attributes: List<DomainOrderRatingLikertScale>) {
		if (reviewInfo != null) {
			postAddRatingProgressEvent(attributes, reviewInfo.orderInfo, ReviewProgressEvent.ReviewStepType.BASIC, reviewInfo.eventOrigin.value.orEmpty())
		} else {
			Timber.e("OrderReviewTracking >> reviewInfo cannot be null")
		}
	}

}
