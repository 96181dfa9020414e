/*
 * Binds fragment_explore_time_slot into a ViewBinding; its root is a RelativeLayout holding a
 * toolbar, a tab strip and a ViewPager. inflate builds the tree, and bind resolves each of the
 * three views by id, constructing the binding only when all of them exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

public final class ExploreTimeSlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout exploreTimeSlotTabLayout;

  @NonNull
  public final CustomSimpleToolbar exploreTimeSlotToolbarView;

  @NonNull
  public final ViewPager exploreTimeSlotViewPager;

  private ExploreTimeSlotBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout exploreTimeSlotTabLayout,
      @NonNull CustomSimpleToolbar exploreTimeSlotToolbarView,
      @NonNull ViewPager exploreTimeSlotViewPager) {
    this.rootView = rootView;
    this.exploreTimeSlotTabLayout = exploreTimeSlotTabLayout;
    this.exploreTimeSlotToolbarView = exploreTimeSlotToolbarView;
    this.exploreTimeSlotViewPager = exploreTimeSlotViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent. bind casts the returned view to
    // RelativeLayout, so attaching through the inflater would hand bind the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_explore_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreTimeSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.exploreTimeSlotTabLayout;
      // The lookup's result type is inferred from the variable. A view that has this id but is not
      // a TabLayout therefore fails with ClassCastException on this assignment, rather than
      // returning null and reaching the missing-view path.
      TabLayout exploreTimeSlotTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreTimeSlotTabLayout == null) {
        break missingId;
      }

      id = ViewIds.exploreTimeSlotToolbarView;
      CustomSimpleToolbar exploreTimeSlotToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (exploreTimeSlotToolbarView == null) {
        break missingId;
      }

      id = ViewIds.exploreTimeSlotViewPager;
      ViewPager exploreTimeSlotViewPager = ViewBindings.findChildViewById(rootView, id);
      if (exploreTimeSlotViewPager == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ExploreTimeSlotBinding((RelativeLayout) rootView, exploreTimeSlotTabLayout,
          exploreTimeSlotToolbarView, exploreTimeSlotViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
