/*
 * Binds a store card layout: a ConstraintLayout root with a tag container, a divider, a badge, a
 * logo image and title and subtitle texts. inflate reads LayoutIds.view_supermarket_card, whose
 * name differs from this class's name, and hands the root to bind. bind finds the six children in
 * field-name order and returns a binding only if every one exists. Otherwise it throws with the
 * resource name of the first missing child. The divider is held as a plain View, so only its
 * presence matters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupermarketCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The tags container is a LinearLayout, so a caller can add tag views to it directly.
     */
    @NonNull
    public final LinearLayout containerTags;

    /**
     * Typed as View, so its class may change in the layout without touching bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextBadgeView supermarketBadge;

    @NonNull
    public final ImageView supermarketLogoImageView;

    @NonNull
    public final TextView supermarketSubtitleTextView;

    @NonNull
    public final TextView supermarketTitleTextView;

    private SupermarketCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerTags, @NonNull View divider,
            @NonNull TextBadgeView supermarketBadge, @NonNull ImageView supermarketLogoImageView,
            @NonNull TextView supermarketSubtitleTextView,
            @NonNull TextView supermarketTitleTextView) {
        this.rootView = rootView;
        this.containerTags = containerTags;
        this.divider = divider;
        this.supermarketBadge = supermarketBadge;
        this.supermarketLogoImageView = supermarketLogoImageView;
        this.supermarketSubtitleTextView = supermarketSubtitleTextView;
        this.supermarketTitleTextView = supermarketTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupermarketCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Cards built this way are detached and take no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupermarketCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only gives the card layout params; attaching is handled by the
        // check that follows.
        View root = inflater.inflate(LayoutIds.view_supermarket_card, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupermarketCardBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = ViewIds.container_tags;
            // The tag container is checked first. A card layout that lacks both the tag container
            // and the divider reports container_tags.
            LinearLayout containerTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerTags == null) {
                break missingId;
            }

            id = ViewIds.divider;
            // No cast follows this lookup, so any view carrying this id counts as the divider.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.supermarket_badge;
            // The badge must be a TextBadgeView or one of its subclasses; a plain TextView with
            // this id fails the cast.
            TextBadgeView supermarketBadge = (TextBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (supermarketBadge == null) {
                break missingId;
            }

            id = ViewIds.supermarket_logo_image_view;
            ImageView supermarketLogoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (supermarketLogoImageView == null) {
                break missingId;
            }

            id = ViewIds.supermarket_subtitle_text_view;
            TextView supermarketSubtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (supermarketSubtitleTextView == null) {
                break missingId;
            }

            id = ViewIds.supermarket_title_text_view;
            // The title is the last child checked, so its absence is reported only when the other
            // five were all found.
            TextView supermarketTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (supermarketTitleTextView == null) {
                break missingId;
            }

            // Arguments follow the order of the lookups; the root cast throws ClassCastException
            // if the card's root is not a ConstraintLayout.
            return new SupermarketCardBinding((ConstraintLayout) rootView, containerTags, divider,
                    supermarketBadge, supermarketLogoImageView, supermarketSubtitleTextView,
            supermarketTitleTextView);
        }
        // With the logo missing but the tag container, divider and badge present, id equals
        // ViewIds.supermarket_logo_image_view and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
