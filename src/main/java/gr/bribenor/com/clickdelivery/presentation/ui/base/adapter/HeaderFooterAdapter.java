/*
 * Wraps a list adapter so that an optional header view, an optional footer view and an optional
 * empty-state text can surround the subclass's data rows. The subclass reports its data count and
 * builds and binds data rows using data positions starting at zero; this class maps adapter
 * positions to data positions by subtracting one when a header exists. When the data count is zero
 * and an empty text is set, one empty row, inflated from a layout, stands in for the data. The
 * notify helpers apply the same header offset in the other direction so callers can pass data
 * positions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;

import java.util.Collections;
import java.util.List;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types; subclass view types must avoid -1, -2 and -3.
     */
    protected static final int TYPE_EMPTY = -2;
    protected static final int TYPE_FOOTER = -3;
    protected static final int TYPE_HEADER = -1;
    /**
     * Null means no empty row is shown; setting it does not notify, so the caller must refresh the
     * list.
     */
    private String mEmptyText;
    private View mFooterView;
    private View mHeaderView;

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        EmptyViewHolder(View view) {
            super(view);
            this.mTextView = (TextView) view;
        }

        void bindViewHolder(String str) {
            this.mTextView.setText(str);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    private void handleViewHolderBinding(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        // The empty row is tested first; header and footer rows use the views passed in and
        // receive no binding.
        if (!(viewHolder instanceof EmptyViewHolder)) {
            if ((viewHolder instanceof HeaderViewHolder) || (viewHolder instanceof FooterViewHolder)) {
                return;
            }
            // Converts to a data position; with a header, adapter position 1 becomes data position
            // 0.
            onBindItemViewHolder(viewHolder, i - (hasHeaderView() ? 1 : 0), list);
            return;
        }
        String str = this.mEmptyText;
        if (str != null) {
            ((EmptyViewHolder) viewHolder).bindViewHolder(str);
        }
    }

    public abstract int getBaseItemCount();

    /**
     * -1 matches RecyclerView.NO_ID, meaning data rows have no stable id unless a subclass
     * overrides this.
     */
    public long getBaseItemId(int i) {
        return -1L;
    }

    public int getBaseItemViewType(int i) {
        return 0;
    }

    public String getEmptyText() {
        return this.mEmptyText;
    }

    public View getFooterView() {
        return this.mFooterView;
    }

    public View getHeaderView() {
        return this.mHeaderView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // With data, count is data plus header and footer, for example 3 rows with both gives 5;
        // with no data, the empty row replaces them, so header plus empty text gives 2.
        return (getBaseItemCount() > 0 ? getBaseItemCount() + (hasHeaderView() ? 1 : 0) + (hasFooterView() ? 1 : 0) : (hasHeaderView() ? 1 : 0) + (this.mEmptyText != null ? 1 : 0) + (hasFooterView() ? 1 : 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Header and footer get fixed ids -2 and -3, which subclass ids must not reuse if stable
        // ids are enabled.
        if (i == 0 && hasHeaderView()) {
            return -2L;
        }
        if (i == getItemCount() - 1 && hasFooterView()) {
            return -3L;
        }
        return getBaseItemId(i - (hasHeaderView() ? 1 : 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        int baseItemCount = getBaseItemCount();
        if (hasHeaderView() && i == 0) {
            return TYPE_HEADER;
        }
        // The footer sits right after the last data row: with a header and 3 data rows it is at
        // position 4.
        if (hasFooterView() && i == (this.mHeaderView == null ? 0 : 1) + baseItemCount) {
            return TYPE_FOOTER;
        }
        // With no data, any position that is neither header nor footer is the empty row.
        if (baseItemCount == 0 && this.mEmptyText != null) {
            return TYPE_EMPTY;
        }
        return getBaseItemViewType(i - (this.mHeaderView == null ? 0 : 1));
    }

    public boolean hasFooterView() {
        return this.mFooterView != null;
    }

    public boolean hasHeaderView() {
        return this.mHeaderView != null;
    }

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i);

    /**
     * Each notify helper adds one to data positions when a header exists; range counts are left as
     * they are.
     */
    public final void notifyDataChanged(int i) {
        notifyItemChanged(i + (hasHeaderView() ? 1 : 0));
    }

    public final void notifyDataInserted(int i) {
        notifyItemInserted(i + (hasHeaderView() ? 1 : 0));
    }

    public final void notifyDataMoved(int i, int i2) {
        notifyItemMoved(i + (hasHeaderView() ? 1 : 0), i2 + (hasHeaderView() ? 1 : 0));
    }

    public final void notifyDataRangeChanged(int i, int i2) {
        notifyItemRangeChanged(i + (hasHeaderView() ? 1 : 0), i2);
    }

    public final void notifyDataRangeInserted(int i, int i2) {
        notifyItemRangeInserted(i + (hasHeaderView() ? 1 : 0), i2);
    }

    public final void notifyDataRangeRemoved(int i, int i2) {
        notifyItemRangeRemoved(i + (hasHeaderView() ? 1 : 0), i2);
    }

    public final void notifyDataRemoved(int i) {
        notifyItemRemoved(i + (hasHeaderView() ? 1 : 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        handleViewHolderBinding(viewHolder, i, list);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_HEADER) {
            return new HeaderViewHolder(this.mHeaderView);
        }
        if (i == TYPE_FOOTER) {
            return new FooterViewHolder(this.mFooterView);
        }
        if (i == TYPE_EMPTY) {
            // The inflated layout's root is cast to TextView, so list_item_empty must have a
            // TextView as its root.
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.list_item_empty, viewGroup, false));
        }
        return onCreateItemViewHolder(viewGroup, i);
    }

    public void setEmptyText(String str) {
        this.mEmptyText = str;
    }

    public void setFooterView(View view) {
        boolean hasFooterView = hasFooterView();
        this.mFooterView = view;
        // Computed after the new footer is stored, so it is the footer's position in either case:
        // with a header and 3 data rows it is 4 whether the footer is being replaced, added or
        // removed.
        int itemCount = getItemCount() - (hasFooterView() ? 1 : 0);
        if (hasFooterView) {
            // A replaced footer is reported as a removal followed by an insertion at the same
            // position.
            notifyItemRemoved(itemCount);
        }
        if (this.mFooterView != null) {
            notifyItemInserted(itemCount);
        }
    }

    /**
     * The header is always at position 0, so replacing it is reported as removal then insertion
     * there.
     */
    public void setHeaderView(View view) {
        boolean hasHeaderView = hasHeaderView();
        this.mHeaderView = view;
        if (hasHeaderView) {
            notifyItemRemoved(0);
        }
        if (this.mHeaderView != null) {
            notifyItemInserted(0);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Uses an empty payload list so full binds and payload binds take the same path.
        handleViewHolderBinding(viewHolder, i, Collections.EMPTY_LIST);
    }
}
