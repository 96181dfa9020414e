/*
 * Drives the region select view. init stores the type and items, shows either the area or the city
 * header and search hint, and then hands the items to the view's adapter. A null type skips all of
 * that and asks the view to go back. A later null type keeps the earlier stored type, so
 * getCachedType reports the last non-null type given. Every view call first checks for an attached
 * view, so with none attached nothing is shown and nothing fails.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

import gr.bribenor.com.clickdelivery.data.model.ViewRegionType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2;
import gr.bribenor.com.clickdelivery.StringResourceIds;

import state.ComponentListState;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RegionSelectPresenterImpl extends BasePresenter2 implements RegionSelectPresenter {
    /**
     * Starts empty, and init swaps a null list for an empty one, so the view is never handed null
     * items.
     */
    private List<String> items= CollectionsKt.emptyList();

    private ViewRegionType type;

    public RegionSelectPresenterImpl() {
        super(new ComponentListState());
    }

    private void setupHeader(ViewRegionType type) {
        // Any type other than TYPE_AREA, including types added later, gets the city header and
        // hint.
        if (type == ViewRegionType.TYPE_AREA) {
            RegionSelectView view = (RegionSelectView) this.getView();
            if (view != null) {
                view.setupHeader(StringResourceIds.address_choose_area, StringResourceIds.address_area_search_hint);
            }
        } else {
            RegionSelectView view = (RegionSelectView) this.getView();
            if (view != null) {
                view.setupHeader(StringResourceIds.address_choose_city, StringResourceIds.address_city_search_hint);
            }
        }

    }

    @Override
    public ViewRegionType getCachedType() {
        return this.type;
    }

    @Override
    public void init(ViewRegionType type, List<String> items) {
        if (type != null) {
            this.type = type;
            this.items = items != null ? items : CollectionsKt.emptyList();
            this.setupHeader(type);
            RegionSelectView view = (RegionSelectView) this.getView();
            if (view != null) {
                view.setupAdapter(this.items);
            } else {
                view = null;
            }
            // Returns once the adapter is set up; control falls through when the type is null,
            // which sends the view back, and also when no view is attached.
            if (view != null) {
                return;
            }
        }
        RegionSelectView view = (RegionSelectView) this.getView();
        if (view != null) {
            view.goBack();
        }

    }

    public static final int $stable = 8;


}
