/*
 * Binds the view_button_v20 layout into a caller-supplied parent rather than into a root of its
 * own. inflate adds the layout's views under parent and then runs bind on parent itself. The
 * holder's root is therefore that parent, and the three children are looked up beneath it. There
 * is no parentless inflate, since the lookups need a container to start from.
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
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.utils.markdown.component.MarkdownView;

/** View binding for the view_button_v20 layout. */
@SuppressWarnings("all")
public final class ViewButtonV20Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonStyleView;

  @NonNull
  public final AnimatedAssetView lottieView;

  @NonNull
  public final MarkdownView title;

  private ViewButtonV20Binding(@NonNull View rootView, @NonNull View buttonStyleView,
      @NonNull AnimatedAssetView lottieView, @NonNull MarkdownView title) {
    this.rootView = rootView;
    this.buttonStyleView = buttonStyleView;
    this.lottieView = lottieView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonV20Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this explicit check makes a null parent fail here
    // with the message parent instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately, so no separate
    // addView step follows.
    inflater.inflate(LayoutIds.view_button_v20, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonV20Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = ViewIds.button_style_view;
      View buttonStyleView = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleView == null) {
        break missingId;
      }

      id = ViewIds.lottie_view;
      AnimatedAssetView lottieView = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.title;
      MarkdownView title = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so bind accepts any container as the root.
      return new ViewButtonV20Binding(rootView, buttonStyleView, lottieView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
