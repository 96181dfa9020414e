/*
 * Connects an address-info view to seven typed children, including name, distance, comment, map
 * image and pin. inflate builds the tree from the layout resource and hands the root to bind. bind
 * looks up each child id in order and stops at the first one not found. It then either returns a
 * binding around the LinearLayout root or throws with the missing id's resource name. A binding
 * holds only final references to the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAddressInfoBinding implements ViewBinding {
    private final LinearLayout rootView; 
    
    public final TextViewDotDivider addressComment; 
    
    public final TextView addressDistance; 
    
    /**
     * This is a LinearLayout rather than a button widget, so bind's cast requires that id to be a
     * LinearLayout in the layout.
     */
    public final LinearLayout addressInfoButton; 
    
    public final ImageView addressMapImageView; 
    
    public final TextView addressName; 
    
    /**
     * This is held as a plain View, so any view class under address_view_space passes without a
     * cast.
     */
    public final View addressViewSpace; 
    
    public final ImageView pinImageView; 
    

    private ViewAddressInfoBinding(
        LinearLayout rootView,
        TextViewDotDivider addressComment,
        TextView addressDistance,
        LinearLayout addressInfoButton,
        ImageView addressMapImageView,
        TextView addressName,
        View addressViewSpace,
        ImageView pinImageView
            ) {
        this.rootView = rootView;
        this.addressComment = addressComment;
        this.addressDistance = addressDistance;
        this.addressInfoButton = addressInfoButton;
        this.addressMapImageView = addressMapImageView;
        this.addressName = addressName;
        this.addressViewSpace = addressViewSpace;
        this.pinImageView = pinImageView;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    public static ViewAddressInfoBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives the root no parent layout params. The caller must
        // add it to a container.
        return inflate(inflater, null, false);
    }
    
    public static ViewAddressInfoBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done below, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(LayoutIds.view_address_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static ViewAddressInfoBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each step records its id before searching. A break therefore reports the first lookup
        // that returned null, and later ids are never checked. If addressComment and pinImageView
        // are both absent, only addressComment is named.
        missingId: {
            id = ViewIds.addressComment;
            // Each typed cast throws ClassCastException if a view with this id exists but is
            // another class. This differs from a null result, which takes the missing-id path.
            TextViewDotDivider addressComment = (TextViewDotDivider) ViewBindings.findChildViewById(rootView, id);
            if (addressComment == null) {
                break missingId;
            }

            id = ViewIds.addressDistance;
            TextView addressDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressDistance == null) {
                break missingId;
            }

            id = ViewIds.addressInfoButton;
            LinearLayout addressInfoButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressInfoButton == null) {
                break missingId;
            }

            id = ViewIds.addressMapImageView;
            ImageView addressMapImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addressMapImageView == null) {
                break missingId;
            }

            id = ViewIds.addressName;
            TextView addressName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            id = ViewIds.address_view_space;
            View addressViewSpace = ViewBindings.findChildViewById(rootView, id);
            if (addressViewSpace == null) {
                break missingId;
            }

            id = ViewIds.pinImageView;
            ImageView pinImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pinImageView == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout's root is not a LinearLayout. The
            // argument order must match the constructor. addressDistance and addressName are both
            // TextViews, and the two ImageViews could also be swapped without a compile error.
            return new ViewAddressInfoBinding((LinearLayout) rootView, addressComment, addressDistance, addressInfoButton, addressMapImageView, addressName, addressViewSpace, pinImageView);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
