/*
 * Inflates a layout of three tiers straight into a caller's container and exposes its views as
 * typed fields. Each tier has a background view plus from and to text views. Unlike a
 * self-contained layout, this one has no root of its own: inflate adds its views into the given
 * parent and then binds against that parent. bind looks up the nine views in tier order. It
 * returns a binding only if all are found, otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

/** View binding for {@code view_jalnetec_inline_tiers.xml}. */
public final class JalnetecInlineTiersBinding implements ViewBinding {
  /**
   * Holds the caller's parent when built through inflate, not a view created by this layout. It is
   * typed View because bind accepts any view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View tier1BackgroundView;

  @NonNull
  public final AutoResizeTextView tier1fromTextView;

  @NonNull
  public final AutoResizeTextView tier1toTextView;

  @NonNull
  public final View tier2BackgroundView;

  @NonNull
  public final AutoResizeTextView tier2fromTextView;

  @NonNull
  public final AutoResizeTextView tier2toTextView;

  @NonNull
  public final View tier3BackgroundView;

  @NonNull
  public final AutoResizeTextView tier3fromTextView;

  @NonNull
  public final AutoResizeTextView tier3toTextView;

  /**
   * Reached only from bind once every tier view has been found, so each field is non-null.
   */
  private JalnetecInlineTiersBinding(@NonNull View rootView, @NonNull View tier1BackgroundView,
      @NonNull AutoResizeTextView tier1fromTextView,
      @NonNull AutoResizeTextView tier1toTextView, @NonNull View tier2BackgroundView,
      @NonNull AutoResizeTextView tier2fromTextView,
      @NonNull AutoResizeTextView tier2toTextView, @NonNull View tier3BackgroundView,
      @NonNull AutoResizeTextView tier3fromTextView,
      @NonNull AutoResizeTextView tier3toTextView) {
    this.rootView = rootView;
    this.tier1BackgroundView = tier1BackgroundView;
    this.tier1fromTextView = tier1fromTextView;
    this.tier1toTextView = tier1toTextView;
    this.tier2BackgroundView = tier2BackgroundView;
    this.tier2fromTextView = tier2fromTextView;
    this.tier2toTextView = tier2toTextView;
    this.tier3BackgroundView = tier3BackgroundView;
    this.tier3fromTextView = tier3fromTextView;
    this.tier3toTextView = tier3toTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views need a container to be
   * placed into.
   */
  @NonNull
  public static JalnetecInlineTiersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the views become
    // children of the caller's container rather than of a new root.
    inflater.inflate(LayoutIds.view_jalnetec_inline_tiers, parent);
    // Binding against the parent works because the tier views now sit under it. It also means
    // getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static JalnetecInlineTiersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tier 1, then tier 2, then tier 3, and each assigns id first. So if
    // tier2toTextView is missing, the six views before it were found, id holds
    // ViewIds.tier2toTextView, and the tier 3 views are never searched.
    missingId: {
      id = ViewIds.tier1BackgroundView;
      View tier1BackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tier1BackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tier1fromTextView;
      AutoResizeTextView tier1fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier1fromTextView == null) {
        break missingId;
      }

      id = ViewIds.tier1toTextView;
      AutoResizeTextView tier1toTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier1toTextView == null) {
        break missingId;
      }

      id = ViewIds.tier2BackgroundView;
      View tier2BackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tier2BackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tier2fromTextView;
      AutoResizeTextView tier2fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier2fromTextView == null) {
        break missingId;
      }

      id = ViewIds.tier2toTextView;
      AutoResizeTextView tier2toTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier2toTextView == null) {
        break missingId;
      }

      id = ViewIds.tier3BackgroundView;
      View tier3BackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tier3BackgroundView == null) {
        break missingId;
      }

      id = ViewIds.tier3fromTextView;
      AutoResizeTextView tier3fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier3fromTextView == null) {
        break missingId;
      }

      id = ViewIds.tier3toTextView;
      AutoResizeTextView tier3toTextView = ViewBindings.findChildViewById(rootView, id);
      if (tier3toTextView == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any view type is accepted as root here.
      return new JalnetecInlineTiersBinding(rootView, tier1BackgroundView, tier1fromTextView,
          tier1toTextView, tier2BackgroundView, tier2fromTextView, tier2toTextView,
          tier3BackgroundView, tier3fromTextView, tier3toTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
