/*
 * Binds a layout whose root is a FlexboxLayout with no looked-up children. The root is exposed
 * both through getRoot and as flexboxViewRootRuby.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class RubyCounterBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The same object as rootView; it comes from a cast of the root, not from a search by id.
   */
  @NonNull
  public final FlexboxLayout flexboxViewRootRuby;

  private RubyCounterBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexboxViewRootRuby) {
    this.rootView = rootView;
    this.flexboxViewRootRuby = flexboxViewRootRuby;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubyCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubyCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FlexboxLayout itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_ruby_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubyCounterBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView". A view that is not a
    // FlexboxLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlexboxLayout flexboxViewRootRuby = (FlexboxLayout) rootView;

    return new RubyCounterBinding((FlexboxLayout) rootView, flexboxViewRootRuby);
  }
}
