/*
 * Binds the text announcement card layout, giving typed access to its date, divider, message and
 * title views and to its ConstraintLayout root. bind looks up the four children in order and fails
 * with a NullPointerException naming the first missing one; otherwise it builds the binding.
 * containerView is not a separate child but the root itself, so it is the same object getRoot
 * returns.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class TextAnnouncementCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ConstraintLayout containerView;

  private TextAnnouncementCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDate, @NonNull View cardDivider, @NonNull TextView cardMessage,
      @NonNull TextView cardTitle, @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardDivider = cardDivider;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach decision is left to the caller below, so the returned view is the inflated card
    // and never the parent.
    View root = inflater.inflate(LayoutIds.layout_text_announcement_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAnnouncementCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, with card_date and card_divider present but card_message absent, id is
    // ViewIds.card_message when the block exits, and the thrown message names that resource.
    missingId: {
      id = ViewIds.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = ViewIds.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = ViewIds.card_message;
      TextView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = ViewIds.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new TextAnnouncementCardBinding((ConstraintLayout) rootView, cardDate, cardDivider,
          cardMessage, cardTitle, containerView);
    }
    // Only a break reaches this line, so id always belongs to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
