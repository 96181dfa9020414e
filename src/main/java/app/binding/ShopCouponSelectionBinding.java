/*
 * Binds the shop coupon selection layout, a ConstraintLayout root with a checkbox, a barrier, a
 * logo, a separator and three AppCompat text views, to typed fields. inflate builds the tree from
 * view_shop_coupon_selection and hands it to bind. bind looks up all seven children by id in a
 * fixed order and builds the binding only if every one is found. The first absent child ends
 * binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

public final class ShopCouponSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox addCheckBox;

  /**
   * A Barrier is a ConstraintLayout helper view. It must be in the tree with this id like any
   * drawn child, or binding fails.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final CircleImageView logoImageView;

  /**
   * Typed as plain View, so the layout may declare any View subclass for separatorView without
   * breaking the lookup.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ShopCouponSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox addCheckBox, @NonNull Barrier bottomBarrier,
      @NonNull AppCompatTextView descriptionTextView, @NonNull CircleImageView logoImageView,
      @NonNull View separatorView, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.addCheckBox = addCheckBox;
    this.bottomBarrier = bottomBarrier;
    this.descriptionTextView = descriptionTextView;
    this.logoImageView = logoImageView;
    this.separatorView = separatorView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCouponSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params on the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCouponSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here. With attachToParent true the root is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(LayoutIds.view_shop_coupon_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCouponSelectionBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow field order; if addCheckBox and logoImageView are both absent, the message
      // names addCheckBox.
      id = ViewIds.addCheckBox;
      AppCompatCheckBox addCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addCheckBox == null) {
        break missingId;
      }

      id = ViewIds.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.logoImageView;
      // findChildViewById returns an unchecked generic type, so a view with this id of another
      // type fails with ClassCastException at this assignment, not with the missing-view message.
      CircleImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = ViewIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast can still throw
      // ClassCastException if the layout's root type changes.
      return new ShopCouponSelectionBinding((ConstraintLayout) rootView, addCheckBox, bottomBarrier,
          descriptionTextView, logoImageView, separatorView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
