/*
 * Finds the title, price and badge views of an offer row and places them in a
 * RestaurantOfferListAdapter.ViewHolder, and clears those fields again on unbind. The ids come
 * from two R classes, and they have to match the ones the holder's @BindView annotations name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

import org.norvevik.R;

public class RestaurantOfferListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RestaurantOfferListAdapter.ViewHolder target;

    public RestaurantOfferListAdapter$ViewHolder_ViewBinding(RestaurantOfferListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.price, "field 'mPrice'", TextView.class);
        target.mBadgeView = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.badge, "field 'mBadgeView'", TextBadgeView.class);
    }

    @Override
    public void unbind() {
        RestaurantOfferListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mPrice = null;
        target.mBadgeView = null;
    }
}
