/*
 * Looks up the ratings fragment's progress wheel and list by id, stores them in its fields, and
 * nulls them on unbind. A missing or mistyped view makes construction fail.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.venturegeeks.efood.R;

public class RestaurantRatingListFragment_ViewBinding implements Unbinder {

    private RestaurantRatingListFragment target;

    public RestaurantRatingListFragment_ViewBinding(RestaurantRatingListFragment target, View source) {

        this.target = target;
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressWheel.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RestaurantRatingListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the null check and
        // throws.
        this.target = null;

        target.mProgress = null;
        target.mList = null;
    }
}
