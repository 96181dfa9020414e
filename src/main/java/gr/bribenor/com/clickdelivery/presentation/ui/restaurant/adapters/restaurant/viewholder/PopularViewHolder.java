/*
 * Fills one row of the popular-items list from a MenuItemModel, using views that
 * PopularViewHolder_ViewBinding assigns. bind writes the name, description and price for any item.
 * The image, text colours, "From" label, background, badge and clickability are updated only when
 * isPopular() is true; for other items those views keep what an earlier bind left. Shortage and a
 * disabled holder both grey the image, and shortage also dims the text and strikes through the
 * "From" label. A click sends the most recently bound item to the selected listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.MenuItemModel;
import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantBaseViewHolder;
import gr.bribenor.com.clickdelivery.presentation.views.SingleClickListener;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.price.PriceUtils;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

/*
 * The Popular Items
 */
public class PopularViewHolder extends RestaurantBaseViewHolder<MenuItemModel> {

    //region findviews
    @BindView(R.id.popular_list_item_wrapper)
    ViewGroup mWrapperView;
    @BindView(R.id.popular_list_item_name)
    TextView mNameView;
    @BindView(R.id.popular_list_item_price)
    TextView mPriceView;
    @BindView(R.id.popular_list_item_description)
    TextView mDescriptionView;
    @BindView(R.id.placeholder_badge)
    TextBadgeView mBadge;
    @BindView(R.id.popularItemFromLabelTextView)
    TextView mFromLabelView;
    //endregion

    @BindView(R.id.popular_list_item_image)
    ImageView mItemLogo;

    private MenuItemModel mItem;
    
    /**
     * Set once in the constructor and used only to decide whether the image is greyscale.
     */
    private final boolean mIsEnabled;

    public PopularViewHolder(View itemView, boolean isEnabled) {
        super(itemView);
        mIsEnabled = isEnabled;

        // The listener is looked up on each click, so one set after construction is still used,
        // and mItem is whatever the latest bind stored.
        itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (getMSelectedListener() != null) {
                    getMSelectedListener().onMenuItemSelected(mItem);
                }

            }
        });

    }
    /**
     * Shows the "From" label only for items with variations and a positive price, colours it with
     * the priceColor resource, and switches strike-through on or off by shortage.
     */
    private void enablePriceVariationView(double priceLowestPossible, int priceColor, Context context) {
        ViewUtils.setVisibility(mFromLabelView, View.GONE);

        mFromLabelView.setVisibility((mItem.getHasVariations() && priceLowestPossible > 0) ? View.VISIBLE : View.GONE);
        if (context != null)
            mFromLabelView.setTextColor(ContextCompat.getColor(context, priceColor));


        // The paint flags are combined with OR and cleared with AND NOT so the other flags keep
        // their state. Example: flags 0x1 become 0x11 with strike-through (0x10) and return to 0x1
        // once the item is no longer in shortage.
        if (mItem.getShortage()) {
            mFromLabelView.setPaintFlags(mFromLabelView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mFromLabelView.setPaintFlags(mFromLabelView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    @Override
    public void bind(MenuItemModel item, int position) {
        mItem = item;

        // This context from the name view serves every colour lookup in bind.
        Context context = mNameView.getContext();
        mNameView.setText(mItem.getName());

        // showing description if it exists
        if (TextUtils.isEmpty(mItem.getDescription())) {
            mDescriptionView.setVisibility(View.GONE);
        } else {
            mDescriptionView.setText(mItem.getDescription());
            mDescriptionView.setVisibility(View.VISIBLE);
        }

        // The same price decides both the price text and, later, the "From" label.
        double price = mItem.getPrice();

        // showing the price if it exists
        if (price > 0) {
            PriceUtils.setProductPrice(mPriceView, price);
        } else {
            mPriceView.setVisibility(View.GONE);
        }

        // Everything below runs only for popular items.
        if(mItem.isPopular()){
            // item logo
            String imageSrc = "";
            if (!TextUtils.isEmpty(mItem.getImages().getPopular())){
                imageSrc = mItem.getImages().getPopular();
            }

            // The image is greyscale when the item is in shortage or the holder was created
            // disabled.
            boolean shouldColorImageGreyScale =  mItem.getShortage() || !mIsEnabled;
            ImageLoader.loadFeaturedImage(mItemLogo, imageSrc, shouldColorImageGreyScale, R.color.greyLighter, R.drawable.ic_item_placeholder, Priority.IMMEDIATE);
    
            // A colour resource id: primaryText normally, secondaryText for shortage. It is shared
            // by the name, the price and the "From" label.
            int styleColor;
            styleColor = R.color.primaryText;
            if (mItem.getShortage()) {
                styleColor = R.color.secondaryText;
            }
    
            mNameView.setTextColor(ContextCompat.getColor(context, styleColor));
            mPriceView.setTextColor(ContextCompat.getColor(context, styleColor));
            enablePriceVariationView(price, styleColor, context);
    
            // change background color to white if the item is in shortage
            if (mItem.getShortage()) {
                mWrapperView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
    
            // The badge is hidden first so a recycled row drops the previous badge. It is shown
            // only when the badge's title is non-empty.
            ViewUtils.setVisibility(mBadge, View.GONE);
            Badge b = mItem.getBadge();
    
            if (b != null && !b.getTitle().isEmpty()) {
                mBadge.createCustomBadge(b.getTitle(), b.getFontColor(), b.getBackgroundColor(), b.getIcon());
                ViewUtils.setVisibility(mBadge, View.VISIBLE);
            }
    
            // Shortage items leave the wrapper non-clickable; other popular items make it
            // clickable.
            mWrapperView.setClickable(!mItem.getShortage());
        }
    }
}
