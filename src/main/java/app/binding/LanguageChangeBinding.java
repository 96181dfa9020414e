/*
 * Binds the language-change bottom sheet: a LinearLayout root with a Lottie animation, a title, a
 * description and a RecyclerView for the language list. inflate builds the tree from
 * R.layout.layout_bottom_sheet_language_change and calls bind. bind resolves the four children in
 * order and throws for the first missing one. The binding only holds the references it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View holder for R.layout.layout_bottom_sheet_language_change (the views its fragment uses).
 */
public final class LanguageChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * bind only locates the RecyclerView; setting its adapter and layout manager is left to whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView languageRecyclerView;

  private LanguageChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieView,
      @NonNull TextView titleTextView,
      @NonNull TextView descriptionTextView,
      @NonNull RecyclerView languageRecyclerView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.languageRecyclerView = languageRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_language_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first three ids come from ViewIds and the last from R.id. Lookups run animation,
      // title, description, list, so with the title and the list both absent, the message names
      // title_text_view.
      id = ViewIds.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.language_recycler_view;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment
      // rather than leaving the field null.
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every child is found, so a wrong root type is reported
      // only when no child is missing.
      return new LanguageChangeBinding((LinearLayout) rootView, lottieView, titleTextView, descriptionTextView, languageRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
