/*
 * Binds a cart layout, rooted at a LinearLayout, to two RecyclerViews, a divider view and a title
 * text view. inflate creates the layout detached, optionally attaches it to a parent, and passes
 * the root to bind. bind looks each child up by id in a fixed order and throws on the first that
 * is absent, so a returned binding has all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class ViewCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addonsRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderCartTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewCartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addonsRecyclerView, @NonNull View divider,
      @NonNull TextView orderCartTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addonsRecyclerView = addonsRecyclerView;
    this.divider = divider;
    this.orderCartTitle = orderCartTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false during inflation so that the result is the layout root rather than parent;
   * attachToParent set to true then needs a non-null parent for addView.
   */
  @NonNull
  public static ViewCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error names the missing view.
    int id;
    missingId: {
      id = ViewIds.addonsRecyclerView;
      RecyclerView addonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerView == null) {
        break missingId;
      }

      // The divider is a plain View, so any view with this id is accepted.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.orderCartTitle;
      TextView orderCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderCartTitle == null) {
        break missingId;
      }

      // If recyclerView is the only missing child, the three earlier lookups succeed and the break
      // leaves id at ViewIds.recyclerView.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another type throws ClassCastException after all lookups
      // pass.
      return new ViewCartBinding((LinearLayout) rootView, addonsRecyclerView, divider,
          orderCartTitle, recyclerView);
    }
    // Reached only through a break; the numeric id is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
