/*
 * Fills one menu-item row from a MenuItemModel and forwards taps on it. bind writes the name,
 * optional description, price, image, badge, text colours and the "From" label into views that
 * ItemViewHolder_ViewBinding assigns, and the constructor's click lambda hands the last bound item
 * to the selected listener. A holder is reused for different items, so bind sets each of these
 * views in both its shown and hidden cases. An item in shortage gets a white background, secondary
 * text colour, a greyscale image and a non-clickable wrapper. A disabled holder only greys the
 * image.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.MenuItemModel;
import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantBaseViewHolder;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

/*
 * The Menu Items
 */
public class ItemViewHolder extends RestaurantBaseViewHolder<MenuItemModel> {

    //region findviews
    @BindView(R.id.restaurant_menu_item_wrapper)
    ViewGroup mWrapperView;
    @BindView(R.id.restaurant_menu_item_name)
    TextView mNameView;
    @BindView(R.id.restaurant_menu_item_description)
    TextView mDescriptionView;
    @BindView(R.id.restaurant_menu_item_price)
    TextView mPriceView;
    @BindView(R.id.placeholder_badge)
    TextBadgeView mBadge;
    @BindView(R.id.menuItemFromLabelTextView)
    TextView mFromLabelView;

    @BindView(R.id.restaurant_menu_item_image)
    ImageView mImageView;
    //endregion

    private MenuItemModel mItem;
    /**
     * Fixed at construction and read only when choosing whether the image is greyscale; bind never
     * changes it.
     */
    private boolean mIsEnabled;
    /**
     * The wrapper's own background, captured on the first bind, so a later non-shortage bind can
     * put it back after a shortage bind swapped in white.
     */
    private Drawable mDefaultBackground;
    /**
     * Marks that the capture has happened, so it happens once even when the captured background is
     * null.
     */
    private boolean mHasDefaultBackground;

    public ItemViewHolder(View itemView, boolean isEnabled) {
        super(itemView);
        mIsEnabled = isEnabled;

        // The lambda reads mItem and the listener when it runs, so it passes the item from the
        // most recent bind and copes with a listener set after construction.
        ViewUtils.singleClick(itemView).h0(v -> {
            if (getMSelectedListener() != null) {
                getMSelectedListener().onMenuItemSelected(mItem);
            }
        });
    }

    /**
     * Method used to add/hide the "From" price flag in case the item has price variations(i.e. the price is lowest possible and not the actual price)
     *
     * @param priceLowestPossible the lowest possible price of this item
     * @param priceColor          the color of the item's price
     * @param context             the activity context to have access to resources
     */
    private void enablePriceVariationView(double priceLowestPossible, int priceColor, Context context) {

        // The label is hidden first and then set again on the next line from the item. The second
        // call decides the result.
        ViewUtils.setVisibility(mFromLabelView, View.GONE);
        // Example: hasVariations true with price 4.5 gives VISIBLE. hasVariations true with price
        // 0 gives GONE, matching bind hiding the price at 0.
        mFromLabelView.setVisibility((mItem.getHasVariations() && priceLowestPossible > 0) ? View.VISIBLE : View.GONE);
        // priceColor is a colour resource id, resolved through ContextCompat.getColor. Without a
        // context the label keeps its previous colour.
        if (context != null)
            mFromLabelView.setTextColor(ContextCompat.getColor(context, priceColor));
    }


    @Override
    public void bind(MenuItemModel item, int position) {
        mItem = item;
        // This context from the wrapper view serves every colour lookup below.
        Context context = mWrapperView.getContext();
        mNameView.setText(mItem.getName());

        // TextUtils.isEmpty treats null and "" alike, so either hides the description.
        if (TextUtils.isEmpty(mItem.getDescription())) {
            mDescriptionView.setVisibility(View.GONE);
        } else {
            mDescriptionView.setText(mItem.getDescription());
            mDescriptionView.setVisibility(View.VISIBLE);
        }

        double price = mItem.getPrice();

        // A price of 0 or less hides the price view. The same value is passed on to decide the
        // "From" label.
        if (price > 0) {
            PriceUtils.setProductPrice(mPriceView, price);
            mPriceView.setVisibility(View.VISIBLE);
        } else {
            mPriceView.setVisibility(View.GONE);
        }
        //load image
        if(!TextUtils.isEmpty(mItem.getImages().getMenu())){
            // Example: an enabled holder showing a shortage item still gets a greyscale image, and
            // so does a disabled holder showing an available item.
            boolean shouldColorImageGreyScale = mItem.getShortage() || !mIsEnabled;
            // Priority.IMMEDIATE is Glide's highest request priority.
            ImageLoader.loadFeaturedImage(mImageView, mItem.getImages().getMenu(), shouldColorImageGreyScale, R.color.greyLighter, R.drawable.ic_item_placeholder, Priority.IMMEDIATE);
            mImageView.setVisibility(View.VISIBLE);
        }else{
            mImageView.setVisibility(View.GONE);
        }
        // change background color to white if the item is in shortage, otherwise restore the original one
        if (!mHasDefaultBackground) {
            mDefaultBackground = mWrapperView.getBackground();
            mHasDefaultBackground = true;
        }
        // A shortage item gets a fresh white ColorDrawable on each bind; any other item gets the
        // captured background back.
        if (mItem.getShortage()) {
            ViewCompat.setBackground(mWrapperView, new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        } else {
            ViewCompat.setBackground(mWrapperView, mDefaultBackground);
        }

        // The badge is hidden first so a recycled row never keeps the previous item's badge. It is
        // shown again only for a badge with a non-null, non-empty title.
        ViewUtils.setVisibility(mBadge, View.GONE);
        Badge b = mItem.getBadge();

        if (b != null && ((b.getTitle() != null) && (!b.getTitle().isEmpty()))) {
            mBadge.createCustomBadge(b.getTitle(), b.getFontColor(), b.getBackgroundColor(), b.getIcon());

            ViewUtils.setVisibility(mBadge, View.VISIBLE);
        }

        // styleColor is a resource id: primaryText normally, secondaryText for shortage. The same
        // id colours the name, the price and the "From" label.
        int styleColor = R.color.primaryText;


        if (mItem.getShortage()) {
            styleColor = R.color.secondaryText;
        }

        mNameView.setTextColor(ContextCompat.getColor(context, styleColor));
        mPriceView.setTextColor(ContextCompat.getColor(context, styleColor));
        // The description stays secondaryText whether or not the item is in shortage.
        mDescriptionView.setTextColor(ContextCompat.getColor(context, R.color.secondaryText));
        enablePriceVariationView(price, styleColor, context);

        // Shortage items leave the wrapper non-clickable; any other item makes it clickable again.
        mWrapperView.setClickable(!mItem.getShortage());
    }
}
