/*
 * Binds a panel layout that is inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate attaches the layout's views to parent and then runs
 * bind on parent. bind looks up the animated asset view and the two text views and throws, naming
 * the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class JalnetecBottomPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimatedAssetView jalnetecAnimatedAssetView;

  @NonNull
  public final TextView jalnetecDescriptionTextView;

  @NonNull
  public final TextView jalnetecTimerTextView;

  private JalnetecBottomPanelBinding(@NonNull View rootView,
      @NonNull AnimatedAssetView jalnetecAnimatedAssetView,
      @NonNull TextView jalnetecDescriptionTextView, @NonNull TextView jalnetecTimerTextView) {
    this.rootView = rootView;
    this.jalnetecAnimatedAssetView = jalnetecAnimatedAssetView;
    this.jalnetecDescriptionTextView = jalnetecDescriptionTextView;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is always added to it. There is no overload that
    // inflates the panel detached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its return value is ignored. Because
    // parent, not the inflated view, is handed to bind, the lookups search everything under
    // parent, including views it already held.
    inflater.inflate(LayoutIds.view_jalnetec_bottom_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static JalnetecBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: animated asset, description, then timer. id keeps the last id
    // tried, so the exception names the one that was missing.
    missingId: {
      id = ViewIds.jalnetec_animated_asset_view;
      AnimatedAssetView jalnetecAnimatedAssetView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecAnimatedAssetView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_description_text_view;
      TextView jalnetecDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      return new JalnetecBottomPanelBinding(rootView, jalnetecAnimatedAssetView,
          jalnetecDescriptionTextView, jalnetecTimerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
