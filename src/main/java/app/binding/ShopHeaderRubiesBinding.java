/*
 * Binds the shop_header_rubies layout to four required child views: an animated icon, a static
 * icon, a title and a subtitle. Both inflate overloads produce the layout root and funnel it into
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws
 * with the resource name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
 * Instances come only from bind, and bind calls the private constructor only after every lookup
 * has succeeded, so no field is ever null.
 */
public final class ShopHeaderRubiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimatedAssetView shopHeaderRubiesAnimatedIcon;

    @NonNull
    public final ImageView shopHeaderRubiesIcon;

    @NonNull
    public final TextView shopHeaderRubiesSubtitle;

    @NonNull
    public final TextView shopHeaderRubiesTitle;

    private ShopHeaderRubiesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AnimatedAssetView shopHeaderRubiesAnimatedIcon,
            @NonNull ImageView shopHeaderRubiesIcon,
            @NonNull TextView shopHeaderRubiesSubtitle, @NonNull TextView shopHeaderRubiesTitle) {
        this.rootView = rootView;
        this.shopHeaderRubiesAnimatedIcon = shopHeaderRubiesAnimatedIcon;
        this.shopHeaderRubiesIcon = shopHeaderRubiesIcon;
        this.shopHeaderRubiesSubtitle = shopHeaderRubiesSubtitle;
        this.shopHeaderRubiesTitle = shopHeaderRubiesTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopHeaderRubiesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopHeaderRubiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.shop_header_rubies, parent, false);
        // attachToParent requires a non-null parent. The view is added after inflation so that
        // bind still receives the layout's root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopHeaderRubiesBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = ViewIds.shop_header_rubies_animated_icon;
            // findChildViewById searches only below rootView, so the root itself is never matched
            // by one of these ids.
            AnimatedAssetView shopHeaderRubiesAnimatedIcon = ViewBindings.findChildViewById(rootView, id);
            if (shopHeaderRubiesAnimatedIcon == null) {
                break missingId;
            }

            id = ViewIds.shop_header_rubies_icon;
            ImageView shopHeaderRubiesIcon = ViewBindings.findChildViewById(rootView, id);
            if (shopHeaderRubiesIcon == null) {
                break missingId;
            }

            id = ViewIds.shop_header_rubies_subtitle;
            TextView shopHeaderRubiesSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (shopHeaderRubiesSubtitle == null) {
                break missingId;
            }

            id = ViewIds.shop_header_rubies_title;
            TextView shopHeaderRubiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (shopHeaderRubiesTitle == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout throws
            // ClassCastException even when every child was found.
            return new ShopHeaderRubiesBinding((ConstraintLayout) rootView,
                    shopHeaderRubiesAnimatedIcon, shopHeaderRubiesIcon, shopHeaderRubiesSubtitle,
                    shopHeaderRubiesTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, if
        // the two icons are found but the subtitle is not, id still holds the subtitle id and that
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
