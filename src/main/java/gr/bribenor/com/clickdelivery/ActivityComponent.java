/*
 * Declares the activity-scope injection component as an abstract class whose abstract methods a
 * subclass implements. Each inject method fills the injected members of one activity type. An
 * activity reaches its method by casting the component to the matching injector or component
 * interface in the class header, which is why every inject method carries @Override. The component
 * is made through the nested builder, which ActivityRetainedComponent.activityComponentBuilder()
 * hands out. It in turn hands out the builders for fragment and view components, so it sits
 * between the retained scope above and the fragment and view scopes below.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import android.app.Activity;

import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.NotificationHandlingComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.search.FilterSearchActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivityComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivityInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivityInjector;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Activity-level dependency injection component; injects every activity of the app.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, NotificationHandlingComponent, HelpCenterActivityComponent, AuthActivityInjector, StudentActivityInjector, UserAccountActivityComponent, AddressActivityComponent, AddressComposeComponent, CheckoutActivityComponent, SlotActivityComponent, ExploreShopsActivityInjector, ProductListStoryActivityInjector, PaymentActivityComponent, RegionsActivityComponent, ItemsReplacementActivityComponent, FilterSearchActivityComponent, ReviewActivityInjector, ShopActivityInjector, VideoPlaybackActivityComponent, SplashActivityComponent, SubscriptionActivityComponent, ThankYouActivityInjector, ComponentWebViewActivityInjector, UpsellReminderActivityInjector {
  /**
   * Starts the fragment scope: fragment components are built from this builder, so each is a child
   * of the activity component that produced it and can use its bindings.
   * FragmentComponentManager.FragmentComponentBuilderEntryPoint declares it.
   */
  @Override
  public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

  /**
   * Declared by DefaultViewModelFactories.ActivityEntryPoint; the returned object is what
   * DefaultViewModelFactories uses to wrap an activity's default ViewModel factory, so ViewModels
   * are created with their injected dependencies.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * Fills AddressActivity's injected members; AddressActivityComponent declares it. The same
   * pattern holds for every inject method below: one activity type, one interface from the header.
   */
  @Override
  public abstract void injectAddressActivity(AddressActivity addressActivity);

  /**
   * Declared by AddressComposeComponent, whose name leaves out the word Activity.
   */
  @Override
  public abstract void injectAddressComposeActivity(AddressComposeActivity addressComposeActivity);

  /**
   * Declared by AuthActivityInjector.
   */
  @Override
  public abstract void injectAuthActivity(AuthActivity authActivity);

  /**
   * Declared by CheckoutActivityComponent.
   */
  @Override
  public abstract void injectCheckoutActivity(CheckoutActivity checkoutActivity);

  /**
   * Declared by ComponentWebViewActivityInjector.
   */
  @Override
  public abstract void injectComponentWebViewActivity(ComponentWebViewActivity componentWebViewActivity);

  /**
   * Declared by ExploreShopsActivityInjector.
   */
  @Override
  public abstract void injectExploreShopsActivity(ExploreShopsActivity exploreShopsActivity);

  /**
   * Declared by FilterSearchActivityComponent.
   */
  @Override
  public abstract void injectFilterSearchActivity(FilterSearchActivity filterSearchActivity);

  /**
   * Declared by HelpCenterActivityComponent.
   */
  @Override
  public abstract void injectHelpCenterActivity(HelpCenterActivity helpCenterActivity);

  /**
   * Declared by ItemsReplacementActivityComponent.
   */
  @Override
  public abstract void injectItemsReplacementActivity(ItemsReplacementActivity itemsReplacementActivity);

  /**
   * Declared by NotificationHandlingComponent, another interface without Activity in its name.
   */
  @Override
  public abstract void injectNotificationHandlingActivity(NotificationHandlingActivity notificationHandlingActivity);

  /**
   * Declared by PaymentActivityComponent.
   */
  @Override
  public abstract void injectPaymentActivity(PaymentActivity paymentActivity);

  /**
   * Declared by ProductListStoryActivityInjector.
   */
  @Override
  public abstract void injectProductListStoryActivity(ProductListStoryActivity productListStoryActivity);

  /**
   * Declared by RegionsActivityComponent.
   */
  @Override
  public abstract void injectRegionsActivity(RegionsActivity regionsActivity);

  /**
   * Declared by ReviewActivityInjector.
   */
  @Override
  public abstract void injectReviewActivity(ReviewActivity reviewActivity);

  /**
   * Declared by ShopActivityInjector.
   */
  @Override
  public abstract void injectShopActivity(ShopActivity shopActivity);

  /**
   * Declared by SlotActivityComponent.
   */
  @Override
  public abstract void injectSlotActivity(SlotActivity slotActivity);

  /**
   * Declared by SplashActivityComponent.
   */
  @Override
  public abstract void injectSplashActivity(SplashActivity splashActivity);

  /**
   * Declared by StudentActivityInjector.
   */
  @Override
  public abstract void injectStudentActivity(StudentActivity studentActivity);

  /**
   * Declared by SubscriptionActivityComponent.
   */
  @Override
  public abstract void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);

  /**
   * Declared by ThankYouActivityInjector.
   */
  @Override
  public abstract void injectThankYouActivity(ThankYouActivity thankYouActivity);

  /**
   * Declared by UpsellReminderActivityInjector; this is the only activity injected here that lives
   * under the presentation.views package rather than presentation.ui.
   */
  @Override
  public abstract void injectUpsellReminderActivity(UpsellReminderActivity upsellReminderActivity);

  /**
   * Declared by UserAccountActivityComponent.
   */
  @Override
  public abstract void injectUserAccountActivity(UserAccountActivity userAccountActivity);

  /**
   * Declared by VideoPlaybackActivityComponent.
   */
  @Override
  public abstract void injectVideoPlaybackActivity(VideoPlaybackActivity videoPlaybackActivity);

  /**
   * Returns dagger.hilt.android.internal.builders.ViewComponentBuilder, the type ViewComponent.ViewComponentBuilder extends. Change the two together
   * or the builder types drift apart.
   */
  @Override
  public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

  /**
   * Builder for this component, reached through
   * ActivityRetainedComponent.activityComponentBuilder(): call activity(...) with the activity to
   * inject, then build(). Its framework supertype is what that method returns, so the two must
   * stay compatible.
   */
  interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    /**
     * Binds the given activity into the component being built and returns the builder for
     * chaining; call it before build(), because bindings in this scope may depend on that
     * activity.
     */
    @Override dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);
    /**
     * Returns the finished component typed as the framework's ActivityComponent interface, not
     * this class; callers cast it to the injector interface they need.
     */
    @Override dagger.hilt.android.components.ActivityComponent build();
  }
}
