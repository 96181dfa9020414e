/*
 * Lists strings as single-choice rows that a text filter can narrow. The constructor keeps the
 * full list in mItems and a copy in mFilteredItems. SingleChoiceFilter builds a new matching list
 * from mItems, publishResults swaps it in, and rows bind and report taps from mFilteredItems. A
 * tap passes the shown string and its index in the filtered list to the OnChoiceSelectedListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import s.d_2;

import t.a.a;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.Holder>
    implements Filterable {

  private SingleChoiceFilter mFilter;
  private OnChoiceSelectedListener mListener;
  private List<String> mItems;
  private List<String> mFilteredItems;

  public SingleChoiceAdapter(List<String> items) {
    mItems = items;
    // A separate list, so filtering can replace it without changing mItems.
    mFilteredItems = new ArrayList<>();
    mFilteredItems.addAll(items);
  }

  @Override
  public Filter getFilter() {
    // Created on the first request and then reused, so repeated filter calls share one Filter.
    if (mFilter == null) {
      mFilter = new SingleChoiceFilter();
    }
    return mFilter;
  }

  @Override
  public int getItemCount() {
    // Reports zero rows while mFilteredItems is null.
    return mFilteredItems != null ? mFilteredItems.size() : 0;
  }

  public void setOnChoiceSelectedListener(OnChoiceSelectedListener listener) {
    mListener = listener;
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    holder.bind(position);
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog_single_choice, parent, false);
    return new Holder(v);
  }

  public interface OnChoiceSelectedListener {

    void onChoiceSelected(String choice, int position);
  }

  private class SingleChoiceFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      List<String> filtered = new ArrayList<>();
      FilterResults results = new FilterResults();
      // A null or empty constraint yields a new copy of every item, which undoes any earlier
      // filtering.
      if (constraint == null || constraint.length() == 0) {
        filtered.addAll(mItems);
      } else {
        // Case- and accent-insensitive substring match
        final String filterPattern =
            AppUtils.removeDiacriticalMarks(constraint.toString().toLowerCase().trim());
        d_2.E(mItems)
            .y(item -> AppUtils.removeDiacriticalMarks(item.trim().toLowerCase())
                .contains(filterPattern))
            .x0()
            .i0(items -> filtered.addAll(items), a::c);
      }

      results.values = filtered;
      results.count = filtered.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Rows are redrawn from mFilteredItems, which is replaced here on the UI thread.
      mFilteredItems = (List<String>) results.values;
      notifyDataSetChanged();
    }
  }

  class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.text) TextView mTextview;
    private int mPosition;

    Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mTextview.setOnClickListener(this);
    }

    void bind(int position) {
      // The position is kept so a tap reports the string and index this row showed in the filtered
      // list, not its place in mItems.
      mPosition = position;

      mTextview.setText(mFilteredItems.get(mPosition));
    }

    @Override
    public void onClick(View v) {
      // Taps do nothing while no listener is set.
      if (mListener != null) {
        mListener.onChoiceSelected(mFilteredItems.get(mPosition), mPosition);
      }
    }
  }
}
