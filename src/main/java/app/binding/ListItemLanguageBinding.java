/*
 * Binds one row of the language list: a LinearLayout root holding a flag ImageView and a name
 * TextView. inflate builds the row from R.layout.list_item_language and passes it to bind. bind
 * finds the two children and returns the binding, or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

/**
 * View holder for R.layout.list_item_language (one row of LanguageAdapter).
 */
public final class ListItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView languageFlagImageView;

  @NonNull
  public final TextView languageNameTextView;

  private ListItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView languageFlagImageView,
      @NonNull TextView languageNameTextView) {
    this.rootView = rootView;
    this.languageFlagImageView = languageFlagImageView;
    this.languageNameTextView = languageNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout params from the layout are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's parent with attachToRoot false gives the row layout params for that
    // parent without adding it. attachToParent true adds the row at once, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The flag is looked up first, so when both views are missing the message names
      // language_flag_image_view.
      id = R.id.language_flag_image_view;
      ImageView languageFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (languageFlagImageView == null) {
        break missingId;
      }

      id = R.id.language_name_text_view;
      TextView languageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageNameTextView == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException only
      // after both children are found.
      return new ListItemLanguageBinding((LinearLayout) rootView, languageFlagImageView, languageNameTextView);
    }
    // Resolves the id of the failed lookup to its resource name and reports it as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
