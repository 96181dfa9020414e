/*
 * Binds the text badge layout: an icon ImageView and a TextView inside a ConstraintLayout root.
 * The inflate overloads build view_text_badge and pass its root to bind, which requires both
 * children and otherwise throws, naming the first one missing. badgeParent is not a separate child
 * but the root itself, so badgeParent and getRoot() return the same object.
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

/**
 * A view binding for the {@code LayoutIds.view_text_badge} layout resource.
 */
public final class TextBadgeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView badgeIcon;

  /**
   * The same object as rootView; both come from the view passed to bind.
   */
  public final ConstraintLayout badgeParent;

  public final TextView badgeText;

  private TextBadgeBinding(ConstraintLayout rootView, ImageView badgeIcon,
      ConstraintLayout badgeParent, TextView badgeText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeParent = badgeParent;
    this.badgeText = badgeText;
  }

  @Override
   public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextBadgeBinding bind(final View view) {
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing, only badgeIcon is named.
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, ViewIds.badgeIcon);
      if (badgeIcon == null) {
        id = ViewIds.badgeIcon;
        break missingId;
      }
      // The parent is not looked up: the passed view is cast directly, so this step never leads to
      // the missing-ID exception. Because the cast sits between the two lookups, a root that is
      // not a ConstraintLayout with badgeText absent throws ClassCastException here.
      ConstraintLayout badgeParent = (ConstraintLayout) view;

      TextView badgeText = (TextView) ViewBindings.findChildViewById(view, ViewIds.badgeText);
      if (badgeText == null) {
        id = ViewIds.badgeText;
        break missingId;
      }
      return new TextBadgeBinding((ConstraintLayout) view, badgeIcon, badgeParent, badgeText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextBadgeBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
   }

  public static TextBadgeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflates without attaching so the ConstraintLayout root is returned for bind. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.view_text_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
