/*
 * Binds the load-more footer layout, whose FrameLayout root contains one ProgressBar. The inflate
 * overloads build item_footer_load_more and pass its root to bind, which returns a binding only if
 * the progress bar is found and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding for the {@code LayoutIds.item_footer_load_more} layout resource.
 */
public final class LoadMoreFooterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar loadingProgressBar;

  private LoadMoreFooterBinding(FrameLayout rootView, ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
   public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadMoreFooterBinding bind(final View view) {
    int id;
    missingId: {
      // This is the only required child. If it is absent, its ID is recorded and the block is
      // left, so the exception names it.
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, ViewIds.loadingProgressBar);
      if (loadingProgressBar == null) {
        id = ViewIds.loadingProgressBar;
        break missingId;
      }
      return new LoadMoreFooterBinding((FrameLayout) view, loadingProgressBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoadMoreFooterBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
   }

  public static LoadMoreFooterBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so that the footer root itself is returned for bind. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.item_footer_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
