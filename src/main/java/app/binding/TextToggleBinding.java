/*
 * Binds the text toggle layout by inflating it into a required parent and binding that parent, so
 * getRoot returns the parent itself. bind needs a single text view under it and names that view in
 * the error when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private TextToggleBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a message naming the argument, since the layout's views are
    // added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the content to parent, so bind receives parent, not the
    // returned view.
    inflater.inflate(LayoutIds.view_text_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static TextToggleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new TextToggleBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
