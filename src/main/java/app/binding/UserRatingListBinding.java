/*
 * Binds a user ratings list screen: a toolbar, a header with a title and a description, a scroll
 * view, the RecyclerView of ratings, a shimmer view and an empty-state view. inflate creates the
 * view tree and passes it to bind. bind searches for eight children by id in a fixed order. Only
 * when all are present does it cast the root to RelativeLayout and build the binding. A missing
 * child stops the search and raises a NullPointerException naming that child's id. The message
 * reports only the first gap, even when several views are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class UserRatingListBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. It is not one of the eight looked-up views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyStateView noResultContainer;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final TextView userRatingDescription;

  @NonNull
  public final LinearLayout userRatingHeader;

  @NonNull
  public final TextView userRatingTitle;

  @NonNull
  public final CustomSimpleToolbar userRatingToolbar;

  @NonNull
  public final NestedScrollView userRatingsScrollView;

  private UserRatingListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull EmptyStateView noResultContainer, @NonNull ShimmerView shimmerView,
      @NonNull TextView userRatingDescription, @NonNull LinearLayout userRatingHeader,
      @NonNull TextView userRatingTitle, @NonNull CustomSimpleToolbar userRatingToolbar,
      @NonNull NestedScrollView userRatingsScrollView) {
    this.rootView = rootView;
    this.list = list;
    this.noResultContainer = noResultContainer;
    this.shimmerView = shimmerView;
    this.userRatingDescription = userRatingDescription;
    this.userRatingHeader = userRatingHeader;
    this.userRatingTitle = userRatingTitle;
    this.userRatingToolbar = userRatingToolbar;
    this.userRatingsScrollView = userRatingsScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. A non-null parent still lends its layout params, and the attach
    // happens below only when asked.
    View root = inflater.inflate(LayoutIds.fragment_user_rating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Lookups follow the order of the fields. For example, if the shimmer view and the toolbar are
    // both missing, the checks stop at ViewIds.shimmerView, the toolbar is never looked up, and
    // only the shimmer id appears in the error.
    missingId: {
      id = ViewIds.list;
      // If a view with this id exists but is another class, the cast throws ClassCastException
      // rather than the missing-view error.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.noResultContainer;
      EmptyStateView noResultContainer = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.userRatingDescription;
      TextView userRatingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userRatingDescription == null) {
        break missingId;
      }

      id = ViewIds.userRatingHeader;
      LinearLayout userRatingHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userRatingHeader == null) {
        break missingId;
      }

      id = ViewIds.userRatingTitle;
      TextView userRatingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userRatingTitle == null) {
        break missingId;
      }

      id = ViewIds.userRatingToolbar;
      CustomSimpleToolbar userRatingToolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (userRatingToolbar == null) {
        break missingId;
      }

      id = ViewIds.userRatingsScrollView;
      NestedScrollView userRatingsScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (userRatingsScrollView == null) {
        break missingId;
      }

      return new UserRatingListBinding((RelativeLayout) rootView, list, noResultContainer,
          shimmerView, userRatingDescription, userRatingHeader, userRatingTitle, userRatingToolbar,
          userRatingsScrollView);
    }
    // getResourceName throws Resources.NotFoundException when the id has no resource entry, and
    // that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
