/*
 * Binds the user order list screen: a toolbar, a title, header positioning views, a RecyclerView
 * for the orders, an empty-state view and a snack view. The inflate overloads build the tree from
 * the layout resource and call bind. bind resolves each child by id in a fixed order and
 * constructs the instance only when all seven are found. Otherwise it throws an exception carrying
 * the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

/**
 * @noinspection all
 */
public final class UserOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View headerBarrier;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyStateView noResultContainer;

  @NonNull
  public final TextView userOrderTitle;

  @NonNull
  public final SnackView userOrdersSnackView;

  @NonNull
  public final CustomSimpleToolbar userOrdersToolbar;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private UserOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBarrier,
      @NonNull Guideline headerGuideline, @NonNull RecyclerView list,
      @NonNull EmptyStateView noResultContainer, @NonNull TextView userOrderTitle,
      @NonNull SnackView userOrdersSnackView, @NonNull CustomSimpleToolbar userOrdersToolbar) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.headerGuideline = headerGuideline;
    this.list = list;
    this.noResultContainer = noResultContainer;
    this.userOrderTitle = userOrderTitle;
    this.userOrdersSnackView = userOrdersSnackView;
    this.userOrdersToolbar = userOrdersToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment happens on the next line when
    // requested, and then the parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_user_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrderListBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress. If headerBarrier, headerGuideline and list are
    // found but noResultContainer is not, id equals ViewIds.noResultContainer when the break runs.
    int id;
    missingId: {
      id = ViewIds.headerBarrier;
      View headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = ViewIds.headerGuideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.noResultContainer;
      EmptyStateView noResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = ViewIds.userOrderTitle;
      TextView userOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (userOrderTitle == null) {
        break missingId;
      }

      id = ViewIds.user_orders_snack_view;
      SnackView userOrdersSnackView = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersSnackView == null) {
        break missingId;
      }

      id = ViewIds.userOrdersToolbar;
      CustomSimpleToolbar userOrdersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersToolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new UserOrderListBinding((ConstraintLayout) rootView, headerBarrier, headerGuideline,
          list, noResultContainer, userOrderTitle, userOrdersSnackView, userOrdersToolbar);
    }
    // getResourceName turns the stored id into its full resource name, so the message names the
    // single child that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
