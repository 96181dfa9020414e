/*
 * Shows areas as an expandable list of named groups, each holding RegionItem rows that wrap an
 * Area. The ExpandableRecyclerAdapter base receives the items and calls the create and bind hooks
 * here; group rows are cast to RegionGroup and item rows to RegionItem, so the list passed in must
 * hold only those kinds. Tapping an item row passes its Area to the OnAreaClickedListener given to
 * setOnAreaClickedListener, and a group row's arrow turns when that group's expansion changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.model.Area;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.ExpandableRecyclerAdapter;

import java.util.List;

public class RegionListAdapter extends ExpandableRecyclerAdapter<RegionListAdapter.GroupViewHolder, RegionListAdapter.ItemViewHolder> {

  /**
   * May be null; item taps are ignored until a listener is set.
   */
  private OnAreaClickedListener mListener;

  public RegionListAdapter(List<? extends ExpandableItem> items) {
    super(items);
  }

  @Override
  protected View onCreateDividerView(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_divider, parent, false);
  }

  public void setOnAreaClickedListener(OnAreaClickedListener listener) {
    mListener = listener;
  }

  @Override
  public void onBindGroupViewHolder(GroupViewHolder organicViewHolder, int flatPosition,
      ExpandableGroup group) {
    // The cast throws ClassCastException if a group in the constructor's list is not a
    // RegionGroup.
    organicViewHolder.bind((RegionGroup) group);
  }

  @Override
  public void onBindSimpleViewHolder(ItemViewHolder organicViewHolder, int flatPosition,
      Object simple) {
    organicViewHolder.bind((RegionItem) simple);
  }

  @Override
  protected GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_region_group, parent, false);

    return new GroupViewHolder(v);
  }

  @Override
  protected ItemViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_region, parent, false);

    return new ItemViewHolder(v);
  }

  public interface OnAreaClickedListener {

    void onClick(Area region);
  }

  public static class RegionItem implements ExpandableItem {

    private boolean mIsChild;
    private Area mRegion;

    /**
     * Items built with one argument count as children and are drawn indented.
     */
    public RegionItem(Area item) {
      this(item, true);
    }

    public RegionItem(Area item, boolean isChild) {
      mRegion = item;
      mIsChild = isChild;
    }

    Area getRegion() {
      return mRegion;
    }

    public boolean isChild() {
      return mIsChild;
    }

    public void setIsChild(boolean isChild) {
      mIsChild = isChild;
    }

  }

  public static class RegionGroup extends ExpandableGroup {

    private List<RegionItem> mChildList;
    private String mName;

    public RegionGroup(String name, List<RegionItem> children) {
      mName = name;
      mChildList = children;
    }

    @Override
    public List<RegionItem> getItems() {
      return mChildList;
    }

    public String getName() {
      return mName;
    }
  }

  /**
   * Inner rather than static, so the click handler reads the adapter's current mListener.
   */
  class ItemViewHolder extends ChildViewHolder implements View.OnClickListener {

    @BindView(R.id.divider) View mDivider;
    @BindView(R.id.text) TextView mTextView;

    private RegionItem mItem;

    ItemViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    public void bind(RegionItem item) {
      mItem = item;
      mTextView.setText(item.getRegion().getName());
      int padding = mTextView.getResources().getDimensionPixelSize(R.dimen.default_list_item_padding);
      // Child regions get a larger start padding to appear indented.
      int startPadding;
      if (item.isChild()) {
        // Worked example: a 16 px padding gives a start padding of 24 px, and 15 px gives 22.5,
        // which is cut to 22. Child rows also hide their divider, so a group's rows run together.
        startPadding = (int) (padding * 1.5);
        mDivider.setVisibility(View.GONE);
      } else {
        mDivider.setVisibility(View.VISIBLE);
        startPadding = padding;
      }
      mTextView.setPadding(startPadding, padding, padding, padding);
    }

    @Override
    public void onClick(View v) {
      // mItem is null only before the first bind; both checks keep a tap from reaching a missing
      // item or listener.
      if (mItem != null && mListener != null) {
        mListener.onClick(mItem.getRegion());
      }
    }
  }

  class GroupViewHolder extends ParentViewHolder {

    @BindView(R.id.text) TextView mTextView;
    @BindView(R.id.arrow) ImageView mArrow;
    @BindView(R.id.divider) View mDivider;

    GroupViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(RegionGroup group) {
      mTextView.setText(group.getName());
      // The row at adapter position 0 hides its divider, and every other group row shows it.
      mDivider.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onExpansionChanged(boolean isExpanded) {
      // Expanding turns the arrow from 0 to 180 degrees around its centre, and collapsing turns it
      // back; setFillAfter keeps the final angle once the 250 ms run ends.
      int from = isExpanded ? 0 : 180;
      int to = isExpanded ? 180 : 0;
      Animation rotateAnimation =
          new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
              0.5f);
      rotateAnimation.setFillAfter(true);
      rotateAnimation.setDuration(250);
      rotateAnimation.setInterpolator(mArrow.getContext(), android.R.anim.accelerate_decelerate_interpolator);

      // Stopping any running rotation first lets a quick second tap start from the new start
      // angle.
      mArrow.clearAnimation();
      mArrow.startAnimation(rotateAnimation);
    }
  }
}
