/*
 * Holds the credit card row's swipe-layout root and its required child views as fields. Both
 * inflate overloads end in bind, which looks up seven children in a fixed order and fails on the
 * first one missing. The root itself fills two fields, the private root and the public swipeView,
 * so both refer to the same SwipeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class CreditCardBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in swipeView, so there is one SwipeLayout behind both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout creditCardContainer;

  @NonNull
  public final ImageView creditCardDelete;

  @NonNull
  public final ImageView creditCardIcon;

  @NonNull
  public final TextView creditCardNumber;

  @NonNull
  public final RadioButton creditCardRadio;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final Space space;

  /**
   * Not looked up: bind casts the root to fill it, so it is never a separate child view.
   */
  @NonNull
  public final SwipeLayout swipeView;

  @NonNull
  public final TextBadgeView viewBadge;

  /**
   * Private, so instances come only from bind once every required view has been found.
   */
  private CreditCardBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout creditCardContainer, @NonNull ImageView creditCardDelete,
      @NonNull ImageView creditCardIcon, @NonNull TextView creditCardNumber,
      @NonNull RadioButton creditCardRadio, @NonNull TextView expDate, @NonNull Space space,
      @NonNull SwipeLayout swipeView, @NonNull TextBadgeView viewBadge) {
    this.rootView = rootView;
    this.creditCardContainer = creditCardContainer;
    this.creditCardDelete = creditCardDelete;
    this.creditCardIcon = creditCardIcon;
    this.creditCardNumber = creditCardNumber;
    this.creditCardRadio = creditCardRadio;
    this.expDate = expDate;
    this.space = space;
    this.swipeView = swipeView;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root instead of the
    // parent, which is what bind needs; the attach happens below when asked for.
    View root = inflater.inflate(LayoutIds.view_credit_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants and skip rootView itself, so none of the seven looked-up
   * ids can be matched by the root.
   */
  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    missingId: {
      id = ViewIds.credit_card_container;
      ConstraintLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      id = ViewIds.credit_card_delete;
      ImageView creditCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDelete == null) {
        break missingId;
      }

      id = ViewIds.credit_card_icon;
      ImageView creditCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIcon == null) {
        break missingId;
      }

      id = ViewIds.credit_card_number;
      TextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = ViewIds.credit_card_radio;
      RadioButton creditCardRadio = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRadio == null) {
        break missingId;
      }

      id = ViewIds.exp_date;
      TextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast cannot fail by a missing view, and id is not changed, so a break after this line
      // can only come from the view_badge lookup.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      id = ViewIds.view_badge;
      TextBadgeView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as swipeView.
      return new CreditCardBinding((SwipeLayout) rootView, creditCardContainer, creditCardDelete,
          creditCardIcon, creditCardNumber, creditCardRadio, expDate, space, swipeView, viewBadge);
    }
    // id holds the first failed lookup; for example, a missing exp_date means space and view_badge
    // were never searched for, and only exp_date's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
