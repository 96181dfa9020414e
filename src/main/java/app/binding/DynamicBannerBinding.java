/*
 * Gives typed access to the parts of a banner layout: an actionable indicator image, two asset
 * views (foreground and background) and three markdown text views. The inflate overloads build the
 * layout from view_dynamic_banner and pass its root to bind. bind looks up all six children and
 * fails if any one is absent, so a banner binding never holds a null field. The root has to be a
 * ConstraintLayout, or the cast in bind throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;
import gr.bribenor.com.clickdelivery.utils.markdown.component.MarkdownView;

public final class DynamicBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is final and set once in the private constructor, which is
   * reached only through bind.
   */
  public final ImageView dynamicBannerActionableIndicator;

  public final AssetView dynamicBannerAsset;

  public final AssetView dynamicBannerBackgroundAsset;

  public final MarkdownView dynamicBannerInfo;

  public final MarkdownView dynamicBannerSubtitle;

  public final MarkdownView dynamicBannerTitle;

  private DynamicBannerBinding(ConstraintLayout rootView,
      ImageView dynamicBannerActionableIndicator, AssetView dynamicBannerAsset,
      AssetView dynamicBannerBackgroundAsset, MarkdownView dynamicBannerInfo,
      MarkdownView dynamicBannerSubtitle, MarkdownView dynamicBannerTitle) {
    this.rootView = rootView;
    this.dynamicBannerActionableIndicator = dynamicBannerActionableIndicator;
    this.dynamicBannerAsset = dynamicBannerAsset;
    this.dynamicBannerBackgroundAsset = dynamicBannerBackgroundAsset;
    this.dynamicBannerInfo = dynamicBannerInfo;
    this.dynamicBannerSubtitle = dynamicBannerSubtitle;
    this.dynamicBannerTitle = dynamicBannerTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DynamicBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the layout parameters during inflation, because
   * attachToRoot is false. The explicit addView then attaches the root only when attachToParent is
   * true. The one-argument overload passes a null parent and false, so the returned root stands
   * alone.
   */
  public static DynamicBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order: indicator, asset, background asset, info, subtitle, title.
   * Each miss breaks out with id still naming that view, so when both title and info are absent
   * the error names dynamic_banner_info, the earlier check.
   */
  public static DynamicBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dynamic_banner_actionable_indicator;
      ImageView dynamicBannerActionableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerActionableIndicator == null) {
        break missingId;
      }

      id = R.id.dynamic_banner_asset;
      AssetView dynamicBannerAsset = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerAsset == null) {
        break missingId;
      }

      id = R.id.dynamic_banner_background_asset;
      AssetView dynamicBannerBackgroundAsset = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerBackgroundAsset == null) {
        break missingId;
      }

      id = R.id.dynamic_banner_info;
      MarkdownView dynamicBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerInfo == null) {
        break missingId;
      }

      id = R.id.dynamic_banner_subtitle;
      MarkdownView dynamicBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.dynamic_banner_title;
      MarkdownView dynamicBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBannerTitle == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A missing child is therefore reported
      // before a wrongly typed root would throw ClassCastException.
      return new DynamicBannerBinding((ConstraintLayout) rootView, dynamicBannerActionableIndicator,
          dynamicBannerAsset, dynamicBannerBackgroundAsset, dynamicBannerInfo,
          dynamicBannerSubtitle, dynamicBannerTitle);
    }
    // This is reached only through a break. The message carries the full resource name, not the
    // raw integer, which makes the absent view readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
