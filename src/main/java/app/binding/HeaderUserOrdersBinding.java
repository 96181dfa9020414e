/*
 * Binds a small header layout whose root is a LinearLayout with two text views for a heading and a
 * description. inflate builds the tree from LayoutIds.header_user_orders and hands it to bind.
 * bind uses the root itself as the container rather than looking the container up, then finds the
 * two text views by id. A missing text view makes bind throw with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderUserOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout userOrderContainer;

    @NonNull
    public final TextView userOrderDescription;

    @NonNull
    public final TextView userOrderHeader;

    private HeaderUserOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout userOrderContainer, @NonNull TextView userOrderDescription,
            @NonNull TextView userOrderHeader) {
        this.rootView = rootView;
        this.userOrderContainer = userOrderContainer;
        this.userOrderDescription = userOrderDescription;
        this.userOrderHeader = userOrderHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderUserOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the header root keeps its own layout params until the caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderUserOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.header_user_orders, parent, false);
        // Adding is done here, not by inflate, so the same root reaches bind whether or not it is
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderUserOrdersBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // The container is the root itself, so userOrderContainer and getRoot() return the
            // same object. A root that is not a LinearLayout fails here with ClassCastException
            // before any id is checked.
            LinearLayout userOrderContainer = (LinearLayout) rootView;

            id = ViewIds.userOrderDescription;
            // The description is looked up before the header, so when both are missing the error
            // names the description.
            TextView userOrderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userOrderDescription == null) {
                break missingId;
            }

            id = ViewIds.userOrderHeader;
            TextView userOrderHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userOrderHeader == null) {
                break missingId;
            }

            // The root appears twice, once as rootView and once as the container field.
            return new HeaderUserOrdersBinding((LinearLayout) rootView, userOrderContainer,
                    userOrderDescription, userOrderHeader);
        }
        // Only the two text views can lead here, because the container is never looked up; id is
        // then either ViewIds.userOrderDescription or ViewIds.userOrderHeader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
