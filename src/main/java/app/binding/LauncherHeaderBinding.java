/*
 * Binds the launcher header to typed references for its address area, welcome and address texts,
 * navigation and account images, two notification badges, search controls, address shimmer and
 * hero-banner stub. Its layout is inflated straight into a parent supplied by the caller. Unlike
 * bindings with their own root, the only inflate overload requires that parent, inflates the
 * layout into it, and then binds the parent itself, so getRoot returns the parent. bind checks
 * twelve IDs in a fixed order and throws on the first one it cannot find, so the binding is never
 * built with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView;

public final class LauncherHeaderBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view was passed to inflate or
   * bind; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View addressClickableArea;

  /**
   * Holds the stub itself. A ViewStub removes itself from its parent when it is inflated, so after
   * that this reference no longer points into the visible tree; only the view returned by
   * inflating it does.
   */
  @NonNull
  public final ViewStub heroBannerViewStub;

  @NonNull
  public final ImageView imageViewNavButton;

  @NonNull
  public final ImageView imageViewUserAccount;

  /**
   * One of two badge fields of the same type. This one and unreadNotificationBadge are separate
   * views, found by different IDs.
   */
  @NonNull
  public final NotificationBadgeView navButtonNotificationBadge;

  @NonNull
  public final ImageView search;

  @NonNull
  public final SearchBarView searchbar;

  @NonNull
  public final ShimmerView shimmerViewAddress;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewWelcome;

  @NonNull
  public final NotificationBadgeView unreadNotificationBadge;

  @NonNull
  public final ImageView userAddressImageView;

  private LauncherHeaderBinding(@NonNull View rootView, @NonNull View addressClickableArea,
      @NonNull ViewStub heroBannerViewStub, @NonNull ImageView imageViewNavButton,
      @NonNull ImageView imageViewUserAccount,
      @NonNull NotificationBadgeView navButtonNotificationBadge, @NonNull ImageView search,
      @NonNull SearchBarView searchbar, @NonNull ShimmerView shimmerViewAddress,
      @NonNull TextView textViewAddress, @NonNull TextView textViewWelcome,
      @NonNull NotificationBadgeView unreadNotificationBadge,
      @NonNull ImageView userAddressImageView) {
    this.rootView = rootView;
    this.addressClickableArea = addressClickableArea;
    this.heroBannerViewStub = heroBannerViewStub;
    this.imageViewNavButton = imageViewNavButton;
    this.imageViewUserAccount = imageViewUserAccount;
    this.navButtonNotificationBadge = navButtonNotificationBadge;
    this.search = search;
    this.searchbar = searchbar;
    this.shimmerViewAddress = shimmerViewAddress;
    this.textViewAddress = textViewAddress;
    this.textViewWelcome = textViewWelcome;
    this.unreadNotificationBadge = unreadNotificationBadge;
    this.userAddressImageView = userAddressImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check turns a null parent into a
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null. The
    // returned view is ignored, and the header's views are then searched for under the parent
    // itself.
    inflater.inflate(LayoutIds.view_launcher_header, parent);
    // Binding the parent means the lookups below search everything under it, not only the header's
    // views. An ID that also appears elsewhere in the parent can therefore be matched there first.
    return bind(parent);
  }

  @NonNull
  public static LauncherHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    id = ViewIds.address_clickable_area;
    View addressClickableArea = ViewBindings.findChildViewById(rootView, id);
    if (addressClickableArea == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.hero_banner_view_stub;
    ViewStub heroBannerViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
    if (heroBannerViewStub == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.image_view_nav_button;
    ImageView imageViewNavButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageViewNavButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.image_view_user_account;
    ImageView imageViewUserAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageViewUserAccount == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.nav_button_notification_badge;
    // Cast to NotificationBadgeView. A view with this ID of another type causes a
    // ClassCastException rather than the missing-view exception.
    NotificationBadgeView navButtonNotificationBadge = (NotificationBadgeView) ViewBindings.findChildViewById(rootView, id);
    if (navButtonNotificationBadge == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.search;
    ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (search == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.searchbar;
    SearchBarView searchbar = (SearchBarView) ViewBindings.findChildViewById(rootView, id);
    if (searchbar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.shimmer_view_address;
    // The cast relies on the element under shimmer_view_address being a ShimmerView; any other
    // type throws ClassCastException here.
    ShimmerView shimmerViewAddress = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
    if (shimmerViewAddress == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.text_view_address;
    TextView textViewAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textViewAddress == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.text_view_welcome;
    TextView textViewWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textViewWelcome == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.unread_notification_badge;
    NotificationBadgeView unreadNotificationBadge = (NotificationBadgeView) ViewBindings.findChildViewById(rootView, id);
    if (unreadNotificationBadge == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = ViewIds.user_address_image_view;
    ImageView userAddressImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (userAddressImageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes rootView uncast, so this binding accepts any View as root, unlike bindings that cast
    // the root to their layout class.
    return new LauncherHeaderBinding(rootView, addressClickableArea, heroBannerViewStub,
        imageViewNavButton, imageViewUserAccount, navButtonNotificationBadge, search, searchbar,
        shimmerViewAddress, textViewAddress, textViewWelcome, unreadNotificationBadge,
        userAddressImageView);
  }
}
