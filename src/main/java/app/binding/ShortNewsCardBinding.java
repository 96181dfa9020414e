/*
 * Binds a news card layout, rooted in a constraint layout, to its date, divider, image, message
 * and title views. inflate creates the layout and delegates to bind. bind looks up the five
 * children in order and throws when one is missing, naming that id. containerView is the root
 * itself rather than a found child, so it is the same object getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShortNewsCardBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView cardDate;

  public final View cardDivider;

  public final ImageView cardImage;

  public final TextView cardMessage;

  public final TextView cardTitle;

  public final ConstraintLayout containerView;

  private ShortNewsCardBinding(
      ConstraintLayout rootView,
      TextView cardDate,
      View cardDivider,
      ImageView cardImage,
      TextView cardMessage,
      TextView cardTitle,
      ConstraintLayout containerView) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardDivider = cardDivider;
    this.cardImage = cardImage;
    this.cardMessage = cardMessage;
    this.cardTitle = cardTitle;
    this.containerView = containerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShortNewsCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShortNewsCardBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here. The explicit addView below attaches the root,
    // and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_short_news_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortNewsCardBinding bind(View rootView) {
    // The current lookup's id is kept outside the block so the exception can report it. With
    // card_image absent, lookups stop there and the message names card_image.
    int id;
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

      id = ViewIds.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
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

      // Assigned by casting the root, not by search, so it adds no break point to the block; a
      // root of a different type throws a class cast exception instead.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new ShortNewsCardBinding((ConstraintLayout) rootView, cardDate, cardDivider, cardImage,
          cardMessage, cardTitle, containerView);
    }
    // Only reached via a break; the resource name, in package:type/entry form, makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
