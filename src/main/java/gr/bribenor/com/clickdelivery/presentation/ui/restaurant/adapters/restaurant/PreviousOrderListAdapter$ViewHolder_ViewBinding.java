/*
 * Connects the four text fields of a previous-order row holder to the first product, second
 * product, price and more views in the row, and nulls them on unbind. The required lookups fail if
 * a view is absent from the layout, and unbind works once, then throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class PreviousOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PreviousOrderListAdapter.ViewHolder target;

    public PreviousOrderListAdapter$ViewHolder_ViewBinding(PreviousOrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mFirstProduct = Utils.findRequiredViewAsType(source, R.id.first_product, "field 'mFirstProduct'", TextView.class);
        target.mSecondProduct = Utils.findRequiredViewAsType(source, R.id.second_product, "field 'mSecondProduct'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    }

    @Override
    public void unbind() {
        PreviousOrderListAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstProduct = null;
        target.mSecondProduct = null;
        target.mPrice = null;
        target.mMore = null;
    }
}
