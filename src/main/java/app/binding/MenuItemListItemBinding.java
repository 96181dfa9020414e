/*
 * Connects a menu-item list row layout to sixteen typed view fields. inflate builds the row from
 * its layout resource and hands the root to bind. bind looks up fifteen child ids one by one in a
 * fixed order and stops at the first one not found. The root itself fills both getRoot and the
 * viewRoot field. A binding keeps only final references, so one instance stays tied to the row it
 * was built from and is reused only by keeping it with that row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemListItemBinding implements ViewBinding {
    /**
     * This is the same object as viewRoot. Both come from casting the root passed to bind.
     */
    private final ConstraintLayout rootView; 
    
    public final TextBadgeView badge; 
    
    public final Barrier barrierEnd; 
    
    /**
     * This is typed as a plain View and is not cast, so any view type under this id is accepted.
     */
    public final View cartIndicator; 
    
    public final View divider; 
    
    public final Guideline guidelineStart; 
    
    public final ImageView imageViewProduct; 
    
    public final LinearLayout layoutPriceContainer; 
    
    public final ProductQuantityView quantityView; 
    
    public final ImageView quickAddImageView; 
    
    public final CompactQuickAddView quickAddView; 
    
    public final TextView textViewProductComments; 
    
    public final TextView textViewProductDescription; 
    
    public final TextView textViewProductFullPrice; 
    
    public final TextView textViewProductPrice; 
    
    public final TextView textViewProductTitle; 
    
    /**
     * This is not looked up by id. It is the root cast to ConstraintLayout, so it can never be the
     * cause of a missing-view error.
     */
    public final ConstraintLayout viewRoot; 
    

    private MenuItemListItemBinding(
        ConstraintLayout rootView,
        TextBadgeView badge,
        Barrier barrierEnd,
        View cartIndicator,
        View divider,
        Guideline guidelineStart,
        ImageView imageViewProduct,
        LinearLayout layoutPriceContainer,
        ProductQuantityView quantityView,
        ImageView quickAddImageView,
        CompactQuickAddView quickAddView,
        TextView textViewProductComments,
        TextView textViewProductDescription,
        TextView textViewProductFullPrice,
        TextView textViewProductPrice,
        TextView textViewProductTitle,
        ConstraintLayout viewRoot
            ) {
        this.rootView = rootView;
        this.badge = badge;
        this.barrierEnd = barrierEnd;
        this.cartIndicator = cartIndicator;
        this.divider = divider;
        this.guidelineStart = guidelineStart;
        this.imageViewProduct = imageViewProduct;
        this.layoutPriceContainer = layoutPriceContainer;
        this.quantityView = quantityView;
        this.quickAddImageView = quickAddImageView;
        this.quickAddView = quickAddView;
        this.textViewProductComments = textViewProductComments;
        this.textViewProductDescription = textViewProductDescription;
        this.textViewProductFullPrice = textViewProductFullPrice;
        this.textViewProductPrice = textViewProductPrice;
        this.textViewProductTitle = textViewProductTitle;
        this.viewRoot = viewRoot;
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }


    public static MenuItemListItemBinding inflate(LayoutInflater inflater) {
        // The parent is null and attach is false, so the row gets no parent layout params and must
        // be added by the caller.
        return inflate(inflater, null, false);
    }
    
    public static MenuItemListItemBinding inflate(LayoutInflater inflater, 
            ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Adding happens below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_item_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static MenuItemListItemBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each step stores its id in id before searching, so the code after the block can name
        // whichever lookup failed. Checks run top to bottom. If both badge and divider are absent,
        // only the badge id is reported.
        missingId: {
            id = ViewIds.badge;
            // Each typed cast throws ClassCastException if a view with this id exists but is
            // another class. A null result instead takes the missing-id path.
            TextBadgeView badge = (TextBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ViewIds.barrier_end;
            Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = ViewIds.cart_indicator;
            // Plain View lookups skip the cast, so only absence can fail them.
            View cartIndicator = ViewBindings.findChildViewById(rootView, id);
            if (cartIndicator == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ViewIds.image_view_product;
            ImageView imageViewProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewProduct == null) {
                break missingId;
            }

            id = ViewIds.layout_price_container;
            LinearLayout layoutPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPriceContainer == null) {
                break missingId;
            }

            id = ViewIds.quantityView;
            ProductQuantityView quantityView = (ProductQuantityView) ViewBindings.findChildViewById(rootView, id);
            if (quantityView == null) {
                break missingId;
            }

            id = ViewIds.quick_add_image_view;
            ImageView quickAddImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (quickAddImageView == null) {
                break missingId;
            }

            id = ViewIds.quick_add_view;
            CompactQuickAddView quickAddView = (CompactQuickAddView) ViewBindings.findChildViewById(rootView, id);
            if (quickAddView == null) {
                break missingId;
            }

            id = ViewIds.text_view_product_comments;
            TextView textViewProductComments = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewProductComments == null) {
                break missingId;
            }

            id = ViewIds.text_view_product_description;
            TextView textViewProductDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewProductDescription == null) {
                break missingId;
            }

            id = ViewIds.text_view_product_full_price;
            TextView textViewProductFullPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewProductFullPrice == null) {
                break missingId;
            }

            id = ViewIds.text_view_product_price;
            TextView textViewProductPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewProductPrice == null) {
                break missingId;
            }

            id = ViewIds.text_view_product_title;
            TextView textViewProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewProductTitle == null) {
                break missingId;
            }

            // This cast, and the one passed as rootView, throws ClassCastException if the layout's
            // root is not a ConstraintLayout. It runs only after all fifteen lookups succeed.
            ConstraintLayout viewRoot = (ConstraintLayout) rootView;

            // The argument order must match the private constructor's parameter order exactly.
            // Several neighbours share a type, such as the five TextViews and the two ImageViews,
            // so a swap would still compile.
            return new MenuItemListItemBinding((ConstraintLayout) rootView, badge, barrierEnd, cartIndicator, divider, guidelineStart, imageViewProduct, layoutPriceContainer, quantityView, quickAddImageView, quickAddView, textViewProductComments, textViewProductDescription, textViewProductFullPrice, textViewProductPrice, textViewProductTitle, viewRoot);
        }
        // This is reached only through a break. getResourceName converts the last stored id into
        // its full resource name. It throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
