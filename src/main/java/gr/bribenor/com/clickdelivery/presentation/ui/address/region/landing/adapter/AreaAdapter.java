/*
 * Backs a filterable list of areas in which each row is a TextView showing "name, city" and tagged
 * with its DomainArea. The adapter shows whatever list it currently holds. The inner filter keeps
 * the list given to the constructor and searches that list on every query, never the narrowed one.
 * Each query builds the matching areas into a new list, and publishResults swaps it in with
 * setAreas and refreshes the views through notifyDataSetChanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bribenor.domain.model.address.DomainArea;

import gr.bribenor.com.clickdelivery.LayoutIds;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AreaAdapter extends BaseAdapter implements Filterable {

    private List<DomainArea> mAreas;

    private Filter mFilter;

    public AreaAdapter(List<DomainArea> areas) {
        mAreas = areas;
        // The filter captures the constructor list, so later setAreas calls change what is shown
        // but not what is searched.
        mFilter = new AreaFilter(areas);
    }

    static String describeArea(DomainArea area) {
        return areaToString(area);
    }

    private static String areaToString(DomainArea area) {
        // A null area becomes an empty row text; otherwise an area named "Centre" in city "Athens"
        // reads "Centre, Athens", which is also the text the filter matches against.
        return area == null ? "" : area.getName() + ", " + area.getCity();
    }

    public DomainArea getArea(int position) {
        // Out-of-range positions give null, which getItem turns into an empty string and getView
        // stores as a null tag.
        return position >= 0 && position < getCount() ? mAreas.get(position) : null;
    }

    @Override
    public int getCount() {
        return mAreas != null ? mAreas.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they change whenever the filtered list is swapped.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null && viewGroup.getContext() != null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.area_list_item, viewGroup, false);
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(getItem(position));
            // The tag carries the DomainArea so code handling a row can recover the area without
            // another lookup.
            view.setTag(getArea(position));
        }
        return view;
    }

    public void setAreas(List<DomainArea> areas) {
        this.mAreas = areas;
    }

    @Override
    public String getItem(int i) {
        return areaToString(getArea(i));
    }

    private final class AreaFilter extends Filter {

        private List<DomainArea> mFilteredAreas;
        private List<DomainArea> mOriginalAreas;

        AreaFilter(List<DomainArea> originalAreas) {
            mOriginalAreas = originalAreas;
            mFilteredAreas = new ArrayList<>();
        }

        @SuppressLint("CheckResult")
        @Override
        protected FilterResults performFiltering(CharSequence search) {
            // A fresh list is built on every pass, so a null or blank query leaves it empty and
            // no rows show.
            mFilteredAreas = new ArrayList<>();
            FilterResults results = new FilterResults();
            if (search == null) {
                search = "";
            }
            // Lower-casing happens before trimming, so " KEN " becomes "ken"; both sides of the
            // match are lower-cased, making it case-insensitive.
            final String keyword = search.toString().toLowerCase().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // With no scheduler given, the Rx chain runs synchronously on this thread, so the
                // matches are already in mFilteredAreas before the results are filled.
                Observable.fromIterable(mOriginalAreas)
                        .filter(area -> describeArea(area).toLowerCase().contains(keyword))
                        .toList()
                        .subscribe(areas -> mFilteredAreas.addAll(areas),
                                Timber::e);
            }
            results.values = mFilteredAreas;
            results.count = mFilteredAreas.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The cast holds because performFiltering always stores a List of DomainArea here;
            // replacing mAreas is what makes getCount and getItem reflect the filter.
            setAreas((List<DomainArea>) filterResults.values);
            notifyDataSetChanged();
        }
    }
}
