/*
 * Wraps the fragment_dynamic_v3 layout, rooted at a ConstraintLayout, in a holder with nine
 * required children, among them a RecyclerView, a Guideline, a ViewStub and several custom views.
 * Both inflate forms funnel into bind, which resolves the children one by one in a fixed order.
 * The holder is constructed only after every cast and null check passes. It keeps the references
 * found at bind time and never looks them up again, so callers depend on the layout keeping these
 * ids and view types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.StateView;

/** View binding for the fragment_dynamic_v3 layout. */
@SuppressWarnings("all")
public final class FragmentDynamicV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView componentsList;

  @NonNull
  public final DefaultFiltersView filtersView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView navigationButton;

  /**
   * Reference to the stub as found at bind time. Once the stub is inflated it is removed from the
   * hierarchy, so this field then points at a detached view and the inflated content is reached
   * through the view that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub overlayToolbarViewStub;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final StateView viewState;

  private FragmentDynamicV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView componentsList,
      @NonNull DefaultFiltersView filtersView, @NonNull Guideline guideline,
      @NonNull ImageView navigationButton, @NonNull ViewStub overlayToolbarViewStub,
      @NonNull ShimmerView shimmerView, @NonNull CustomSimpleToolbar toolbar,
      @NonNull StateView viewState) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.componentsList = componentsList;
    this.filtersView = filtersView;
    this.guideline = guideline;
    this.navigationButton = navigationButton;
    this.overlayToolbarViewStub = overlayToolbarViewStub;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no inherited layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but detached. attachToParent true then
    // adds it, which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_dynamic_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicV3Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Order of checks: backButton, components_list, filters_view, guideline, navigationButton,
    // overlayToolbarViewStub, shimmerView, toolbar, view_state. If both toolbar and view_state are
    // absent, the message names toolbar, because its lookup comes first and breaks out.
    missingId: {
      id = ViewIds.backButton;
      // A view with the right id but another class throws ClassCastException here rather than the
      // missing-view error.
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.components_list;
      RecyclerView componentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (componentsList == null) {
        break missingId;
      }

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = (DefaultFiltersView) ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.navigationButton;
      ImageView navigationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = ViewIds.overlayToolbarViewStub;
      // bind only works while the stub has not been inflated. Afterwards this id no longer
      // resolves to a ViewStub, so the lookup either returns null or the cast fails.
      ViewStub overlayToolbarViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarViewStub == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.view_state;
      StateView viewState = (StateView) ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      return new FragmentDynamicV3Binding((ConstraintLayout) rootView, backButton, componentsList,
          filtersView, guideline, navigationButton, overlayToolbarViewStub, shimmerView, toolbar,
          viewState);
    }
    // The message carries the full resource name in package, type and entry form rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
