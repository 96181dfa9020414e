package gr.bribenor.com.clickdelivery.presentation.ui.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Written from its subclasses (missing from the tree): a HeaderFooterAdapter whose rows bind
 * without payloads, through onBindItemViewHolder(holder, position).
 */
public abstract class BaseItemAdapter extends HeaderFooterAdapter {

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> list) {
        onBindItemViewHolder(viewHolder, i);
    }
}
