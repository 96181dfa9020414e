/*
 * Binds view_simple_web_view, a ConstraintLayout with a progress wheel, a CustomSimpleToolbar and
 * a WebView. The inflate overloads build the tree, and bind resolves those three children in
 * order. bind raises a NullPointerException with the resource name of the first absent one. An
 * instance only holds the references found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

/**
 * A view binding class for the layout view_simple_web_view.
 */
public final class SimpleWebViewBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ProgressWheel progressView;

  public final CustomSimpleToolbar toolbarView;

  public final WebView webContainerView;

  private SimpleWebViewBinding(ConstraintLayout rootView, ProgressWheel progressView,
      CustomSimpleToolbar toolbarView, WebView webContainerView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.toolbarView = toolbarView;
    this.webContainerView = webContainerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast in the return throws
   * ClassCastException after all three lookups have succeeded.
   */
  public static SimpleWebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.progressView;
      ProgressWheel progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.toolbarView;
      CustomSimpleToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = ViewIds.webContainerView;
      WebView webContainerView = ViewBindings.findChildViewById(rootView, id);
      if (webContainerView == null) {
        break missingId;
      }

      return new SimpleWebViewBinding((ConstraintLayout) rootView, progressView, toolbarView,
          webContainerView);
    }
    // id still holds the id whose lookup returned null when the labeled block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SimpleWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.view_simple_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
