/*
 * Binds the view_card_product_v20 product card layout to nineteen typed child views: cover and
 * shop logo images, price, discount, delivery-fee and tag texts, two badges, a rating view and a
 * shop-info group. inflate always adds the layout's views directly into the caller's parent and
 * then binds that parent, so the parent becomes the root. bind resolves the ids in a fixed order
 * and throws with the name of the first absent id. The constructor runs only when all nineteen
 * views are found, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.presentation.views.RoundedImageViewV2;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ViewCardProductBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever view was passed to bind. Through inflate, this
     * is the caller's parent rather than a view created from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView actionImageView;

    @NonNull
    public final TextBadgeView badgeView;

    @NonNull
    public final TextBadgeView badgeViewBottom;

    @NonNull
    public final RoundedImageViewV2 coverImageView;

    @NonNull
    public final LinearLayout deliveryCostContainer;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * Looked up as a plain View, so a view of any type carrying the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView fullPriceTextView;

    @NonNull
    public final ImageView imageViewDiscountInfo;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final LinearLayout pricesBadgeContainer;

    @NonNull
    public final RatingView ratingView;

    /**
     * A ConstraintLayout Group helper: it sets the visibility of the views it references rather
     * than holding them as children.
     */
    @NonNull
    public final Group shopInfoViewGroup;

    @NonNull
    public final CircleImageView shopLogoImageView;

    @NonNull
    public final TextView shopNameTextView;

    @NonNull
    public final TextView sponsoredTextView;

    @NonNull
    public final TextView tagsTextView;

    @NonNull
    public final TextView textViewDeliveryFee;

    @NonNull
    public final TextView textViewDiscountInfo;

    /**
     * Private and called only from bind, after every lookup has returned a non-null view.
     */
    private ViewCardProductBinding(@NonNull View rootView, @NonNull ImageView actionImageView,
            @NonNull TextBadgeView badgeView, @NonNull TextBadgeView badgeViewBottom,
            @NonNull RoundedImageViewV2 coverImageView,
            @NonNull LinearLayout deliveryCostContainer,
            @NonNull TextView descriptionTextView, @NonNull View divider,
            @NonNull TextView fullPriceTextView, @NonNull ImageView imageViewDiscountInfo,
            @NonNull TextView priceTextView, @NonNull LinearLayout pricesBadgeContainer,
            @NonNull RatingView ratingView, @NonNull Group shopInfoViewGroup,
            @NonNull CircleImageView shopLogoImageView, @NonNull TextView shopNameTextView,
            @NonNull TextView sponsoredTextView, @NonNull TextView tagsTextView,
            @NonNull TextView textViewDeliveryFee, @NonNull TextView textViewDiscountInfo) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.badgeView = badgeView;
        this.badgeViewBottom = badgeViewBottom;
        this.coverImageView = coverImageView;
        this.deliveryCostContainer = deliveryCostContainer;
        this.descriptionTextView = descriptionTextView;
        this.divider = divider;
        this.fullPriceTextView = fullPriceTextView;
        this.imageViewDiscountInfo = imageViewDiscountInfo;
        this.priceTextView = priceTextView;
        this.pricesBadgeContainer = pricesBadgeContainer;
        this.ratingView = ratingView;
        this.shopInfoViewGroup = shopInfoViewGroup;
        this.shopLogoImageView = shopLogoImageView;
        this.shopNameTextView = shopNameTextView;
        this.sponsoredTextView = sponsoredTextView;
        this.tagsTextView = tagsTextView;
        this.textViewDeliveryFee = textViewDeliveryFee;
        this.textViewDiscountInfo = textViewDiscountInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When the binding was built through inflate, this returns the caller's parent, not a view
        // this binding created.
        return rootView;
    }

    /**
     * There is no overload without a parent, because the layout's views are always inflated
     * straight into a container.
     */
    @NonNull
    public static ViewCardProductBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front, with the parameter name as the message, before any
        // inflation work.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated views to parent.
        // Its return value is ignored because binding happens on parent.
        inflater.inflate(LayoutIds.view_card_product_v20, parent);
        // Ids are resolved anywhere below parent, so parent should hold no other views that use
        // these ids, or those views could be bound instead of the card's own.
        return bind(parent);
    }

    @NonNull
    public static ViewCardProductBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = ViewIds.action_image_view;
            // Lookups run in field order. If the action image is present but badge_view is absent,
            // id is left holding badge_view and that name is reported.
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            id = ViewIds.badge_view;
            TextBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = ViewIds.badge_view_bottom;
            TextBadgeView badgeViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (badgeViewBottom == null) {
                break missingId;
            }

            id = ViewIds.cover_image_view;
            RoundedImageViewV2 coverImageView = ViewBindings.findChildViewById(rootView, id);
            if (coverImageView == null) {
                break missingId;
            }

            id = ViewIds.delivery_cost_container;
            LinearLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCostContainer == null) {
                break missingId;
            }

            id = ViewIds.description_text_view;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.full_price_text_view;
            TextView fullPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (fullPriceTextView == null) {
                break missingId;
            }

            id = ViewIds.image_view_discount_info;
            ImageView imageViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDiscountInfo == null) {
                break missingId;
            }

            id = ViewIds.price_text_view;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = ViewIds.prices_badge_container;
            LinearLayout pricesBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (pricesBadgeContainer == null) {
                break missingId;
            }

            id = ViewIds.rating_view;
            RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }

            id = ViewIds.shop_info_view_group;
            // A Group is found like any other view because it is placed in the ConstraintLayout's
            // child list.
            Group shopInfoViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (shopInfoViewGroup == null) {
                break missingId;
            }

            id = ViewIds.shop_logo_image_view;
            CircleImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (shopLogoImageView == null) {
                break missingId;
            }

            id = ViewIds.shop_name_text_view;
            TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (shopNameTextView == null) {
                break missingId;
            }

            id = ViewIds.sponsored_text_view;
            TextView sponsoredTextView = ViewBindings.findChildViewById(rootView, id);
            if (sponsoredTextView == null) {
                break missingId;
            }

            id = ViewIds.tags_text_view;
            TextView tagsTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagsTextView == null) {
                break missingId;
            }

            id = ViewIds.text_view_delivery_fee;
            TextView textViewDeliveryFee = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeliveryFee == null) {
                break missingId;
            }

            id = ViewIds.text_view_discount_info;
            TextView textViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewDiscountInfo == null) {
                break missingId;
            }

            // rootView is passed on uncast, so this step cannot throw ClassCastException whatever
            // type the root is.
            return new ViewCardProductBinding(rootView, actionImageView, badgeView, badgeViewBottom,
                    coverImageView, deliveryCostContainer, descriptionTextView, divider, fullPriceTextView, imageViewDiscountInfo,
                    priceTextView, pricesBadgeContainer, ratingView, shopInfoViewGroup, shopLogoImageView,
                    shopNameTextView, sponsoredTextView, tagsTextView, textViewDeliveryFee,
                    textViewDiscountInfo);
        }
        // The message names only the first missing id. Later ids are never checked once one lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
