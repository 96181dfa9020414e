/*
 * Holds typed references to the views of the jalnetec fragment layout. inflate builds that layout
 * and hands its root to bind. bind looks up eight child views by id, reuses the cast root for the
 * root field, and wraps the view found under the showMoreButton id in a FabButtonMoreBinding. The
 * binding is built only after every lookup succeeds. The first missing id ends binding with an
 * exception that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

/**
 * Binds the jalnetec screen. rootView and jalnetecFragmentRootView hold the same ConstraintLayout.
 * showMoreButton is held as a nested FabButtonMoreBinding, not as a view.
 */
@SuppressWarnings("all")
public final class JalnetecFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerJalnetec;

  @NonNull
  public final ConstraintLayout jalnetecFragmentRootView;

  @NonNull
  public final AnimatedAssetView jalnetecLottieView;

  @NonNull
  public final NestedScrollView jalnetecNestedScrollView;

  @NonNull
  public final RecyclerView jalnetecRecyclerView;

  @NonNull
  public final JalnetecInlineTiersView jalnetecTiers;

  @NonNull
  public final TextView jalnetecTimeLeft;

  @NonNull
  public final ImageView jalnetecTopCloseIcon;

  /**
   * Built from the view found under the showMoreButton id. Views inside that view are reached
   * through this nested binding, not through fields of this class.
   */
  @NonNull
  public final FabButtonMoreBinding showMoreButton;

  private JalnetecFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerJalnetec, @NonNull ConstraintLayout jalnetecFragmentRootView,
      @NonNull AnimatedAssetView jalnetecLottieView,
      @NonNull NestedScrollView jalnetecNestedScrollView, @NonNull RecyclerView jalnetecRecyclerView,
      @NonNull JalnetecInlineTiersView jalnetecTiers, @NonNull TextView jalnetecTimeLeft,
      @NonNull ImageView jalnetecTopCloseIcon, @NonNull FabButtonMoreBinding showMoreButton) {
    this.rootView = rootView;
    this.headerJalnetec = headerJalnetec;
    this.jalnetecFragmentRootView = jalnetecFragmentRootView;
    this.jalnetecLottieView = jalnetecLottieView;
    this.jalnetecNestedScrollView = jalnetecNestedScrollView;
    this.jalnetecRecyclerView = jalnetecRecyclerView;
    this.jalnetecTiers = jalnetecTiers;
    this.jalnetecTimeLeft = jalnetecTimeLeft;
    this.jalnetecTopCloseIcon = jalnetecTopCloseIcon;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens by hand below, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(LayoutIds.fragment_jalnetec, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.headerJalnetec;
      LinearLayout headerJalnetec = ViewBindings.findChildViewById(rootView, id);
      if (headerJalnetec == null) {
        break missingId;
      }

      // The root is cast rather than searched by id, because the lookup only covers views below
      // the root. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // header lookup has already succeeded.
      ConstraintLayout jalnetecFragmentRootView = (ConstraintLayout) rootView;

      id = ViewIds.jalnetecLottieView;
      AnimatedAssetView jalnetecLottieView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieView == null) {
        break missingId;
      }

      id = ViewIds.jalnetecNestedScrollView;
      NestedScrollView jalnetecNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecNestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.jalnetecRecyclerView;
      RecyclerView jalnetecRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.jalnetecTiers;
      JalnetecInlineTiersView jalnetecTiers = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTiers == null) {
        break missingId;
      }

      id = ViewIds.jalnetecTimeLeft;
      TextView jalnetecTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimeLeft == null) {
        break missingId;
      }

      id = ViewIds.jalnetecTopCloseIcon;
      ImageView jalnetecTopCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTopCloseIcon == null) {
        break missingId;
      }

      id = ViewIds.showMoreButton;
      // Typed as a plain View, because it is only checked for null and then passed to
      // FabButtonMoreBinding.bind.
      View showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }
      // Runs only after the null check, so this call always receives a non-null view. Anything it
      // throws propagates straight out of this method and skips the missing-id message below,
      // which covers only this class's own lookups.
      FabButtonMoreBinding binding_showMoreButton = FabButtonMoreBinding.bind(showMoreButton);

      // The first argument fills the private rootView. Passing jalnetecFragmentRootView in both
      // slots keeps getRoot and the public field on one object.
      return new JalnetecFragmentBinding(jalnetecFragmentRootView, headerJalnetec,
          jalnetecFragmentRootView, jalnetecLottieView, jalnetecNestedScrollView, jalnetecRecyclerView,
          jalnetecTiers, jalnetecTimeLeft, jalnetecTopCloseIcon, binding_showMoreButton);
    }
    // For example, with the recycler view absent, the lookups stop after the scroll view and id
    // holds jalnetecRecyclerView. The tiers, time left, close icon and show-more views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
