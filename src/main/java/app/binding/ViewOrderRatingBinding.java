/*
 * Binds the view_order_rating layout to seven required children: ratings and reviews containers
 * with their title texts, start and end guidelines, and a reviews group. Both inflate overloads
 * create the layout root and delegate to bind. bind resolves the children in a fixed order and
 * stops at the first id it cannot find, throwing with that id's resource name. The root is cast to
 * ConstraintLayout only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewOrderRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group helper: it sets visibility for the views it references and does not
     * contain them.
     */
    @NonNull
    public final Group groupReviews;

    /**
     * Guidelines are zero-size helper views used as constraint anchors. They are still required
     * here, so removing one from the layout makes bind throw; the same holds for guidelineStart.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final LinearLayout orderRatingContainerRatings;

    @NonNull
    public final LinearLayout orderRatingContainerReviews;

    @NonNull
    public final TextView orderRatingTextViewRatingsTitle;

    @NonNull
    public final TextView orderRatingTextViewReviewsTitle;

    /**
     * Private and reached only from bind, once all seven lookups have returned non-null views.
     */
    private ViewOrderRatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupReviews, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart,
            @NonNull LinearLayout orderRatingContainerRatings,
            @NonNull LinearLayout orderRatingContainerReviews,
            @NonNull TextView orderRatingTextViewRatingsTitle,
            @NonNull TextView orderRatingTextViewReviewsTitle) {
        this.rootView = rootView;
        this.groupReviews = groupReviews;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.orderRatingContainerRatings = orderRatingContainerRatings;
        this.orderRatingContainerReviews = orderRatingContainerReviews;
        this.orderRatingTextViewRatingsTitle = orderRatingTextViewRatingsTitle;
        this.orderRatingTextViewReviewsTitle = orderRatingTextViewReviewsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_order_rating, parent, false);
        // attachToParent requires a non-null parent. The view is added after inflation so bind
        // still gets the layout root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderRatingBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = ViewIds.group_reviews;
            // Helper views such as Group and Guideline are ordinary children of the
            // ConstraintLayout, so findChildViewById finds them like any other view.
            Group groupReviews = ViewBindings.findChildViewById(rootView, id);
            if (groupReviews == null) {
                break missingId;
            }

            id = ViewIds.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ViewIds.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ViewIds.order_rating_container_ratings;
            LinearLayout orderRatingContainerRatings = ViewBindings.findChildViewById(rootView, id);
            if (orderRatingContainerRatings == null) {
                break missingId;
            }

            id = ViewIds.order_rating_container_reviews;
            LinearLayout orderRatingContainerReviews = ViewBindings.findChildViewById(rootView, id);
            if (orderRatingContainerReviews == null) {
                break missingId;
            }

            id = ViewIds.order_rating_text_view_ratings_title;
            TextView orderRatingTextViewRatingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderRatingTextViewRatingsTitle == null) {
                break missingId;
            }

            id = ViewIds.order_rating_text_view_reviews_title;
            TextView orderRatingTextViewReviewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderRatingTextViewReviewsTitle == null) {
                break missingId;
            }

            // The cast comes last, so a root of another type throws ClassCastException even when
            // every child was found.
            return new ViewOrderRatingBinding((ConstraintLayout) rootView, groupReviews,
                    guidelineEnd, guidelineStart, orderRatingContainerRatings,
                    orderRatingContainerReviews, orderRatingTextViewRatingsTitle,
                    orderRatingTextViewReviewsTitle);
        }
        // For example, if both guidelines and containers are found but the ratings title is
        // missing, id holds order_rating_text_view_ratings_title. That name is reported, and the
        // reviews title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
