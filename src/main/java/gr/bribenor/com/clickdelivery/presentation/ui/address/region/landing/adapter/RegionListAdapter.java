/*
 * Shows regions in an expandable grouped RecyclerView built on GroupedAdapter, with RegionGroup
 * headers and RegionItem rows that each wrap a DomainArea. The base class chooses and creates
 * holders. The overrides here cast the holder and item to this adapter's types and forward to
 * typed bind methods. The item list must therefore hold only RegionGroup and RegionItem instances,
 * or the casts throw. Tapping a row passes its DomainArea to the listener set through
 * setOnAreaClickedListener, and expanding or collapsing a group rotates its arrow.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.bribenor.domain.model.address.DomainArea;

import gr.bribenor.com.clickdelivery.ClickDeliveryDimens;
import gr.bribenor.com.clickdelivery.LayoutIds;

import app.binding.ListItemRegionBinding;
import app.binding.ListItemRegionGroupBinding;

import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.GroupedAdapter;

import java.util.List;

public class RegionListAdapter extends GroupedAdapter {

    /**
     * Null until set; row taps are ignored while it is null.
     */
    private OnAreaClickListener mListener;

    public RegionListAdapter(List<? extends Item> items) {
        super(items);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder,
                                      int position,
                                      GroupedAdapter.GroupItem item) {
        // Because the argument is now typed as GroupViewHolder, Java picks the overload below
        // instead of calling this method again.
        onBindGroupViewHolder((GroupViewHolder) holder, position, item);
    }

    @Override
    public void onBindSimpleViewHolder(RecyclerView.ViewHolder holder,
                                       int position,
                                       Object item) {
        // The RegionViewHolder argument selects the typed overload, so this does not recurse.
        onBindSimpleViewHolder((RegionViewHolder) holder, position, item);
    }

    @Override
    protected View onCreateDividerView(ViewGroup parent) {
        // Supplies the divider row that GroupedAdapter places in the list.
        return LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_divider, parent, false);
    }

    public void setOnAreaClickedListener(OnAreaClickListener listener) {
        mListener = listener;
    }

    public interface OnAreaClickListener {

        /**
         * Receives the DomainArea of the tapped row.
         */
        void onClick(DomainArea area);

    }

    public void onBindGroupViewHolder(GroupViewHolder holder,
                                      int position,
                                      GroupItem item) {
        holder.bind((RegionGroup) item);
    }

    public void onBindSimpleViewHolder(RegionViewHolder holder,
                                       int position,
                                       Object item) {
        holder.bind((RegionItem) item);
    }

    @Override
    protected GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_region_group, parent, false));
    }

    @Override
    protected RegionViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_region, parent, false));
    }

    /**
     * Registers itself as the click listener once, at creation; since mItem is replaced on every
     * bind, a recycled holder reports the item it currently shows.
     */
    class RegionViewHolder extends SimpleViewHolder implements View.OnClickListener {

        private RegionItem mItem;
        private ListItemRegionBinding binding;

        RegionViewHolder(View itemView) {
            super(itemView);
            this.binding = ListItemRegionBinding.bind(itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(RegionItem item) {
            mItem = item;
            binding.text.setText(item.getRegion().getName());

            int padding = binding.text.getResources()
                    .getDimensionPixelSize(ClickDeliveryDimens.default_list_item_padding);
            // Child items are indented only on the start side
            int startPadding = padding;
            if (item.isChild()) {
                // The child indent is 1.5 times the base padding, truncated: 16px becomes 24px,
                // and 15px becomes 22px.
                startPadding = (int) (padding * 1.5);
                // Child rows hide their divider and top-level rows show it, so lines appear only
                // around items outside groups.
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
            binding.text.setPadding(startPadding, padding, padding, padding);
        }

        @Override
        public void onClick(View view) {
            // A tap before the first bind or before a listener is set does nothing.
            if (mItem != null && mListener != null) {
                mListener.onClick(mItem.getRegion());
            }
        }
    }

    class GroupViewHolder extends ExpandableViewHolder {

        private ListItemRegionGroupBinding binding;

        GroupViewHolder(View itemView) {
            super(itemView);
            this.binding = ListItemRegionGroupBinding.bind(itemView);
        }

        public void bind(RegionGroup item) {
            binding.text.setText(item.getName());
            // The row at adapter position 0 hides its divider so the list does not start with a
            // line.
            binding.divider.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        protected void onExpansionChanged(boolean isExpanded) {
            // Expanding turns the arrow from 0 to 180 degrees about its centre, and collapsing
            // turns it back.
            final int fromDegrees = isExpanded ? 0 : 180;
            final int toDegrees = isExpanded ? 180 : 0;
            Animation rotation = new RotateAnimation(fromDegrees, toDegrees,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after keeps the arrow at its final angle once the 250 ms animation ends;
            // without it the arrow would snap back.
            rotation.setFillAfter(true);
            rotation.setDuration(250);
            rotation.setInterpolator(binding.arrow.getContext(),
                    android.R.anim.accelerate_decelerate_interpolator);
            // Clears any rotation still running so a quick second toggle starts from a clean
            // state.
            binding.arrow.clearAnimation();
            binding.arrow.startAnimation(rotation);
        }
    }

    /**
     * A named header whose getItems returns the child list it was built with, as the same list
     * object.
     */
    public static class RegionGroup extends GroupItem {

        private String mName;
        private List<RegionItem> mChildList;

        public RegionGroup(String name, List<RegionItem> childList) {
            mName = name;
            mChildList = childList;
        }

        @Override
        public List<RegionItem> getItems() {
            return mChildList;
        }

        public String getName() {
            return mName;
        }
    }

    public static class RegionItem implements Item {

        private DomainArea mRegion;
        private boolean mIsChild;

        public RegionItem(DomainArea region) {
            // The one-argument form marks the item as a child, so it is indented and drawn without
            // a divider.
            this(region, true);
        }

        public RegionItem(DomainArea region, boolean isChild) {
            mRegion = region;
            mIsChild = isChild;
        }

        DomainArea getRegion() {
            return mRegion;
        }

        public boolean isChild() {
            return mIsChild;
        }

        /**
         * The new value shows only when the row is next bound.
         */
        public void setIsChild(boolean isChild) {
            mIsChild = isChild;
        }
    }
}
