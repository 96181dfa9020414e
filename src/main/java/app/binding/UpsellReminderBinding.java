/*
 * Binds the activity_upsell_reminder layout, whose root is a FragmentContainerView that is also
 * exposed as contentFrame, so the binding performs no child lookups. inflate creates that root,
 * attaches it only when asked, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import gr.bribenor.com.clickdelivery.LayoutIds;

public final class UpsellReminderBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView contentFrame;

  private UpsellReminderBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_upsell_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellReminderBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame is the root cast to FragmentContainerView, so a root of any other type throws
    // ClassCastException and both fields refer to the same view.
    FragmentContainerView contentFrame = (FragmentContainerView) rootView;

    return new UpsellReminderBinding((FragmentContainerView) rootView, contentFrame);
  }
}
