/*
 * Binds fragment_tabs_navigation: a ConstraintLayout holding a bottom navigation include, a
 * tooltip ViewStub and a ViewPager2. bind finds the include as a plain view, wraps it in its own
 * LayoutTabsNavigationBinding before the later lookups, and then stores that nested binding in
 * place of the raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.R;

public final class TabsNavigationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under bottom_navigation_container.
   */
  @NonNull
  public final LayoutTabsNavigationBinding bottomNavigationContainer;

  /**
   * Holds the stub object found at bind time; once a stub is inflated it leaves the hierarchy, but
   * this field still refers to it.
   */
  @NonNull
  public final ViewStub tooltipViewStub;

  @NonNull
  public final ViewPager2 viewPager;

  private TabsNavigationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTabsNavigationBinding bottomNavigationContainer,
      @NonNull ViewStub tooltipViewStub, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.tooltipViewStub = tooltipViewStub;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tabs_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsNavigationFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_navigation_container;
      View bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }
      // Runs before tooltipViewStub is looked up, so any exception from the nested bind surfaces
      // first, while id still names the container.
      LayoutTabsNavigationBinding binding_bottomNavigationContainer = LayoutTabsNavigationBinding.bind(bottomNavigationContainer);

      id = R.id.tooltipViewStub;
      ViewStub tooltipViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tooltipViewStub == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabsNavigationFragmentBinding((ConstraintLayout) rootView,
          binding_bottomNavigationContainer, tooltipViewStub, viewPager);
    }
    // id names the failed lookup, for example view_pager when the pager is absent; an exception
    // thrown inside the nested bind leaves the method directly and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
