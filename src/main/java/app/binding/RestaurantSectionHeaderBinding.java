/*
 * Binds the restaurant section header list item, exposing its tab layout, two spacer views and
 * title text as typed fields over a ConstraintLayout root. inflate loads the layout and passes the
 * root to bind, which looks up the four children in declaration order. It stops at the first one
 * absent and throws a NullPointerException that names it. The constructor is private, so bind is
 * the only way a binding gets built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class RestaurantSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout sectionTabLayout;

  @NonNull
  public final View space;

  @NonNull
  public final View space1;

  @NonNull
  public final TextView titleTextView;

  private RestaurantSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout sectionTabLayout, @NonNull View space, @NonNull View space1,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.sectionTabLayout = sectionTabLayout;
    this.space = space;
    this.space1 = space1;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the header's own root rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(LayoutIds.list_item_restaurant_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantSectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order decides which view the error names. If sectionTabLayout exists but both spacers are
    // missing, the break happens at space, and the message names that one, not space1.
    missingId: {
      id = ViewIds.sectionTabLayout;
      TabLayout sectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabLayout == null) {
        break missingId;
      }

      id = ViewIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all four children were found.
      return new RestaurantSectionHeaderBinding((ConstraintLayout) rootView, sectionTabLayout,
          space, space1, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
