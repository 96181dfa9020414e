/*
 * Binds the views of the cancelled-order screen layout to typed fields, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind finds each required child by id and builds the instance through the
 * private constructor. Every field is assigned once in the constructor and never changes. A
 * missing child stops binding with an exception naming the missing id, so a layout edit that drops
 * or renames an id fails on first inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView;

/**
 * @noinspection all
 */
public final class CancelledOrderBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed out by getRoot with its concrete ConstraintLayout type
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AnimatedAssetView cancelledOrderAnimatedView;

  @NonNull
  public final MainButtonView cancelledOrderButtonBack;

  @NonNull
  public final ContactView cancelledOrderContactView;

  @NonNull
  public final TextView cancelledOrderTextViewSubtitle;

  @NonNull
  public final TextView cancelledOrderTextViewTitle;

  /**
   * Private so that instances only come from bind, which has already checked that none of these
   * views is null.
   */
  private CancelledOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull Barrier barrier, @NonNull ConstraintLayout bottomContainer,
      @NonNull AnimatedAssetView cancelledOrderAnimatedView,
      @NonNull MainButtonView cancelledOrderButtonBack,
      @NonNull ContactView cancelledOrderContactView,
      @NonNull TextView cancelledOrderTextViewSubtitle,
      @NonNull TextView cancelledOrderTextViewTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barrier = barrier;
    this.bottomContainer = bottomContainer;
    this.cancelledOrderAnimatedView = cancelledOrderAnimatedView;
    this.cancelledOrderButtonBack = cancelledOrderButtonBack;
    this.cancelledOrderContactView = cancelledOrderContactView;
    this.cancelledOrderTextViewSubtitle = cancelledOrderTextViewSubtitle;
    this.cancelledOrderTextViewTitle = cancelledOrderTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static CancelledOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelledOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while leaving attachment to the next step. attachToParent true needs a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.fragment_cancelled_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, including one inflated elsewhere. The root
   * must itself be a ConstraintLayout, because it is cast when the instance is built.
   */
  @NonNull
  public static CancelledOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a failed lookup this variable still holds the
    // missing id. For example, if backButton and barrier are found but bottomContainer is not, the
    // break leaves id equal to ViewIds.bottomContainer.
    int id;
    // The labeled block gives one exit for every missing view: a complete run returns from inside
    // it, and any break falls through to the error code below.
    missingId: {
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_animated_view;
      AnimatedAssetView cancelledOrderAnimatedView = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderAnimatedView == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_button_back;
      MainButtonView cancelledOrderButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderButtonBack == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_contact_view;
      ContactView cancelledOrderContactView = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderContactView == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_text_view_subtitle;
      TextView cancelledOrderTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.cancelled_order_text_view_title;
      TextView cancelledOrderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderTextViewTitle == null) {
        break missingId;
      }

      return new CancelledOrderBinding((ConstraintLayout) rootView, backButton, barrier,
          bottomContainer, cancelledOrderAnimatedView, cancelledOrderButtonBack,
          cancelledOrderContactView, cancelledOrderTextViewSubtitle, cancelledOrderTextViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    // Only the first missing view in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
