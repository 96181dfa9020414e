/*
 * Binds a search bar layout, rooted at a ConstraintLayout, to two image views, an EditText and a
 * plain View, and also exposes the root under a second field name. inflate creates the layout
 * detached, attaches it on request, and calls bind. bind finds the four children by id in order,
 * breaking to an exception that names the first missing one, and only then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class SearchBarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customSearchViewBackBtn;

  @NonNull
  public final ImageView customSearchViewCloseBtn;

  @NonNull
  public final EditText customSearchViewSearch;

  @NonNull
  public final View pseudoFocusView;

  /**
   * Holds the same object as rootView, assigned in bind without any lookup.
   */
  @NonNull
  public final ConstraintLayout singleChoiceCustomSearchView;

  private SearchBarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customSearchViewBackBtn,
      @NonNull ImageView customSearchViewCloseBtn, @NonNull EditText customSearchViewSearch,
      @NonNull View pseudoFocusView, @NonNull ConstraintLayout singleChoiceCustomSearchView) {
    this.rootView = rootView;
    this.customSearchViewBackBtn = customSearchViewBackBtn;
    this.customSearchViewCloseBtn = customSearchViewCloseBtn;
    this.customSearchViewSearch = customSearchViewSearch;
    this.pseudoFocusView = pseudoFocusView;
    this.singleChoiceCustomSearchView = singleChoiceCustomSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false returns the layout's root rather than parent; parent must
   * be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding2 bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = ViewIds.customSearchViewBackBtn;
      ImageView customSearchViewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (customSearchViewBackBtn == null) {
        break missingId;
      }

      id = ViewIds.customSearchViewCloseBtn;
      ImageView customSearchViewCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (customSearchViewCloseBtn == null) {
        break missingId;
      }

      id = ViewIds.customSearchViewSearch;
      EditText customSearchViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (customSearchViewSearch == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type that carries this id is accepted.
      id = ViewIds.pseudoFocusView;
      View pseudoFocusView = ViewBindings.findChildViewById(rootView, id);
      if (pseudoFocusView == null) {
        break missingId;
      }

      // This aliases the root under a second field, so both fields hold one object. Because the
      // cast comes after the four lookups, a missing child is reported before a wrongly typed root
      // would throw ClassCastException.
      ConstraintLayout singleChoiceCustomSearchView = (ConstraintLayout) rootView;

      return new SearchBarBinding2((ConstraintLayout) rootView, customSearchViewBackBtn,
          customSearchViewCloseBtn, customSearchViewSearch, pseudoFocusView,
          singleChoiceCustomSearchView);
    }
    // Reached only by a break; the message uses the resource name of the id that was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
