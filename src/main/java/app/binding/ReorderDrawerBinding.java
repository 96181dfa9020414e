/*
 * Binds fragment_reorder_drawer into a ViewBinding; its root is a RelativeLayout with a toolbar, a
 * list, a progress wheel, an error view and an add button. inflate produces the tree, and bind
 * looks up all five children by id. The binding is constructed only if each child is found;
 * otherwise bind throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class ReorderDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainButtonView addButton;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  private ReorderDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull MainButtonView addButton, @NonNull LinearLayout errorView,
      @NonNull RecyclerView list, @NonNull ProgressWheel progress,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.errorView = errorView;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the RelativeLayout root. Asking the inflater to
    // attach would return parent and break the cast in bind.
    View root = inflater.inflate(LayoutIds.fragment_reorder_drawer, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, a NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderDrawerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. The break skips the
    // constructor and leaves id at the failed step, so the exception below names the view that
    // stopped binding.
    missingId: {
      id = ViewIds.add_button;
      MainButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReorderDrawerBinding((RelativeLayout) rootView, addButton, errorView, list,
          progress, toolbar);
    }
    // For example, if no view has the id errorView, the message ends in that id's
    // package:type/entry name, taken from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
