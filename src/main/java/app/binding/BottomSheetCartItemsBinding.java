/*
 * Holds typed references to the views of the cart-items bottom sheet layout so callers can reach
 * them without repeated lookups. Either inflate overload loads the layout and hands the new root
 * to bind. bind resolves each required child by id and then builds the binding through the private
 * constructor. bind throws a NullPointerException naming the first id it cannot find, so every
 * instance that does get built has all fields set. The root must be a ConstraintLayout, since bind
 * casts it for both the root and rootConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class BottomSheetCartItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ButtonCartInfoView mainButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MainButtonView secondaryButton;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewSpaceBottom;

  @NonNull
  public final View viewSpaceOffset;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private BottomSheetCartItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull LinearLayout containerContent,
      @NonNull ButtonCartInfoView mainButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull NestedScrollView scrollView,
      @NonNull MainButtonView secondaryButton, @NonNull TextView textViewTitle,
      @NonNull View viewSpaceBottom, @NonNull View viewSpaceOffset) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.containerContent = containerContent;
    this.mainButton = mainButton;
    this.recyclerView = recyclerView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.textViewTitle = textViewTitle;
    this.viewSpaceBottom = viewSpaceBottom;
    this.viewSpaceOffset = viewSpaceOffset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCartItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCartItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params from
    // it without adding the view; attaching is done separately below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.bottom_sheet_cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCartItemsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, which skips the constructor call and falls
    // through to the error path. For example, if recycler_view is absent, id equals
    // ViewIds.recycler_view at the break, and scroll_view and the lookups after it never run.
    missingId: {
      id = ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.main_button;
      ButtonCartInfoView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is used, so a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.secondary_button;
      MainButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = ViewIds.view_space_bottom;
      View viewSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceBottom == null) {
        break missingId;
      }

      id = ViewIds.view_space_offset;
      View viewSpaceOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceOffset == null) {
        break missingId;
      }

      return new BottomSheetCartItemsBinding((ConstraintLayout) rootView, bottomContainer,
          containerContent, mainButton, recyclerView, rootConstraintLayout, scrollView,
          secondaryButton, textViewTitle, viewSpaceBottom, viewSpaceOffset);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
