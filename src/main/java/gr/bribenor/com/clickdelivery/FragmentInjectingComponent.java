/*
 * Declares Hilt's fragment-level component as an abstract class that a concrete subclass
 * completes. It combines Hilt's FragmentComponent, two Hilt entry points and a long list of
 * per-screen interfaces. Most of those interfaces' methods are restated here as abstract
 * one-argument void methods that fill in a screen object's injectable members, and a few such
 * methods are declared here only. The nested FragmentComponentBuilder takes the Fragment through
 * fragment() and produces the component with build(). The matching inject method is then called
 * with the screen instance. The same component also supplies the source of ViewModel factories and
 * a builder for view-level components tied to the fragment.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import androidx.fragment.app.Fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.AboutComposeFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.fragment.AuthFullFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings.CookieSettingsFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.DeveloperToolsFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.login.LoginFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.center.NotificationCenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.notificationCenter.details.NotificationDetailsInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.change.PasswordChangeInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder.PasswordReminderFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.register.RegisterFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.settings.SettingsComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesListFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.UserAccountFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.DeliveryLocationComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.EditDeliveryLocationPinComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin.EditPinComposeFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.RegionLandingFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsV20Fragment;
import gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsV20Injector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptionsInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemTierBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.MenuItemTierBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoComposeFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.ReorderDrawerFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.JalnetecShopListInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.privacy.UserPrivacyDataInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails.ShopDetailsComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.bottomSheet.FiltersBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.ShopRatingsInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3Fragment;
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3FragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragmentComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComponent;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted.AcceptedOrderFragmentInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders.DuplicateOrderBottomSheetComponent;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.order.UnavailableItemsBottomSheetInjector;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheetInjector;


import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class FragmentInjectingComponent
    implements dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent,
    UnavailableItemsBottomSheetInjector,
    UpsellReminderBottomSheetInjector,
    ZenleRoComposeFragmentComponent,
    ProductDetailsFragmentInjector,
    ProductListStoryFragmentInjector,
    CatalogSearchInjector,
    AuthFullFragmentInjector,
    LoginFragmentInjector,
    RegisterFragmentInjector,
    PasswordResetFragmentInjector,
    PasswordChangeInjector,
    PasswordReminderFragmentInjector,
    DeveloperToolsFragmentInjector,
    ShopListFragmentInjector,
    DynamicFragmentInjector,
    ShopRatingsInjector,
    RegionLandingFragmentComponent,
    RegionSelectComponent,
    AddressInputComponent,
    AddressListComponent,
    AddressVerificationComponent,
    AddressDetailsComponent,
    SubscriptionStatusFragmentComponent,
    SubscriptionStatusBottomSheetComponent,
    SubscriptionPlanSelectionComponent,
    SubscriptionCancelSubmitComponent,
    SubscriptionCancelConfirmationComposeFragmentComponent,
    SubscriptionCancelSuccessComponent,
    LauncherFragmentComponent,
    RestaurantFragmentComponent,
    OTPFragmentInjector,
    AddMobileFragmentComponent,
    ReorderDrawerFragmentComponent,
    TakeAwayFragmentComponent,
    ShopDetailsComponent,
    FiltersBottomSheetComponent,
    TabFragmentInjector,
    TabsNavigationFragmentInjector,
    QuickAddMenuItemBottomSheetInjector,
    StudentLandingFragmentInjector,
    StudentPassManualInputFragmentInjector,
    StudentUniversitiesListFragmentInjector,
    CategoryListFragmentComponent,
    AcceptedOrderFragmentInjector,
    HomeAddressBottomSheetComponent,
    UserRatingListFragmentComponent,
    UserAccountFragmentComponent,
    UserOrdersListFragmentInjector,
    UserOrderFragmentInjector,
    UserProfileFragmentComponent,
    CreditCardListFragmentComponent,
    PayPalListInjector,
    UserPrivacyDataInjector,
    AddCreditCardFragmentComponent,
    ComponentListDrawerBottomSheetComponent,
    InfoDrawerWithOptionsInjector,
    InfoDrawerWithOptionsV20Injector,
    CookieSettingsFragmentInjector,
    CookieConsentBottomSheetInjector,
    SettingsComposeFragmentInjector,
    DeliveryLocationComposeFragmentInjector,
    EditPinComposeFragmentInjector,
    ItemReorderBottomSheetInjector,
    HelpCenterFragmentComponent,
    AboutComposeFragmentComponent,
    RubiesInfoFragmentInjector,
    OfferFragmentComponent,
    ExploreTimeSlotFragmentComponent,
    AddressMapFragmentComponent,
    AddressMapVerificationFragmentComponent,
    SearchV3FragmentInjector,
    FavoriteShopsComposeComponent,
    MenuItemTierBottomSheetInjector,
    JalnetecShopListInjector,
    CountryCodesDrawerInjector,
    CartItemsBottomSheetInjector,
    CouponBottomSheetInjector,
    NotificationCenterInjector,
    NotificationDetailsInjector,
    SubscriptionSuccessFragmentInjector,
    DuplicateOrderBottomSheetComponent {
  // A void method with a single parameter is a Dagger members-injection method. It writes the
  // @Inject fields and calls the @Inject methods of the instance passed in, and it creates or
  // returns nothing.
  @Override
  public abstract void injectUnavailableItemsBottomSheet(
      UnavailableItemsBottomSheet unavailableItemsBottomSheet);

  // Dagger works from the declared parameter type. So @Inject members that exist only on a
  // subclass of UpsellReminderBottomSheet are left untouched when such a subclass is passed here.
  @Override
  public abstract void injectUpsellReminderBottomSheet(
          UpsellReminderBottomSheet reminderBottomSheet);

  // The parameter type is the exact fragment class, so only an ZenleRoComposeFragment or a
  // subclass of it can be passed. The same holds for every inject method in this class.
  @Override
  public abstract void injectZenleRoComposeFragment(ZenleRoComposeFragment fragment);

  // Because of @Override, changing this signature or the supertype's declaration without changing
  // the other stops compilation, which keeps the two in step.
  @Override
  public abstract void injectProductDetailsFragment(ProductDetailsFragment productDetailsFragment);

  // The order in which these methods are declared has no effect in Java or Dagger, so a new
  // screen's method can be added anywhere in the class body.
  @Override
  public abstract void injectProductListStoryFragment(ProductListStoryFragment productListStoryFragment);

  // Nothing in these types ties the Fragment given to the builder's fragment() to the object
  // passed here. Keeping the two paired is left to the caller.
  @Override
  public abstract void injectTabFragment(TabFragment tabFragment);

  // The body comes from the concrete subclass. An abstract class cannot be instantiated, so this
  // can only run on an instance of that subclass.
  @Override
  public abstract void injectTabsNavigationFragment(TabsNavigationFragment tabsNavigationFragment);

  // Parameter names are not part of a Java signature. This one is called fragment, but it still
  // overrides the supertype's declaration whatever name that declaration uses.
  @Override
  public abstract void injectUserProfileFragment(UserProfileFragment fragment);

  // The parameter list spans several lines for layout only. A concrete subclass that leaves this
  // method out fails to compile rather than failing at runtime.
  @Override
  public abstract void injectQuickAddMenuItemBottomSheet(
      QuickAddMenuItemBottomSheet bottomSheet
  );

  // This has no @Override, so the compiler does not check it against
  // DuplicateOrderBottomSheetComponent from the implements list. If the two signatures ever
  // differ, this becomes a separate abstract method and the subclass must implement both.
  public abstract void injectDuplicateOrderBottomSheet(DuplicateOrderBottomSheet bottomSheet);

  // @Override has no runtime effect. It only asks the compiler to prove that a supertype declares
  // injectShopListFragment(ShopListFragment).
  @Override
  public abstract void injectShopListFragment(ShopListFragment shopListFragment);

  // DynamicFragment and ShopListFragment come from the same package but are injected by separate
  // methods. Neither method injects the other type unless one class extends the other.
  @Override
  public abstract void injectDynamicFragment(DynamicFragment dynamicFragment);

  // The auth, login, register and password methods that follow are independent. Each call injects
  // only its own argument.
  @Override
  public abstract void injectAuthFullFragment(AuthFullFragment authFullFragment);

  // Calling this twice with the same LoginFragment sets its fields again. Dagger does not track
  // which instances it has already injected, and unscoped bindings may supply new objects on the
  // second call.
  @Override
  public abstract void injectLoginFragment(LoginFragment loginFragment);

  // The parameter type resolves through the import from the account.register package. If
  // RegisterFragment moves, both that import and the supertype declaring this method must follow
  // it.
  @Override
  public abstract void injectRegisterFragment(RegisterFragment registerFragment);

  // Dagger recognises a members-injection method by its parameter and return types, not by its
  // name. The name matters only for matching the supertype's declaration.
  @Override
  public abstract void injectPasswordResetFragment(PasswordResetFragment passwordResetFragment);

  // Restating this abstract method is optional. Without it, the class would inherit the same
  // abstract declaration from its supertype, as it does for NotificationCenterInjector.
  @Override
  public abstract void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment);

  // Swapping PasswordReminderFragment for a supertype such as Fragment would break the @Override
  // here, because Java override matching needs identical parameter types.
  @Override
  public abstract void injectPasswordReminderFragment(
      PasswordReminderFragment passwordReminderFragment);

  // A method with a wider parameter would be an overload, not an override. The supertype's method
  // would then stay abstract and still be owed by the subclass.
  @Override
  public abstract void injectDeveloperToolsFragment(DeveloperToolsFragment developerToolsFragment);

  // These region and address methods restate methods from Component-named supertypes. They follow
  // exactly the same members-injection rules as the Injector-named ones.
  @Override
  public abstract void injectRegionLandingFragment(RegionLandingFragment regionLandingFragment);

  // RegionSelectFragment and RegionLandingFragment get separate methods. One built component can
  // serve either, since nothing here binds a component to a single screen type.
  @Override
  public abstract void injectRegionSelectFragment(RegionSelectFragment regionSelectFragment);

  // Injection through this method touches only the AddressInputFragment passed in. It leaves every
  // other address screen alone.
  @Override
  public abstract void injectAddressInputFragment(AddressInputFragment addressInputFragment);

  // For a fragment-scoped binding, this AddressListFragment receives the same instance as any
  // other object injected from the same built component.
  @Override
  public abstract void injectAddressListFragment(AddressListFragment addressListFragment);

  // Unscoped bindings produce a fresh object for each injection point on every call, so screens
  // injected from one component do not share those objects.
  @Override
  public abstract void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment);

  // The subclass body resolves AddressDetailsFragment's dependencies from this fragment component
  // and from the parent components Hilt places above it.
  @Override
  public abstract void injectAddressDetailsFragment(AddressDetailsFragment addressDetailsFragment);

  // The subscription methods from here through injectSubscriptionCancelSuccessComposeFragment take
  // fragments and bottom sheets alike. This class treats all of them the same way.
  @Override
  public abstract void injectSubscriptionStatusFragment(SubscriptionStatusFragment subscriptionStatusFragment);

  // SubscriptionStatusBottomSheet and SubscriptionStatusFragment share a package but remain
  // separate parameter types, so each needs its own method.
  @Override
  public abstract void injectSubscriptionStatusBottomSheet(SubscriptionStatusBottomSheet subscriptionStatusBottomSheet);

  // The parameter name repeats the class name in full. Only the type matters, both to the override
  // and to Dagger.
  @Override
  public abstract void injectSubscriptionPlanSelectionComposeFragment(SubscriptionPlanSelectionComposeFragment subscriptionPlanSelectionComposeFragment);

  // Nothing here orders the cancel submit, confirmation and success screens. Each of their methods
  // can be called independently and in any sequence.
  @Override
  public abstract void injectSubscriptionCancelSubmitComposeFragment(SubscriptionCancelSubmitComposeFragment subscriptionCancelSubmitComposeFragment);

  // The supertype for this method carries the fragment's full name, unlike its neighbours' shorter
  // ones. The override still holds, because Java compares only signatures.
  @Override
  public abstract void injectSubscriptionCancelConfirmationComposeFragment(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment);

  // Like the other cancel screens, this needs a concrete body in the subclass.
  @Override
  public abstract void injectSubscriptionCancelSuccessComposeFragment(SubscriptionCancelSuccessComposeFragment subscriptionCancelSuccessComposeFragment);

  // ShopRatingsFragment is injected in place. The method returns nothing for the caller to keep.
  @Override
  public abstract void injectShopRatingsFragment(ShopRatingsFragment shopRatingsFragment);

  // LauncherFragment is handled like every other screen here. This class gives no method priority
  // or ordering over the rest.
  @Override
  public abstract void injectLauncherFragment(LauncherFragment launcherFragment);

  // RestaurantFragment and ShopDetailsFragment come from different packages and are injected
  // independently of each other.
  @Override
  public abstract void injectRestaurantFragment(RestaurantFragment restaurantFragment);

  // The method name keeps the upper-case OTP prefix. Renaming it only here, or only in its
  // supertype, breaks the @Override.
  @Override
  public abstract void injectOTPFragment(OTPFragment otpFragment);

  // Removing this method's supertype from the implements list while keeping @Override here stops
  // compilation.
  @Override
  public abstract void injectAddMobileFragment(AddMobileFragment addMobileFragment);

  // ReorderDrawerFragment here and ItemReorderBottomSheet further down use different methods with
  // different parameter types.
  @Override
  public abstract void injectReorderDrawerFragment(ReorderDrawerFragment reorderDrawerFragment);

  // TakeAwayFragment's method follows the same contract: the subclass supplies it, and the call
  // fills in the passed object.
  @Override
  public abstract void injectTakeAwayFragment(TakeAwayFragment takeAwayFragment);

  // The parameter type comes from the restaurant.datails package through the import above. The
  // method name must still match the supertype exactly.
  @Override
  public abstract void injectShopDetailsFragment(ShopDetailsFragment shopDetailsFragment);

  // FiltersBottomSheet is injected the same way as the fragments around it. Only its declared type
  // decides which @Inject members Dagger fills in.
  @Override
  public abstract void injectFiltersBottomSheet(FiltersBottomSheet filtersBottomSheet);

  // Fragment-scoped dependencies injected here are the same objects handed to other screens
  // injected from the same built component.
  @Override
  public abstract void injectUserRatingListFragment(UserRatingListFragment userRatingListFragment);

  // MenuItemTierBottomSheet sits beside the other menuItem bottom sheets, yet each of those has
  // its own method, and none of them injects the others.
  @Override
  public abstract void injectMenuItemTierBottomSheet(MenuItemTierBottomSheet menuItemTierBottomSheet);

  // This takes a JalnetecShopListBottomSheet, while the interface it sits beside is
  // JalnetecShopListInjector. The method name tracks the bottom sheet class.
  @Override
  public abstract void injectJalnetecShopListBottomSheet(JalnetecShopListBottomSheet jalnetecShopListBottomSheet);

  // For @Override to accept this, the method name and parameter type must be identical to the
  // supertype's declaration, whatever that interface itself is called.
  @Override
  public abstract void injectCountryCodesDrawerBottomSheet(CountryCodesDrawerBottomSheet countryCodesDrawerBottomSheet);

  // Injecting CartItemsBottomSheet sets only its own members. Any sharing with other screens comes
  // from scoped bindings, not from this method.
  @Override
  public abstract void injectCartItemsBottomSheet(CartItemsBottomSheet cartItemsBottomSheet);

  // CouponBottomSheet's method has a single parameter and a void return, the shape Dagger needs
  // for members injection.
  @Override
  public abstract void injectCouponBottomSheet(CouponBottomSheet couponBottomSheet);

  // This has no @Override. If NotificationDetailsInjector declares the same signature, this line
  // merely restates it; otherwise only this class offers the method. NotificationCenterInjector is
  // also listed but has no restated method, so whatever it declares stays abstract for the
  // subclass.
  public abstract void injectNotificationDetailsFragment(
      NotificationDetailsFragment notificationDetailsFragment);

  // The three student screens each need their own method. Injecting the landing fragment does
  // nothing for the other two.
  @Override
  public abstract void injectStudentLandingFragment(StudentLandingFragment studentLandingFragment);

  // The parameter sits on its own line for layout only. The signature is still one
  // StudentPassManualInputFragment argument.
  @Override
  public abstract void injectStudentPassManualInputFragment(
      StudentPassManualInputFragment studentPassManualInputFragment);

  // Changing the parameter to a sibling student class would turn this into a different method and
  // leave the supertype's method unimplemented.
  @Override
  public abstract void injectStudentUniversitiesListFragment(
      StudentUniversitiesListFragment studentUniversitiesListFragment);

  // CategoryListFragment gets the same treatment: the body is deferred to the subclass, and the
  // call mutates only the argument.
  @Override
  public abstract void injectCategoryListFragment(CategoryListFragment categoryListFragment);

  // CatalogSearchFragment and SearchV3Fragment further down are separate parameter types with
  // separate injection methods.
  @Override
  public abstract void injectCatalogSearchFragment(CatalogSearchFragment catalogSearchFragment);

  // This has no @Override, and no interface for ExploreCategoryFragmentNew is imported here.
  // Unless a listed supertype happens to declare the same signature, callers can reach this method
  // only through a reference typed as this class or its subclass.
  public abstract void injectExploreCategoryFragmentNew(ExploreCategoryFragmentNew fragment);

  // AcceptedOrderFragment is injected in place. The instance the caller already holds is the one
  // that ends up populated.
  @Override
  public abstract void injectAcceptedOrderFragment(AcceptedOrderFragment acceptedOrderFragment);

  // HomeAddressBottomSheet restates a Component-named supertype's method and must keep exactly
  // that signature.
  @Override
  public abstract void injectHomeAddressBottomSheet(HomeAddressBottomSheet homeAddressBottomSheet);

  // UserAccountFragment and the user orders methods below are independent. Calling one does not
  // inject the screens behind the others.
  @Override
  public abstract void injectUserAccountFragment(UserAccountFragment userAccountFragment);

  // The list and single-order fragments use different methods. Passing a UserOrderFragment here
  // compiles only if that class extends UserOrdersListFragment.
  @Override
  public abstract void injectUserOrdersListFragment(UserOrdersListFragment userOrdersListFragment);

  // UserOrderFragment's dependencies come from whichever built component the caller uses. Nothing
  // here checks that component against the fragment.
  @Override
  public abstract void injectUserOrderFragment(UserOrderFragment userOrderFragment);

  // The payment methods for credit cards, PayPal and adding a card are separate, each keyed to its
  // own parameter type.
  @Override
  public abstract void injectCreditCardListFragment(CreditCardListFragment creditCardListFragment);

  // The name ends in Fragment while the type listed for it is named PayPalListInjector. Only the
  // signature has to agree with the supertype.
  @Override
  public abstract void injectPayPalListFragment(PayPalListFragment payPalListFragment);

  // UserPrivacyDataFragment is filled in place through its declared type's @Inject members and
  // those of its superclasses.
  @Override
  public abstract void injectUserPrivacyDataFragment(UserPrivacyDataFragment userPrivacyDataFragment);

  // As with the other payment screens, a concrete subclass that omits this body fails to compile.
  @Override
  public abstract void injectAddCreditCardFragment(AddCreditCardFragment addCreditCardFragment);

  // The generic parameter name fragment has no effect. Both the override and Dagger look only at
  // the ComponentListDrawerBottomSheet type.
  @Override
  public abstract void injectComponentListDrawerBottomSheet(ComponentListDrawerBottomSheet fragment);

  // InfoDrawerWithOptions and InfoDrawerWithOptionsV20Fragment below are different types from
  // different packages, each with its own method.
  @Override
  public abstract void injectInfoDrawerWithOptions(InfoDrawerWithOptions fragment);

  // Passing the other info drawer type here would not compile unless it is a subtype of
  // InfoDrawerWithOptionsV20Fragment.
  @Override
  public abstract void injectInfoDrawerWithOptionsV20Fragment(InfoDrawerWithOptionsV20Fragment fragment);

  // The cookie settings and consent methods are independent. Injecting one leaves the other
  // untouched.
  @Override
  public abstract void injectCookieSettingsFragment(CookieSettingsFragment fragment);

  // CookieConsentBottomSheet is injected from the same fragment component, so it shares
  // fragment-scoped objects with screens injected from that same instance.
  @Override
  public abstract void injectCookieConsentBottomSheet(CookieConsentBottomSheet sheet);

  // SettingsComposeFragment follows the same rule as every method here: a single argument, a void
  // return, and a body owed by the subclass.
  @Override
  public abstract void injectSettingsComposeFragment(SettingsComposeFragment fragment);

  // -------------- Compose Delivery Location -------------------
  @Override
  public abstract void injectDeliveryLocationComposeFragment(DeliveryLocationComposeFragment fragment);

  // This method and the delivery location method above are separate. The two fragments share
  // objects only through fragment-scoped bindings of one built component.
  @Override
  public abstract void injectEditDeliveryLocationPinComposeFragment(EditDeliveryLocationPinComposeFragment fragment);

  // ItemReorderBottomSheet is injected from its declared type. @Inject members defined only on a
  // subclass of it are not set.
  @Override
  public abstract void injectItemReorderBottomSheet(ItemReorderBottomSheet reorderBottomSheet);

  // HelpCenterFragment restates a Component-named supertype's method, so it needs the same name
  // and parameter type as that declaration.
  @Override
  public abstract void injectHelpCenterFragment(HelpCenterFragment fragment);

  // RubiesInfoFragment gets the same in-place injection as its neighbours. The call returns
  // nothing to store.
  @Override
  public abstract void injectRubiesInfoFragment(RubiesInfoFragment fragment);

  // OfferFragment's method cannot be removed from the subclass without a compile error, since the
  // supertype still declares it.
  @Override
  public abstract void injectOfferFragment(OfferFragment fragment);

  // ExploreTimeSlotFragment and ExploreCategoryFragmentNew are different types. Only this one is
  // restated with @Override.
  @Override
  public abstract void injectExploreTimeSlotFragment(ExploreTimeSlotFragment fragment);

  // AboutComposeFragment and HelpCenterFragment share a parent package but are injected by
  // separate methods.
  @Override
  public abstract void injectAboutComposeFragment(AboutComposeFragment fragment);

  // The map and map-verification address screens each need their own method. Injecting one does
  // nothing for the other.
  @Override
  public abstract void injectAddressMapFragment(AddressMapFragment fragment);

  // The @Override here keeps this signature tied to the supertype that declares it. A rename on
  // either side alone stops compilation.
  @Override
  public abstract void injectAddressMapVerificationFragment(AddressMapVerificationFragment fragment);

  // CancellationPolicyBottomSheet is imported here but has no matching interface in the implements
  // list. Without @Override, this method is checked against no supertype and is reachable through
  // this class's own type.
  public abstract void injectCancellationPolicyBottomSheet(CancellationPolicyBottomSheet cancellationPolicyBottomSheet);

  // SearchV3Fragment is injected through its declared type, just as the catalog search screen is
  // through its own method.
  @Override
  public abstract void injectSearchV3Fragment(SearchV3Fragment fragment);

  // FavoriteShopsComposeFragment restates a Component-named supertype's method and follows the
  // same members-injection rules.
  @Override
  public abstract void injectFavoriteShopsComposeFragment(FavoriteShopsComposeFragment fragment);

  // To add a new screen, add its interface to the implements list; restating its method here with
  // @Override is optional but lets the compiler check the match.
  @Override
  public abstract void injectSubscriptionSuccessFragment(SubscriptionSuccessFragment fragment);

  // This is left abstract so the concrete subclass supplies it. Its declared return type,
  // DefaultViewModelFactories.InternalFactoryFactory, must be the same as or a subtype of the return type in the supertype it overrides.
  // Changing one without the other stops compilation.
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  // This is also left abstract, and the same return type rule applies. dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder must match or be a
  // subtype of what the overridden declaration returns.
  @Override
  public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

  /** Builder for this fragment component. */
  interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    /**
     * A nested interface is implicitly static, and without a modifier it can only be named from
     * inside this package. This build() overrides the one in dagger.hilt.android.internal.builders.FragmentComponentBuilder. Java allows the return type
     * dagger.hilt.android.components.FragmentComponent only if it is the same as or a subtype of the type declared there. Code holding a
     * FragmentComponentBuilder therefore gets dagger.hilt.android.components.FragmentComponent from build() without a cast.
     */
    @Override
    dagger.hilt.android.components.FragmentComponent build();

    /**
     * This accepts any androidx Fragment, so no particular screen type is enforced at this point.
     * It returns dagger.hilt.android.internal.builders.FragmentComponentBuilder rather than FragmentComponentBuilder. So a build() chained straight after
     * this call resolves against dagger.hilt.android.internal.builders.FragmentComponentBuilder and yields dagger.hilt.android.internal.builders.FragmentComponentBuilder's declared return type, not dagger.hilt.android.components.FragmentComponent. Callers
     * who need dagger.hilt.android.components.FragmentComponent must call build() on a variable typed as FragmentComponentBuilder.
     */
    @Override
    dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);
  }
}
