/*
 * Binds the captioned image card layout to typed fields for its text, image and divider children
 * and for its container. The inflate overloads build the tree from the layout resource and hand it
 * to bind. bind looks the children up by id in a fixed order and throws at the first one missing,
 * naming it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * @noinspection all
 */
public final class CaptionedImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDate;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  /**
   * Same object as rootView: the layout's root serves as the container, so both fields point to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout containerView;

  private CaptionedImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardDate,
      @NonNull View cardDivider, @NonNull ImageView cardImage, @NonNull TextView cardMessage,
      @NonNull TextView cardTitle, @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardDivider = cardDivider;
    this.cardImage = cardImage;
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
  public static CaptionedImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptionedImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(LayoutIds.layout_captioned_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionedImageCardBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so the error below names exactly the child
    // that was not found.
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

      // The container is the root itself, so it is taken by cast instead of a child lookup and can
      // never be reported missing. A root that is not a ConstraintLayout fails here with
      // ClassCastException before the constructor runs.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new CaptionedImageCardBinding((ConstraintLayout) rootView, cardDate, cardDivider,
          cardImage, cardMessage, cardTitle, containerView);
    }
    // Reached only through a break. The message carries the resource name of the card child that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
