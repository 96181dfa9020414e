/*
 * Binds the root and thirteen child views of LayoutIds.view_search_toolbar into typed fields. The
 * inflate overloads build the tree and pass its root to bind, which can also wrap a tree built
 * elsewhere. bind walks the thirteen ids in a fixed order, leaves at the first absent view and
 * throws with that view's resource name, so a holder it returns has every field non-null. Nested
 * containers such as the MotionLayout and ConstraintLayout are found from the root the same way as
 * the views inside them, so the holder flattens the tree into one level of fields.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A plain set of references; it does not drive the MotionLayout or change any view it holds.
 */
public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchBarBackSticky;

  @NonNull
  public final ImageView searchBarButtonBack;

  /**
   * Typed as MotionLayout, so the view at this id must be one or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MotionLayout searchBarContainerContent;

  /**
   * Typed only as View, so any class at this id is accepted and callers get just View methods.
   */
  @NonNull
  public final View searchBarContainerSticky;

  @NonNull
  public final ConstraintLayout searchBarContainerText;

  /**
   * The Guideline is bound like any other child, so it must exist under that id even though it is
   * a layout helper.
   */
  @NonNull
  public final Guideline searchBarGuideline;

  @NonNull
  public final ImageView searchBarImageViewTitle;

  @NonNull
  public final TextView searchBarTextViewHeader;

  @NonNull
  public final TextView searchBarTextViewSticky;

  @NonNull
  public final TextView searchBarTextViewSubtitle;

  @NonNull
  public final TextView searchBarTextViewTitle;

  /**
   * Also typed only as View, so it accepts any class at its id.
   */
  @NonNull
  public final View searchBarViewElevation;

  @NonNull
  public final ImageView searchButtonSearch;

  private SearchToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchBarBackSticky, @NonNull ImageView searchBarButtonBack,
      @NonNull MotionLayout searchBarContainerContent, @NonNull View searchBarContainerSticky,
      @NonNull ConstraintLayout searchBarContainerText, @NonNull Guideline searchBarGuideline,
      @NonNull ImageView searchBarImageViewTitle, @NonNull TextView searchBarTextViewHeader,
      @NonNull TextView searchBarTextViewSticky, @NonNull TextView searchBarTextViewSubtitle,
      @NonNull TextView searchBarTextViewTitle, @NonNull View searchBarViewElevation,
      @NonNull ImageView searchButtonSearch) {
    this.rootView = rootView;
    this.searchBarBackSticky = searchBarBackSticky;
    this.searchBarButtonBack = searchBarButtonBack;
    this.searchBarContainerContent = searchBarContainerContent;
    this.searchBarContainerSticky = searchBarContainerSticky;
    this.searchBarContainerText = searchBarContainerText;
    this.searchBarGuideline = searchBarGuideline;
    this.searchBarImageViewTitle = searchBarImageViewTitle;
    this.searchBarTextViewHeader = searchBarTextViewHeader;
    this.searchBarTextViewSticky = searchBarTextViewSticky;
    this.searchBarTextViewSubtitle = searchBarTextViewSubtitle;
    this.searchBarTextViewTitle = searchBarTextViewTitle;
    this.searchBarViewElevation = searchBarViewElevation;
    this.searchButtonSearch = searchButtonSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is attached by the
    // addView call below, which throws a NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(LayoutIds.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Thirteen lookups follow in this order, starting with the sticky back image. With, say,
      // both the guideline and the search button missing, the break happens at the guideline, the
      // sixth lookup, and the search button is never checked.
      id = ViewIds.search_bar_back_sticky;
      ImageView searchBarBackSticky = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackSticky == null) {
        break missingId;
      }

      id = ViewIds.search_bar_button_back;
      ImageView searchBarButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBarButtonBack == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container_content;
      MotionLayout searchBarContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerContent == null) {
        break missingId;
      }

      id = ViewIds.search_bar_container_sticky;
      View searchBarContainerSticky = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerSticky == null) {
        break missingId;
      }

      // The text container is checked before the views listed after it, so those views are only
      // checked once it has been found.
      id = ViewIds.search_bar_container_text;
      ConstraintLayout searchBarContainerText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainerText == null) {
        break missingId;
      }

      id = ViewIds.search_bar_guideline;
      Guideline searchBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (searchBarGuideline == null) {
        break missingId;
      }

      id = ViewIds.search_bar_image_view_title;
      ImageView searchBarImageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImageViewTitle == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_header;
      TextView searchBarTextViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewHeader == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_sticky;
      TextView searchBarTextViewSticky = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewSticky == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_subtitle;
      TextView searchBarTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_title;
      TextView searchBarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewTitle == null) {
        break missingId;
      }

      // Like the sticky container, this view is only required to exist, since its field type puts
      // no limit on its class.
      id = ViewIds.search_bar_view_elevation;
      View searchBarViewElevation = ViewBindings.findChildViewById(rootView, id);
      if (searchBarViewElevation == null) {
        break missingId;
      }

      id = ViewIds.search_button_search;
      ImageView searchButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonSearch == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a LinearLayout or the
      // cast throws a ClassCastException.
      return new SearchToolbarBinding((LinearLayout) rootView, searchBarBackSticky,
          searchBarButtonBack, searchBarContainerContent, searchBarContainerSticky,
          searchBarContainerText, searchBarGuideline, searchBarImageViewTitle,
          searchBarTextViewHeader, searchBarTextViewSticky, searchBarTextViewSubtitle,
          searchBarTextViewTitle, searchBarViewElevation, searchButtonSearch);
    }
    // Resolves the id of the lookup that failed into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
