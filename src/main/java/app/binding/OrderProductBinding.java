/*
 * Gives typed access to the six required children of the order product layout: three text views,
 * two recycler views and a divider. inflate creates the layout and delegates to bind, which looks
 * each child up under the root. The labelled block routes the first failed lookup to one shared
 * throw whose message names that view's resource. No public field aliases the root; it is reached
 * only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final RecyclerView breakdowns;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final RecyclerView tiers;

  @NonNull
  public final TextView title;

  private OrderProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull RecyclerView breakdowns, @NonNull View divider, @NonNull TextView quantity,
      @NonNull RecyclerView tiers, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.breakdowns = breakdowns;
    this.divider = divider;
    this.quantity = quantity;
    this.tiers = tiers;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating against parent, so layout params still come from
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProductBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still holds the view that was not
      // found; this order decides which view is reported when several are absent.
      id = ViewIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.breakdowns;
      RecyclerView breakdowns = ViewBindings.findChildViewById(rootView, id);
      if (breakdowns == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // divider is typed as a plain View, so a view of any type with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = ViewIds.tiers;
      RecyclerView tiers = ViewBindings.findChildViewById(rootView, id);
      if (tiers == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all lookups, so a wrong root type shows up
      // as ClassCastException only once every child was found.
      return new OrderProductBinding((ConstraintLayout) rootView, amount, breakdowns, divider,
          quantity, tiers, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
