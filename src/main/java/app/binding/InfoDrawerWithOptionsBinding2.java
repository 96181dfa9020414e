/*
 * Exposes typed references to the views of the info drawer layout: a background asset, title and
 * description markdown views, a second asset view and a component list. inflate loads the layout
 * resource and hands its root to bind. bind resolves the five children in order and builds the
 * binding only when every lookup succeeds. The root must be a NestedScrollView, because bind casts
 * it when constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;
import gr.bribenor.com.clickdelivery.utils.markdown.component.MarkdownView;

public final class InfoDrawerWithOptionsBinding2 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AssetView backgroundView;

  @NonNull
  public final MarkdownView descriptionTextView;

  /**
   * Declared as AssetView, the same type as backgroundView, so callers get the AssetView API for
   * it.
   */
  @NonNull
  public final AssetView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerViewComponents;

  @NonNull
  public final MarkdownView titleTextView;

  private InfoDrawerWithOptionsBinding2(@NonNull NestedScrollView rootView,
      @NonNull AssetView backgroundView, @NonNull MarkdownView descriptionTextView,
      @NonNull AssetView lottieAnimationView, @NonNull RecyclerView recyclerViewComponents,
      @NonNull MarkdownView titleTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.descriptionTextView = descriptionTextView;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerViewComponents = recyclerViewComponents;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDrawerWithOptionsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDrawerWithOptionsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater derive layout params without
    // adding the view; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_info_drawer_with_options_v20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDrawerWithOptionsBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first missing child breaks out, and later ones are not searched. For example, if
    // lottieAnimationView is absent, id holds ViewIds.lottieAnimationView, and
    // recycler_view_components and titleTextView are never looked up.
    missingId: {
      id = ViewIds.backgroundView;
      AssetView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      MarkdownView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      AssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_components;
      RecyclerView recyclerViewComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponents == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      MarkdownView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The NestedScrollView cast happens last, only after all five children are found.
      return new InfoDrawerWithOptionsBinding2((NestedScrollView) rootView, backgroundView,
          descriptionTextView, lottieAnimationView, recyclerViewComponents, titleTextView);
    }
    // Reached only through a break; getResourceName supplies the readable name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
