/*
 * Binds the menu search fragment's search box, result list, no-results view, bottom panel,
 * skeleton view and show-categories button into its fields, and routes that button's clicks to
 * onShowCategoriesClick. Construction does every lookup at once and fails on the first required
 * view that is missing or of the wrong type. unbind must be called exactly once. After it, the
 * fragment's view fields are null and the button no longer calls back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSearchView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

public class RestaurantMenuSearchFragment_ViewBinding implements Unbinder {

    private RestaurantMenuSearchFragment target;

    /**
     * Kept so that unbind can remove the click listener, because the fragment's own button field
     * is nulled before that step.
     */
    private View showCategoriesView;

    public RestaurantMenuSearchFragment_ViewBinding(RestaurantMenuSearchFragment target, View source) {

        this.target = target;

        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CustomSearchView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mNoResultsView = Utils.findRequiredView(source, R.id.no_results, "field 'mNoResultsView'");
        target.restaurantBottomPanelView = Utils.findRequiredViewAsType(source, R.id.restaurantBottomPanelView, "field 'restaurantBottomPanelView'", RestaurantBottomPanelView.class);
        View view = Utils.findRequiredView(source, R.id.show_categories, "field 'showMenuCategoriesBtn' and method 'onShowCategoriesClick'");
        target.showMenuCategoriesBtn = Utils.castView(view, R.id.show_categories, "field 'showMenuCategoriesBtn'", ButtonCenterFullWidthView.class);
        showCategoriesView = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it has just handled,
        // so quick repeat taps reach onShowCategoriesClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowCategoriesClick();
            }
        });
        target.skeletonView = Utils.findRequiredViewAsType(source, R.id.skeletonView, "field 'skeletonView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        RestaurantMenuSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;
        target.mList = null;
        target.mNoResultsView = null;
        target.restaurantBottomPanelView = null;
        target.showMenuCategoriesBtn = null;
        target.skeletonView = null;

        showCategoriesView.setOnClickListener(null);
        showCategoriesView = null;
    }
}
