/*
 * Binds one row of the user's order list: a LinearLayout root with restaurant name, logo, order id
 * and date, a divider, product and comment texts, a rating view, an add-rating text and an arrow
 * icon. The inflate overloads create a row and pass it to bind, and bind can also be run on an
 * existing row view. Each of the ten children is looked up once, in a fixed order. The first
 * absent one aborts with its id in the message, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class UserOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView; the RatingView is the separate ratingView field.
   */
  @NonNull
  public final TextView addRatingView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView comments;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final View orderIdDivider;

  @NonNull
  public final TextView products;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView restaurant;

  private UserOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addRatingView,
      @NonNull ImageView arrow, @NonNull TextView comments, @NonNull CircleImageView logo,
      @NonNull TextView orderDate, @NonNull TextView orderId, @NonNull View orderIdDivider,
      @NonNull TextView products, @NonNull RatingView ratingView, @NonNull TextView restaurant) {
    this.rootView = rootView;
    this.addRatingView = addRatingView;
    this.arrow = arrow;
    this.comments = comments;
    this.logo = logo;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.orderIdDivider = orderIdDivider;
    this.products = products;
    this.ratingView = ratingView;
    this.restaurant = restaurant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout attributes produce no layout params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row's width and height attributes become layout params, while
    // attachment waits for the flag below.
    View root = inflater.inflate(LayoutIds.list_item_user_order, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrderItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be named in the
    // exception.
    int id;
    // Every lookup that returns null breaks out at once, so no partly filled binding is built.
    missingId: {
      id = ViewIds.add_rating_view;
      TextView addRatingView = ViewBindings.findChildViewById(rootView, id);
      if (addRatingView == null) {
        break missingId;
      }

      id = ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = ViewIds.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      // order_id is checked after order_date, so if both were missing the message would name
      // order_date.
      id = ViewIds.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = ViewIds.order_id_divider;
      View orderIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderIdDivider == null) {
        break missingId;
      }

      id = ViewIds.products;
      TextView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = ViewIds.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds.restaurant;
      TextView restaurant = ViewBindings.findChildViewById(rootView, id);
      if (restaurant == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout throws ClassCastException if the row's root is another
      // layout type.
      return new UserOrderItemBinding((LinearLayout) rootView, addRatingView, arrow, comments,
          logo, orderDate, orderId, orderIdDivider, products, ratingView, restaurant);
    }
    // getResourceName maps the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
