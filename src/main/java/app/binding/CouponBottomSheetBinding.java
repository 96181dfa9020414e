/*
 * Wraps the inflated coupon bottom sheet layout and gives typed, non-null access to its nine child
 * views, including the input, submit button, list, scroll container and snack view. inflate builds
 * layout_coupon_bottom_sheet and hands the root to bind; bind can also wrap an existing tree. bind
 * looks the children up by id one after another and constructs the binding only when all are
 * present. The first missing id aborts with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponBottomSheetBinding implements ViewBinding {
  /**
   * Holds the passed root view after bind has cast it to ConstraintLayout; getRoot returns it, and
   * it is the view to add to a container or show as sheet content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInputView couponInput;

  @NonNull
  public final MainButtonView couponSubmitBtn;

  @NonNull
  public final TextView couponSubtitle;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final RecyclerView couponsRecyclerView;

  @NonNull
  public final NestedScrollView couponsScrollView;

  @NonNull
  public final TextView couponsTitle;

  @NonNull
  public final SnackView couponsViewSnack;

  /**
   * Typed as a plain View, so bind applies no cast here and accepts a view of any class under this
   * id.
   */
  @NonNull
  public final View couponsViewSpace;

  /**
   * The constructor is private and only bind calls it, and only once every lookup has succeeded.
   * Because of that, no field of a built binding can be null.
   */
  private CouponBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomInputView couponInput, @NonNull MainButtonView couponSubmitBtn,
      @NonNull TextView couponSubtitle, @NonNull TextView couponTitle,
      @NonNull RecyclerView couponsRecyclerView, @NonNull NestedScrollView couponsScrollView,
      @NonNull TextView couponsTitle, @NonNull SnackView couponsViewSnack,
      @NonNull View couponsViewSpace) {
    this.rootView = rootView;
    this.couponInput = couponInput;
    this.couponSubmitBtn = couponSubmitBtn;
    this.couponSubtitle = couponSubtitle;
    this.couponTitle = couponTitle;
    this.couponsRecyclerView = couponsRecyclerView;
    this.couponsScrollView = couponsScrollView;
    this.couponsTitle = couponsTitle;
    this.couponsViewSnack = couponsViewSnack;
    this.couponsViewSpace = couponsViewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater with attaching off, so the root gets layout params from the
   * parent. It is added to the parent only when attachToParent is true.
   */
  @NonNull
  public static CouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coupon_bottom_sheet, parent, false);
    // If attachToParent is true the parent must not be null, or addView throws after the layout
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves it holding the id that
    // failed. The throw after the block depends on that.
    missingId: {
      id = R.id.couponInput;
      CustomInputView couponInput = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.couponSubmitBtn;
      MainButtonView couponSubmitBtn = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (couponSubmitBtn == null) {
        break missingId;
      }

      id = R.id.couponSubtitle;
      TextView couponSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponSubtitle == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      TextView couponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.coupons_recycler_view;
      RecyclerView couponsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (couponsRecyclerView == null) {
        break missingId;
      }

      id = R.id.coupons_scroll_view;
      NestedScrollView couponsScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (couponsScrollView == null) {
        break missingId;
      }

      id = R.id.coupons_title;
      TextView couponsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponsTitle == null) {
        break missingId;
      }

      id = R.id.coupons_view_snack;
      // The cast requires the view under this id to be a SnackView or a subclass of it. Any other
      // class throws a ClassCastException instead of the missing-id error.
      SnackView couponsViewSnack = (SnackView) ViewBindings.findChildViewById(rootView, id);
      if (couponsViewSnack == null) {
        break missingId;
      }

      id = R.id.coupons_view_space;
      View couponsViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (couponsViewSpace == null) {
        break missingId;
      }

      // Reached only after all nine lookups return a view. The root is cast to ConstraintLayout
      // only here, so a missing child is reported first.
      return new CouponBottomSheetBinding((ConstraintLayout) rootView, couponInput, couponSubmitBtn,
          couponSubtitle, couponTitle, couponsRecyclerView, couponsScrollView, couponsTitle,
          couponsViewSnack, couponsViewSpace);
    }
    // Converts the failing numeric id into its resource name. For example, a layout without the
    // coupons_view_space view reports that name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
