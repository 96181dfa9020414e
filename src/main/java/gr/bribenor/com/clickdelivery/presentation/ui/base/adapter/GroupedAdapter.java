/*
 * Shows a flat list of items in which group entries expand in place to reveal their children and
 * collapse to hide them. The adapter keeps one mutable list, mItems, holding top-level entries
 * plus the children of every expanded group, placed directly after that group. A click on a
 * group's view holder inserts or removes that group's children in mItems and reports the changed
 * range through HeaderFooterAdapter, which shifts positions past an optional header. View types
 * are chosen per entry as group, divider or plain item, and subclasses build and bind each kind.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public abstract class GroupedAdapter extends HeaderFooterAdapter {
    /**
     * The three type values are negative and differ from the header, footer and empty values of
     * HeaderFooterAdapter (-1 to -3), so the two levels never clash.
     */
    private static final int TYPE_DIVIDER = -6;
    private static final int TYPE_GROUP = -4;
    private static final int TYPE_ITEM = -5;
    /**
     * Data positions only, with no header offset; null when the constructor received a null list,
     * in which case the count is zero.
     */
    private List<Item> mItems;

    /**
     * A group that reports its own children; the expanded flag must match whether those children
     * are currently present in mItems after it.
     */
    public abstract static class GroupItem implements Item {
        private boolean mIsExpanded = false;

        public abstract List<? extends Item> getItems();

        public boolean isExpanded() {
            return this.mIsExpanded;
        }

        public void setExpanded(boolean z) {
            this.mIsExpanded = z;
        }
    }

    public interface Item {
    }

    public static class DividerItem implements Item {
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View view) {
            super(view);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The holder registers itself as its view's click listener, so a tap anywhere on a group row
     * toggles it.
     */
    public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ExpandableViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        /**
         * Children are removed from the last index backwards so earlier removals do not shift
         * later ones; for a group at 2 with three children, indices 5, 4 and 3 go in that order.
         * This relies on the children sitting directly after the group.
         */
        private void collapse(GroupItem groupItem, int i) {
            List items = groupItem.getItems();
            if (items != null) {
                int size = items.size();
                for (int i2 = size - 1; i2 >= 0; i2--) {
                    GroupedAdapter.this.mItems.remove(i + i2 + 1);
                }
                // Reports the range in data positions; notifyDataRangeRemoved adds the header
                // offset itself.
                GroupedAdapter.this.notifyDataRangeRemoved(i + 1, size);
            }
            groupItem.setExpanded(false);
        }

        /**
         * Children are inserted in order right after the group; for a group at 2 with children a
         * and b, a lands at 3 and b at 4.
         */
        private void expand(GroupItem groupItem, int i) {
            List items = groupItem.getItems();
            if (items != null) {
                int size = items.size();
                for (int i2 = 0; i2 < size; i2++) {
                    GroupedAdapter.this.mItems.add(i + i2 + 1, (Item) items.get(i2));
                }
                GroupedAdapter.this.notifyDataRangeInserted(i + 1, size);
            }
            // The flag flips even when getItems returns null, so a group without children still
            // toggles its state.
            groupItem.setExpanded(true);
        }

        protected abstract void onExpansionChanged(boolean z);

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Turns the adapter position into a data index by removing the header row; with a
            // header, a click at adapter position 3 maps to data index 2.
            int bindingAdapterPosition = getBindingAdapterPosition() - (GroupedAdapter.this.hasHeaderView() ? 1 : 0);
            // Ignores clicks on stale or out-of-range positions and on rows that are not groups,
            // so no list change happens for them.
            if (bindingAdapterPosition >= 0 && GroupedAdapter.this.mItems != null && bindingAdapterPosition < GroupedAdapter.this.mItems.size() && (GroupedAdapter.this.mItems.get(bindingAdapterPosition) instanceof GroupItem)) {
                GroupItem groupItem = (GroupItem) GroupedAdapter.this.mItems.get(bindingAdapterPosition);
                if (groupItem.isExpanded()) {
                    collapse(groupItem, bindingAdapterPosition);
                } else {
                    expand(groupItem, bindingAdapterPosition);
                }
                // Called after the change, so the subclass receives the new state.
                onExpansionChanged(groupItem.isExpanded());
            }
        }
    }

    /**
     * Copies the given entries into a fresh ArrayList, so later changes to the caller's list are
     * not seen; an error during the copy is logged and not thrown.
     */
    protected GroupedAdapter(List<? extends Item> list) {
        if (list != null) {
            this.mItems = new ArrayList<>();
            Observable.from(list).subscribe(item -> this.mItems.add(item), throwable -> Timber.e(throwable));
        }
    }

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterAdapter
    public int getBaseItemCount() {
        List<Item> list = this.mItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    protected Item getItemAt(int i) {
        if (i >= 0 && i < getItemCount()) {
            return this.mItems.get(i);
        }
        return null;
    }

    public List<Item> getItems() {
        return this.mItems;
    }

    protected abstract void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int i, GroupItem groupItem);

    protected abstract void onBindSimpleViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj);

    protected abstract View onCreateDividerView(ViewGroup viewGroup);

    protected abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup);

    protected abstract RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup viewGroup, int i);

    /**
     * Stores the list reference as given and sends no change notification; the caller must notify
     * and must pass a mutable list if groups are to expand.
     */
    public void setItems(List<Item> list) {
        this.mItems = list;
    }

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterAdapter
    public int getBaseItemViewType(int i) {
        if (i >= 0 && i < getItemCount()) {
            if (this.mItems.get(i) instanceof GroupItem) {
                return TYPE_GROUP;
            }
            if (this.mItems.get(i) instanceof DividerItem) {
                return TYPE_DIVIDER;
            }
        }
        // Every item that is neither a group nor a divider maps to TYPE_ITEM, so onCreateSimpleViewHolder
        // receives that value.
        return TYPE_ITEM;
    }

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterAdapter
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        List<Item> list2;
        // Positions here are data positions, already shifted past the header by
        // HeaderFooterAdapter.
        if (i >= 0 && (list2 = this.mItems) != null && i < list2.size()) {
            Item item = this.mItems.get(i);
            if (item instanceof GroupItem) {
                onBindGroupViewHolder(viewHolder, i, (GroupItem) item);
            } else {
                // Divider holders have nothing to bind, so any non-group entry whose holder is a
                // DividerViewHolder is skipped.
                if (viewHolder instanceof DividerViewHolder) {
                    return;
                }
                onBindSimpleViewHolder(viewHolder, i, item);
            }
        }
    }

    @Override // gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.HeaderFooterAdapter
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // The divider view comes from the subclass, but the holder type is fixed here so binding
        // can recognize it.
        if (i == TYPE_GROUP) {
            return onCreateGroupViewHolder(viewGroup);
        }
        if (i == TYPE_DIVIDER) {
            return new DividerViewHolder(onCreateDividerView(viewGroup));
        }
        return onCreateSimpleViewHolder(viewGroup, i);
    }
}
