/*
 * Drives the app's start screen in one of two modes picked from its arguments: "home", which shows
 * login options, the saved address picker and reorder shortcuts, and "landing", which shows a
 * single cuisine and its shops. The presenter reports back through the HomeView callbacks such as
 * onGuestUser, onUserWithAddress, onUserWithOutAddress, onCuisinesLoad and updateReorderHistory,
 * and each callback switches which views are shown. A chosen address goes through
 * showCurrentSelectedAddress, which records mSelectedAddress and, in home mode, asks the presenter
 * for that address's latest orders. Starting an order stores the address in CartManager and opens
 * either the shop explorer or the address screen, while login buttons open AuthActivity with a
 * numeric action. onStart and onStop bind and unbind the location helper and make matching
 * event-bus calls, so the two must stay paired.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment;

import timber.log.Timber;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Priority;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.data.domain.CategoryLandingModel;
import gr.bribenor.com.clickdelivery.data.model.Address;
import gr.bribenor.com.clickdelivery.data.model.Provisioning;
import gr.bribenor.com.clickdelivery.data.model.StaticPage;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.injection.component.HomeComponentBuilder;
import gr.bribenor.com.clickdelivery.injection.module.home.HomeFragmentModule;
import gr.bribenor.com.clickdelivery.enums.TransitionType;
import gr.bribenor.com.clickdelivery.presentation.global.AppGlobals;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.bottomsheet.LoginBottomSheet;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.history.UserOrdersFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.notification.mvp.MvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.home.HomeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.home.LanguageChangeEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.home.shortcut.ShortcutAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.home.cuisine.CuisineRestaurantAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.ExploreShopsActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions;
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterWithIcon;
import gr.bribenor.com.clickdelivery.core.helper.google.GoogleConnectionFailedEvent;
import gr.bribenor.com.clickdelivery.core.helper.LinkClickListener;
import gr.bribenor.com.clickdelivery.core.helper.LocationHelper;
import gr.bribenor.com.clickdelivery.core.ui.staticpage.StaticPageFragment;
import gr.bribenor.com.clickdelivery.events.AddressChosenEvent;
import gr.bribenor.com.clickdelivery.events.AddressSelectedEvent;
import gr.bribenor.com.clickdelivery.events.ReorderHistoryEvent;
import gr.bribenor.com.clickdelivery.events.ShortcutClickEvent;
import gr.bribenor.com.clickdelivery.events.screen.HomeScreenType;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.DisplayUtils;
import gr.bribenor.com.clickdelivery.utils.LoginAvailabilityUtils;
import gr.bribenor.com.clickdelivery.utils.ViewUtils;
import gr.bribenor.com.clickdelivery.utils.ui.AnimationUtils2;
import gr.bribenor.com.clickdelivery.utils.ui.ShadowEdge;
import gr.bribenor.com.clickdelivery.utils.ui.ViewExtensionsKt;
import gr.bribenor.com.clickdelivery.utils.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;
import org.norvevik.g.utils.GlobalEnvSetting;

public class HomeFragment extends MvpFragment<HomeView, HomePresenter> implements HomeView, HomeActionListener, LoginBottomSheet.Listener, ShortcutAdapter.Listener, LocationHelper.LocationListener {

    /**
     * Tag names for bottom-sheet dialogs. The two public ones can be used by other classes to find
     * those dialogs by tag.
     */
    private static final String BOTTOM_SHEET_TAG_REORDER_LOAD_ERROR = "reorder_load_error_dialog";
    public static final String BOTTOM_SHEET_TAG_LOGIN_ERROR = "login_error_dialog";
    public static final String BOTTOM_SHEET_TAG_GOOGLE_LOGIN_ERROR = "google_login_error";

    /**
     * Argument keys written by the newInstance factories. onCreate reads back only the cuisine and
     * filter keys.
     */
    private static final String ARG_REORDER_ID = "arg_reorder_id";
    private static final String ARG_CUISINE = "arg_cuisine";
    private static final String ARG_FILTERS = "arg_filters";

    @BindView(R.id.logo)
    ImageView logoView;
    @BindView(R.id.background)
    ImageView mBackground;
    @BindView(R.id.home_toolbar)
    ViewGroup mHomeToolbar;
    @BindView(R.id.address_head_description)
    TextView mAddressHeadDescription;
    @BindView(R.id.address_icon)
    ImageView mAddressIcon;
    @BindView(R.id.address_data)
    TextView mAddressTextView;
    @BindView(R.id.addresses_spinner)
    ViewGroup mAddressesSpinner;
    @BindView(R.id.addresses_spinner_wrapper)
    ViewGroup mAddressesSpinnerWrapper;
    @BindView(R.id.addresses_container)
    ViewGroup mAddressesContainer;
    @BindView(R.id.bottom_view)
    ViewGroup mOrdersBottomView;
    @BindView(R.id.orders_list)
    RecyclerView mOrdersList;
    @BindView(R.id.button_start_order)
    Button mStartOrderButton;
    @BindView(R.id.welcome_message)
    TextView mWelcomeMessage;
    @BindView(R.id.welcome_message_user_no_address)
    TextView mWelcomeMessageUserNoAddress;
    @BindView(R.id.skip_layout)
    ViewGroup mSkipHome;
    @BindView(R.id.skip_home_text)
    TextView skipHomeTextView;


    @BindView(R.id.fb_login_btn)
    ButtonCenterWithIcon mFacebookLoginBtn;

    @BindView(R.id.google_login_btn)
    ButtonCenterWithIcon mGoogleLoginBtn;

    @BindView(R.id.huawei_login_btn)
    ButtonCenterWithIcon huaweiLoginBtn;

    @BindView(R.id.button_register)
    ButtonCenterWithIcon mLoginRegisterBtn;

    @BindView(R.id.login_methods_view)
    ViewGroup mLoginMethodsView;

    @BindView(R.id.user_home_account_menu)
    ImageView userHomeAccountMenu;

    @BindView(R.id.home_compliance_text)
    TextView mLoginComplianceTextView;

    @BindView(R.id.orders_bottom_sheet_title)
    TextView mOrdersBottomSheetTitle;

    /**
     * Address shown in the header and handed to CartManager when an order starts. It is null for
     * guests and for users without addresses, and onAddressSelected compares it to a new choice by
     * reference.
     */
    private Address mSelectedAddress;
    /**
     * Set only by onUserWithAddress and cleared in onStop. While it is null or empty, tapping the
     * address area skips the bottom sheet and goes to the address screen.
     */
    private List<Address> mAddressList;

    /**
     * A non-empty value puts the screen in landing mode and is the key passed to the presenter's
     * loadCuisine.
     */
    private String cuisineName;

    /**
     * Created in onViewCreated, so makeButtonsUnClicked must not run before the view exists. Its
     * pending callbacks are removed in onDestroyView.
     */
    private Handler delayHandler;

    /**
     * The last address sheet shown. It is dismissed when an address is picked or when adding a new
     * address is chosen.
     */
    private AddressBottomSheet homeAddressBottomSheet;

    /**
     * Created lazily by setUpRestaurantAdapter, which runs only in home mode for a user with
     * addresses. It shares mOrdersList with the cuisine adapter.
     */
    private ShortcutAdapter mRestaurantShortcutListAdapter;

    /**
     * Link values compared against in handleLoginComplianceText's switch. A link whose value
     * matches none of them does nothing when tapped.
     */
    private final String LINK_PRIVACY = "privacy";
    private final String LINK_TOS = "tos";
    private final String LINK_INFO = "information";

    /**
     * Created on the first checkLocationPermissions call and kept for the rest of the fragment's
     * life.
     */
    private f.i.a.b rxPermissions;
    /**
     * Either "home" or "landing". It picks the view set-up and is sent along with address events
     * through getScreenType.
     */
    private String screenType = "home";
    /**
     * Created on demand in checkLocationPermissions and set to null in onDestroyView, so each new
     * view gets its own container.
     */
    private l.a.s.a compositeDisposable;
    private CuisineRestaurantAdapter mCuisineRestaurantListAdapter;
    /**
     * Filled by onCuisinesLoad. initCuisineView reuses it when the view is created again, instead
     * of asking the presenter a second time.
     */
    private CategoryLandingModel mCuisine;

    /**
     * Optional filter string, null when not given. startOrder forwards it as the "extra_filters"
     * extra to the explorer or address screen.
     */
    private String cuisineFilter;

    /**
     * Google login is shown by default; set to false when the Google API client connection fails
     */
    private boolean mGoogleLoginEnabled = true;

    /**
     * Bound in onStart and unbound in onStop. It is set up only after the permission callback in
     * checkLocationPermissions, and it reports fixes through onLocation.
     */
    private LocationHelper locationHelper = new LocationHelper();

    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 101;

    public HomeFragment() {
    }

    /**
     * No arguments are set, so onCreate keeps screenType at "home".
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public static HomeFragment newInstance(Long reorderId) {
        Bundle args = new Bundle(1);
        // putLong takes a primitive long, so the boxed reorderId is unboxed here and a null value
        // throws NullPointerException.
        args.putLong(ARG_REORDER_ID, reorderId);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty or null filters string is left out of the bundle, so onCreate reads null for it.
     * For example, newInstance("x", "") gives landing mode with cuisineFilter null.
     */
    public static HomeFragment newInstance(String cuisine, String filters) {
        Bundle args = new Bundle(2);
        args.putString(ARG_CUISINE, cuisine);

        if (!TextUtils.isEmpty(filters)) {
            args.putString(ARG_FILTERS, filters);
        }

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void injectDependencies() {
        // Builds the home component on top of the application component. onChangeLanguageEvent
        // clears that application component before re-injecting.
        HomeComponentBuilder.builder()
                .applicationComponent(getApp().getComponent())
                .homeFragmentModule(new HomeFragmentModule())
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewFullScreen(true);
        // The presenter is flagged for re-creation, and the presenter null checks throughout guard
        // the times when it is absent.
        setShouldAlwaysRecreatePresenter(true);

        // With no arguments the field default "home" stays. A null or empty cuisine also gives
        // "home", so only a non-empty cuisine name selects "landing".
        if (getArguments() != null) {
            cuisineName = getArguments().getString(ARG_CUISINE, null);
            cuisineFilter = getArguments().getString(ARG_FILTERS, null);

            if (cuisineName != null && !cuisineName.isEmpty()) screenType = "landing";
            else screenType = "home";
        }
    }

    @Override
    public void onCuisinesError(String errorMessage) {
        // When the cuisine cannot be loaded, the screen falls back to home mode with the normal
        // logo and the guest layout.
        logoView.setImageResource(R.drawable.ic_brand_logo_no_padding);
        screenType = HomeScreenType.HOME.toString();
        onGuestUser();
    }

    @Override
    public void onCuisinesLoad(CategoryLandingModel categoryModel) {
        mCuisine = categoryModel;
        // A null model is ignored and leaves the current background and title as they are.
        if (mCuisine != null) {
            setBackground(categoryModel.getImage());
            mWelcomeMessageUserNoAddress.setText(getString(R.string.cuisine_title, mCuisine.getName()));
            loadRestaurantFromCuisine(categoryModel);
        }
    }

    @Override
    public void onDestroyView() {
        // Setting the container to null makes checkLocationPermissions create a new one for the
        // next view.
        if (compositeDisposable != null) {
            compositeDisposable.d();
            compositeDisposable = null;
        }
        super.onDestroyView();

        // Cancels the pending one-second re-enable from makeButtonsClickedAbleForOneSec, so it
        // never touches views of a destroyed layout.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onError(String errorMessage) {
        // Hides the address picker and its container when the presenter reports an error.
        mAddressesSpinnerWrapper.setVisibility(View.GONE);
        mAddressesContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.fb_login_btn)
    void onFacebookLoginClicked() {
        // Availability is checked again on every tap. If the login method is no longer enabled,
        // the button is hidden instead of starting action 4.
        if (LoginAvailabilityUtils.INSTANCE.isFacebookLoginEnabled(getActivity())) {
            startAuthActivity(4);
        } else {
            ViewExtensionsKt.visible(mFacebookLoginBtn, false, View.GONE);
        }
    }

    /**
     * When the google api client connection fails, google login is disabled and its button hidden
     */
    @Subscribe
    public void onGoogleApiConnectionFailedEvent(GoogleConnectionFailedEvent event) {
        // The flag stays false for the life of this fragment instance, so setUpLoginMethods and
        // onGoogleLoginClicked keep the Google button hidden afterwards.
        mGoogleLoginEnabled = false;
        mGoogleLoginBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.google_login_btn)
    void onGoogleLoginClicked() {
        // Action 3 starts only while both the availability check and mGoogleLoginEnabled allow it.
        if (LoginAvailabilityUtils.INSTANCE.isGoogleLoginEnabled(getActivity(), mGoogleLoginEnabled)) {
            startAuthActivity(3);
        } else {
            ViewExtensionsKt.visible(mGoogleLoginBtn, false, View.GONE);
        }
    }

    @Override
    public void onGuestUser() {
        // In home mode a guest loses any selected address and sees the login methods, the skip
        // link and the anonymous welcome text, while the start-order button is hidden. In landing
        // mode only the welcome text replaces the picker and the skip link appears.
        if (screenType.equals("home")) {
            mSelectedAddress = null;

            dismissAddressContentGuestUser();

            ViewExtensionsKt.visible(mStartOrderButton, false, View.GONE);
            ViewExtensionsKt.visible(mSkipHome, true, View.GONE);
            ViewExtensionsKt.visible(mLoginMethodsView, true, View.GONE);
            // Adds a white shadow along the top edge of the login panel, using the medium and
            // small spacing dimensions.
            ViewExtensionsKt.addShadowToViewGroup(mLoginMethodsView,
                    R.dimen.generic_medium_horizontal_spacing,
                    R.dimen.generic_small_horizontal_spacing, ShadowEdge.TOP, Color.WHITE);
            ViewExtensionsKt.visible(mWelcomeMessage, true, View.GONE);
            mWelcomeMessage.setText(R.string.home_welcome_message_anonymous);
        } else if (screenType.equals("landing")) {
            showAddressSpinnerLandingCuisineGuestUser();
            ViewExtensionsKt.visible(mSkipHome, true, View.GONE);
        }
    }

    @OnClick(R.id.huawei_login_btn)
    void onHuaweiLoginClicked() {
        // Action 9 is offered only on HMS builds. On other builds the button is hidden when
        // tapped.
        if (GlobalEnvSetting.isHms()) {
            startAuthActivity(9);
        } else {
            ViewExtensionsKt.visible(huaweiLoginBtn, false, View.GONE);
        }
    }

    @Override
    public void onLocation(Location location) {
        // The fix itself is not used. Any location update only makes the presenter reload
        // addresses.
        if (getPresenter() != null) {
            getPresenter().loadAddress();
        }
    }

    @OnClick(R.id.button_register)
    void onLoginButtonClicked() {
        // Hides the action bar, then shows the login sheet with this fragment as its listener.
        setActionbarVisibility(false);

        final LoginBottomSheet loginBottomSheet = new LoginBottomSheet(this);
        loginBottomSheet.show(getChildFragmentManager(), loginBottomSheet.getTag());
    }

    @Override
    public void onLoginClicked() {
        // Each auth entry point passes its own action code to startAuthActivity: 2 for login here,
        // 5 for register.
        startAuthActivity(2);
    }

    /**
     * Optional lets binding go ahead when the layout has no button_start_order_icon, in which case
     * this handler is never attached.
     */
    @Optional
    @OnClick(R.id.button_start_order_icon)
    void onOrderHistoryButtonClick() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).openFragment(UserOrdersFragment.Companion.newInstance(null),
                    true, true, false, TransitionType.LEFT_TO_RIGHT);
        }
    }

    @Override
    public void onRegisterClicked() {
        startAuthActivity(5);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getView() != null) {
            // Full screen is forced again on each resume.
            forceEnableFullScreen(getView());
        }

        // Texts are reset before the presenter set-up runs, so the header text set later by
        // onUserWithOutAddress is not overwritten by updateView.
        updateView();

        if (getPresenter() != null) {
            getPresenter().setUp();
        }
    }

    @Override
    public void onShortcutClick(final ShortcutAdapter.ShortcutItem item, int position) {
        // The event carries the restaurant id, name, the "home" source and the list position. The
        // restaurant then opens with the current header address.
        EventBus.getDefault().n(new ShortcutClickEvent(item.getRestaurantId(), item.getRestaurantName(),
                "home", position));
        onRestaurantShortcutClicked(item.getRestaurantId(), mSelectedAddress);
    }

    @OnClick(R.id.skip_layout)
    void onSkipHomeClicked() {
        // Skipping login always goes to the address screen, carrying any cuisine filter.
        startOrder(null, this.cuisineFilter);
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().s(this);

        // Register location helper
        locationHelper.bind(getAppCompatActivity());

        // The action bar is recoloured and its texts cleared on every start.
        updateActionBar();
    }

    @OnClick(R.id.button_start_order)
    void onStartOrderClick() {
        // Both order entry points are disabled for 1000 ms, so a second tap within that second is
        // ignored.
        makeButtonsUnClicked();
        CartManager.getInstance().setSelectedAddress(mSelectedAddress);
        // The AddressSelectedEvent is tagged as a saved address chosen manually. A null
        // mSelectedAddress sends startOrder to the address screen.
        EventBus.getDefault().n(new AddressSelectedEvent(mSelectedAddress, getScreenType(), "saved", "manual"));
        startOrder(mSelectedAddress, this.cuisineFilter);
    }

    @Override
    public void onStop() {
        // Dropping the list means the address sheet cannot open until onUserWithAddress delivers a
        // new list.
        mAddressList = null;

        locationHelper.unbind(getAppCompatActivity());

        /* This needs to be unregistered!!! */
        EventBus.getDefault().w(this);

        super.onStop();
    }

    @Override
    public void onUserWithAddress(List<Address> addressList) {
        // Views are not bound yet
        if (mAddressHeadDescription == null) return;

        mAddressList = addressList;

        onLoginUser();
        showAddressSpinner();

        if (screenType.equals("home")) {
            setUpRestaurantAdapter();
        }

        // The first address is taken as the selected one, so the list must not be empty; get(0)
        // throws on an empty list. In home mode the shortcut adapter is set up just before, so the
        // order lookup has a list to fill.
        showCurrentSelectedAddress(addressList.get(0));

        CartManager.getInstance().setSelectedAddress(addressList.get(0));
        mAddressHeadDescription.setText(R.string.home_delivery_with_selected_address);
    }

    @Override
    public void onUserWithOutAddress() {
        // No address is selected, so the header picker is swapped for the time-of-day greeting.
        mSelectedAddress = null;

        onLoginUser();
        dismissAddressSpinner();

        if (mAddressHeadDescription == null || mWelcomeMessageUserNoAddress == null) return;

        mAddressHeadDescription.setText(R.string.home_delivery_without_selected_address);

        if (UserManager.getInstance().isLoggedIn()) {
            // A logged-in user's vocative first name goes into the greeting. A guest gets a single
            // space in its place.
            CharSequence welcomeUserText = AppUtils.getText(
                    getActivity(),
                    getResWelcomeMessageByTime(),
                    UserManager.getInstance().getUser().getFirstNameVocative());

            mWelcomeMessageUserNoAddress.setText(welcomeUserText);
        } else {
            CharSequence welcomeGuestUserText = AppUtils.getText(
                    getActivity(),
                    getResWelcomeMessageByTime(),
                    " ");

            mWelcomeMessageUserNoAddress.setText(welcomeGuestUserText);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handler is tied to the current view and is cleared again in onDestroyView.
        delayHandler = new Handler();

        if (mHomeToolbar != null) {
            // Posting defers the padding until the view is attached and laid out, when the status
            // bar height can be measured.
            view.post(() -> {
                DisplayUtils.INSTANCE.setTopPaddingForStatusBar(getActivity(), mHomeToolbar);
            });
        }

        mBackground.setImageResource(R.drawable.home_bg);
        mBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The mode decides whether the cuisine or the default background and login methods are set
        // up. Listeners and the bottom panel shadow are set up in both modes.
        if (screenType.equals("landing")) {
            initCuisineView();
        } else {
            initDefaultHomeView();
        }
        initListeners();

        ViewExtensionsKt.addShadowToViewGroup(mOrdersBottomView,
                R.dimen.generic_medium_horizontal_spacing,
                R.dimen.generic_small_horizontal_spacing, ShadowEdge.TOP, Color.WHITE);
    }

    @Override
    public void updateReorderHistory(List<ShortcutAdapter.ShortcutItem> reorderHistory) {
        if (mOrdersBottomView != null) {
            // An empty list slides a visible panel down and leaves it INVISIBLE, so it keeps its
            // place in the layout. loadLatestOrdersBySelectedAddress uses this to hide old orders
            // while new ones load.
            if (reorderHistory.isEmpty()) {
                if (mOrdersBottomView.getVisibility() == View.VISIBLE) {
                /* Order History was hidden for no value */
                    AnimationUtils2.slideDown(mOrdersBottomView, 300);
                    mRestaurantShortcutListAdapter.set(reorderHistory);

                    ViewUtils.setVisibility(mOrdersBottomView, View.INVISIBLE);
                }
            } else {
                // A non-empty list fills the adapter and slides the panel up only when it was not
                // already visible. Only non-empty lists produce a ReorderHistoryEvent.
                mRestaurantShortcutListAdapter.set(reorderHistory);

                if (mOrdersBottomView.getVisibility() != View.VISIBLE) {
                /* Order History was not visible since there was no value before */
                    ViewUtils.setVisibility(mOrdersBottomView, View.VISIBLE);
                    AnimationUtils2.slideUp(mOrdersBottomView, 300);
                }

                EventBus.getDefault().n(new ReorderHistoryEvent(reorderHistory, "home"));
            }
        }
    }

    @Override
    public void onAddNewAddressSelected() {
        if (homeAddressBottomSheet != null) {
            homeAddressBottomSheet.onSafeDismiss();
        }

        // Action 3 opens the address screen the same way as startOrder with no address, but no
        // cuisine filter is added.
        Intent intent = new Intent(getContext(), AddressActivity.class);
        intent.putExtra("action", 3);
        startActivity(intent);
    }

    @OnClick(R.id.addresses_spinner_wrapper)
    void onAddressContentClicked() {
        makeButtonsUnClicked();
        // With no saved addresses known, the tap goes straight to the address screen instead of
        // the sheet.
        if (mAddressList == null || mAddressList.isEmpty()) {
            startOrder(null, this.cuisineFilter);
        } else {
            homeAddressBottomSheet = new AddressBottomSheet(this, mAddressList, getScreenType());
            homeAddressBottomSheet.show(getChildFragmentManager(), homeAddressBottomSheet.getTag());
        }
    }

    @Override
    public void onAddressSelected(Address address, int addressPosition) {
        if (homeAddressBottomSheet != null) {
            homeAddressBottomSheet.onSafeDismiss();
        }

        // The comparison is by reference. Picking the same object again skips reloading the header
        // and orders, but the AddressChosenEvent is still built with the position.
        if (address != mSelectedAddress) {
            showCurrentSelectedAddress(address);
        }

        /* Notify subscribers of the chosen address */
        EventBus.getDefault().n(new AddressChosenEvent(address, getScreenType(), addressPosition));
    }

    @Subscribe(sticky=true)
    public void onChangeLanguageEvent(LanguageChangeEvent event) {
        EventBus.getDefault().u(event);

        if (getApp() != null) {
            // The application component is cleared before re-injection, so rebuilt dependencies
            // come from a fresh component.
            getApp().clearApplicationComponent();
        }

        reInjectDependencies();
    }

    /* ************************ INITS ************************ */
    private void initListeners() {
        // Tapping the account icon dismisses any notification view, then opens
        // UserAccountActivity.
        ViewUtils.singleClick(userHomeAccountMenu).h0(__ -> {
            dismissNotificationView();
            Intent intent = new Intent(getActivity(), UserAccountActivity.class);
            startActivity(intent);
        });
    }
    /* ************************ END INITS ************************ */


    /* ************************ LOGIN METHODS ************************ */
    private void handleLoginComplianceText() {
        // The two compliance strings are joined with a newline and the whole text is turned grey.
        // Spans carried by the string resources stay in place.
        CharSequence firstText = AppUtils.getText(getContext(), R.string.account_compliance_text);
        CharSequence secondText = AppUtils.getText(getContext(), R.string.home_log_in_compliance_text);
        Spannable sb = new SpannableString(TextUtils.concat(firstText, "\n", secondText));
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mLoginComplianceTextView.setText(sb);
        mLoginComplianceTextView.setHighlightColor(getResources().getColor(R.color.greyLighter));
        mLoginComplianceTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // This call replaces the LinkMovementMethod set just above, so link taps reach onLinkClick
        // with the link's value.
        mLoginComplianceTextView.setMovementMethod(new LinkClickListener() {
            @Override
            public void onLinkClick(final String linkVal) {
                switch (linkVal) {
                    case LINK_TOS:
                        /* Show terms */
                        StaticPage terms = new StaticPage(R.string.about_terms, "https://shop.example/mobilestaticpages/android/tos",
                                R.drawable.ic_edit_16dp);
                        // The static page opens only when the host is a HomeActivity. Other hosts
                        // ignore the tap.
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).openFragment(StaticPageFragment.Companion.newInstance(terms),
                                    false, true, false, TransitionType.RIGHT_TO_LEFT);
                        }
                        break;
                    case LINK_PRIVACY:
                        /* Show privacy policy */
                        StaticPage privacy = new StaticPage(R.string.about_privacy, "https://shop.example/mobilestaticpages/android/privacy",
                                R.drawable.ic_drawer_personal_data);
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).openFragment(StaticPageFragment.Companion.newInstance(privacy),
                                    false, true, false, TransitionType.RIGHT_TO_LEFT);
                        }
                        break;
                    case LINK_INFO:
                        /* Show an info dialog explaining the compliance text */
                        showInfoDialog(getString(R.string.home_log_in_compliance_info_title),
                                getString(R.string.home_log_in_compliance_info_description));
                        break;
                }

            }
        });
    }
    /* ************************ END LOGIN METHODS ************************ */


    @Override
    public String getScreenType() {
        return this.screenType;
    }


    /* ************************ HELPERS ************************ */
    private int getResWelcomeMessageByTime() {
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        // For example, hour 9 gives morning, 14 gives afternoon, and 20 or 3 give evening. The hour
        // comes from the device's default time zone.
        if (timeOfDay >= 6 && timeOfDay < 12) {
            return R.string.home_log_in_welcome_morning_message;
        } else if (timeOfDay >= 12 && timeOfDay < 18) {
            return R.string.home_log_in_welcome_afternoon_message;
        } else {
            return R.string.home_log_in_welcome_evening_message;
        }
    }

    /**
     * Used for a user without addresses: the greeting replaces the picker and the container is
     * animated over 300 ms.
     */
    private void dismissAddressSpinner() {
        ViewUtils.setVisibility(mWelcomeMessageUserNoAddress, View.VISIBLE);
        ViewUtils.setVisibility(mAddressesSpinner, View.GONE);
        AnimationUtils2.scaleAnimation(mAddressesContainer, 300);
    }

    /**
     * Guests get neither the picker nor its container.
     */
    private void dismissAddressContentGuestUser() {
        ViewUtils.setVisibility(mAddressesSpinnerWrapper, View.GONE);
        ViewUtils.setVisibility(mAddressesContainer, View.GONE);
    }

    private void showAddressSpinner() {
        ViewUtils.setVisibility(mWelcomeMessageUserNoAddress, View.GONE);
        ViewUtils.setVisibility(mAddressesSpinner, View.VISIBLE);
        AnimationUtils2.scaleAnimation(mAddressesContainer, 300);
    }

    /**
     * Same view states as dismissAddressSpinner, used for landing-mode guests.
     */
    private void showAddressSpinnerLandingCuisineGuestUser() {
        ViewUtils.setVisibility(mWelcomeMessageUserNoAddress, View.VISIBLE);
        ViewUtils.setVisibility(mAddressesSpinner, View.GONE);
        AnimationUtils2.scaleAnimation(mAddressesContainer, 300);
    }

    private void showCurrentSelectedAddress(Address selectedAddress) {
        // Returns early before views are bound, so mSelectedAddress is not updated in that case.
        if (mAddressIcon == null || mAddressTextView == null) return;

        String description = "";
        // A null address shows an empty line and hides the icon.
        if (selectedAddress != null) {
            description = selectedAddress.getDescription();
        }

        if (mAddressIcon != null) {
            // Addresses with a business or place friendly name show the presentable form joined
            // with a space and an icon that matches the address.
            if (selectedAddress != null && (selectedAddress.hasBusinessFriendlyName() || selectedAddress.hasPlaceFriendlyName())) {
                description = selectedAddress.getPresentableDescription(true, " ");
                mAddressIcon.setImageResource(DisplayUtils.INSTANCE.getAddressIcon(selectedAddress));
                mAddressIcon.setVisibility(View.VISIBLE);
            } else {
                mAddressIcon.setVisibility(View.GONE);
            }
        }

        // The description is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        mAddressTextView.setText(Html.fromHtml(description));

        // Only home mode loads orders for the address, and a null address is passed to the
        // presenter as it is.
        if (screenType.equals("home")) {
            loadLatestOrdersBySelectedAddress(selectedAddress);
        }

        // The condition is false only when both are already the same object, so afterwards
        // mSelectedAddress always equals the argument.
        if (mSelectedAddress == null || selectedAddress == null || mSelectedAddress != selectedAddress) {
            mSelectedAddress = selectedAddress;
        }
    }

    /**
     * Re-applies every label and the mode's logo and panel title on each resume, so texts follow
     * the current language.
     */
    private void updateView() {
        mStartOrderButton.setText(R.string.home_order_button_text);
        mAddressHeadDescription.setText(R.string.home_delivery_with_selected_address);
        mFacebookLoginBtn.setButtonTextValue(R.string.facebook_login);
        mGoogleLoginBtn.setButtonTextValue(R.string.google_login);
        huaweiLoginBtn.setButtonTextValue(R.string.huawei_login);
        mLoginRegisterBtn.setButtonTextValue(R.string.home_login_register);
        handleLoginComplianceText();
        skipHomeTextView.setText(R.string.home_skip_login);

        if (screenType.equals("landing")) {
            logoView.setImageResource(R.drawable.ic_brand_logo_no_padding_negative);
            mOrdersBottomSheetTitle.setText(R.string.cuisine_restaurants_title);
        } else {
            logoView.setImageResource(R.drawable.ic_brand_logo_no_padding);
            mOrdersBottomSheetTitle.setText(R.string.home_previous_orders);
        }
    }

    //ToolBar
    private void updateActionBar() {
        // Uses the platform red for the action bar and clears its title texts.
        setActionbarColor(android.R.color.holo_red_dark);
        setActionBarTexts(null, null);
    }

    /**
     * Resets the cart to the chosen address with no selected or viewed shop and no items, then
     * opens the explorer with the filter.
     */
    private void onAddressSelected(final Address address, String cuisineFilter) {
        CartManager.getInstance().setSelectedAddress(address);
        CartManager.getInstance().setSelectedShop(null);
        CartManager.getInstance().setViewingShop(null);
        CartManager.getInstance().empty();
        Intent intent = new Intent(getContext(), ExploreShopsActivity.class);
        intent.putExtra("extra_filters", cuisineFilter);
        startActivity(intent);
    }

    private void onLoginUser() {
        // Shows the address area and start-order button and hides the guest-only welcome text,
        // login panel and skip link.
        ViewExtensionsKt.visible(mAddressesContainer, true, View.GONE);
        ViewExtensionsKt.visible(mAddressesSpinnerWrapper, true, View.GONE);
        ViewExtensionsKt.visible(mStartOrderButton, true, View.GONE);
        ViewExtensionsKt.visible(mWelcomeMessage, false, View.GONE);
        ViewExtensionsKt.visible(mLoginMethodsView, false, View.GONE);
        ViewExtensionsKt.visible(mSkipHome, false, View.GONE);
    }

    private void startOrder(Address originAddress, String cuisineFilter) {
        // With an address the cart is reset and the explorer opens. Without one the address screen
        // opens with action 3 and the filter.
        if (originAddress != null) {
            onAddressSelected(originAddress, cuisineFilter);
        } else {
            Intent intent = new Intent(getContext(), AddressActivity.class);
            intent.putExtra("action", 3);
            intent.putExtra("extra_filters", cuisineFilter);
            startActivity(intent);
        }
    }

    @Override
    public void checkLocationPermissions(List<Address> addresses) {
        // Any exception in the permission handling falls back to showing the addresses as they
        // are.
        try {
            // The permission holder is created on the first call only and reused on later calls.
            // The container is created again after the view was destroyed.
            if (rxPermissions == null) {
                rxPermissions = new f.i.a.b(this);
            }
            if (compositeDisposable == null) {
                compositeDisposable = new l.a.s.a();
            }
            // When this check passes, the addresses are shown at once. Otherwise they are not
            // shown here; a later location fix leads to onLocation and then to a fresh address
            // load.
            if (rxPermissions.h(Manifest.permission.ACCESS_FINE_LOCATION)) {
                onUserWithAddress(addresses);
            } else {
                compositeDisposable.b(rxPermissions.n(Manifest.permission.ACCESS_FINE_LOCATION).S(permission -> {
                    if (permission.b) {
                        // The fragment is passed inside a WeakReference, so the helper's reference
                        // alone does not keep it alive.
                        locationHelper.setup(new WeakReference<>(this), false, false);
                    } else {
                        // The other outcome is reported to the presenter. Errors in the stream are
                        // logged through Timber.
                        if (getPresenter() != null) getPresenter().saveAskedGrantedPermission();
                    }
                }, Timber::e));
            }
        } catch (Exception e) {
            onUserWithAddress(addresses);
        }

    }

    private void loadRestaurantFromCuisine(final CategoryLandingModel categoryModel) {
        // A cuisine with no shops leaves the list and panel untouched.
        if (!categoryModel.getShops().isEmpty()) {
            clearOrderHistory();

            if (mCuisineRestaurantListAdapter == null) {
                mCuisineRestaurantListAdapter = new CuisineRestaurantAdapter();
            }

            // The cuisine shops take over the same horizontal mOrdersList used for reorder
            // shortcuts, after the old items are cleared.
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            if (mOrdersList != null) {
                mOrdersList.setLayoutManager(llm);
                mOrdersList.setAdapter(mCuisineRestaurantListAdapter);
            }

            // A tap opens the shop by slug. Null shop models are ignored.
            mCuisineRestaurantListAdapter.setListener(shopModel -> {
                if (shopModel != null) {
                    onCuisineRestaurantSelected(shopModel.getSlug());
                }
            });

            if (mCuisine.getShops().isEmpty()) {
                if (mOrdersBottomView.getVisibility() == View.VISIBLE) {
                /* Order History was hidden for no value */
                    AnimationUtils2.slideDown(mOrdersBottomView, 300);
                    new Handler().postDelayed(() -> {
                        mCuisineRestaurantListAdapter.set(mCuisine.getShops());

                        ViewUtils.setVisibility(mOrdersBottomView, View.INVISIBLE);
                    }, 300);
                }
            } else {
                // Fills the list and slides the panel up when it was not already visible.
                mCuisineRestaurantListAdapter.set(mCuisine.getShops());
                if (mOrdersBottomView.getVisibility() != View.VISIBLE) {
                /* Order History was not visible since there was no value before */
                    ViewUtils.setVisibility(mOrdersBottomView, View.VISIBLE);
                    AnimationUtils2.slideUp(mOrdersBottomView, 300);
                }
            }
        }
    }

    private void onCuisineRestaurantSelected(String slug) {
        // Landing mode has no address, so the cart is cleared completely before the shop is opened
        // by slug.
        CartManager.getInstance().setSelectedAddress(null);
        CartManager.getInstance().setSelectedShop(null);
        CartManager.getInstance().setViewingShop(null);
        CartManager.getInstance().empty();
        final ShopOptions shopOptions = ShopOptions.newBuilder(slug).build();
        final Intent intent = new Intent(getContext(), ShopActivity.class);
        intent.putExtra("options", Parcels.wrap(shopOptions));
        startActivity(intent);
    }

    /* ************************ INITS FOR VIEW ************************ */
    private void initCuisineView() {
        // The first view creation asks the presenter for the cuisine. A recreated view reuses the
        // cached model's image.
        if (mCuisine == null && getPresenter() != null) {
            getPresenter().loadCuisine(cuisineName);
        } else {
            setBackground(mCuisine.getImage());
        }
    }

    private void initDefaultHomeView() {
        final Provisioning provisioning = AppGlobals.getInstance().getProvisioning();
        // The provisioned background is picked for the screen density. Without provisioning, null
        // is passed to the loader.
        setBackground(provisioning != null ? provisioning.getImageForDensity(getResources().getDisplayMetrics().density) : null);

        setUpLoginMethods();
    }

    private void setBackground(String backgroundUrl) {
        // Loads the image at immediate priority, with white and the bundled home background as the
        // two resource fallbacks.
        ImageLoader.loadBackgroundImage(mBackground, backgroundUrl, R.color.white, R.drawable.home_bg, Priority.IMMEDIATE);
    }

    private void startAuthActivity(final int authAction) {
        // The action code travels as the "auth_action_extra" extra. Codes used here are 2, 3, 4, 5
        // and 9.
        Intent authIntent = new Intent(getContext(), AuthActivity.class);
        authIntent.putExtra("auth_action_extra", authAction);
        startActivity(authIntent);
    }

    private void setUpLoginMethods() {
        // Each login button is shown or hidden from the same checks its click handler uses.
        if (LoginAvailabilityUtils.INSTANCE.isFacebookLoginEnabled(getActivity())) {
            ViewExtensionsKt.visible(mFacebookLoginBtn, true, View.GONE);
        } else {
            ViewExtensionsKt.visible(mFacebookLoginBtn, false, View.GONE);
        }

        if (LoginAvailabilityUtils.INSTANCE.isGoogleLoginEnabled(getActivity(), mGoogleLoginEnabled)) {
            ViewExtensionsKt.visible(mGoogleLoginBtn, true, View.GONE);
        } else {
            ViewExtensionsKt.visible(mGoogleLoginBtn, false, View.GONE);
        }

        if (GlobalEnvSetting.isHms()) {
            ViewExtensionsKt.visible(huaweiLoginBtn, true, View.GONE);
        } else {
            ViewExtensionsKt.visible(huaweiLoginBtn, false, View.GONE);
        }
    }

    private void setUpRestaurantAdapter() {
        // The adapter is built once and only after the list view is bound. Later calls keep the
        // existing adapter.
        if (mRestaurantShortcutListAdapter == null && mOrdersList != null) {
            mRestaurantShortcutListAdapter = new ShortcutAdapter(this);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mOrdersList.setLayoutManager(llm);
            mOrdersList.setAdapter(mRestaurantShortcutListAdapter);
        }
    }
    /* ************************ END INITS FOR VIEW ************************ */


    /* ************************ RESTAURANTS ************************ */
    private void loadLatestOrdersBySelectedAddress(Address selectedAddress) {
        // Old shortcuts are cleared and the panel is hidden first, so orders from the previous
        // address never show under the new one.
        clearOrderHistory();
        updateReorderHistory(Collections.emptyList());

        if (getPresenter() != null) {
            getPresenter().getLatestOrdersByAddress(selectedAddress);
        }
    }

    private void onRestaurantShortcutClicked(Long restaurantId, Address selectedAddress) {
        // A null id is ignored.
        if (restaurantId == null) {
            return;
        }

        // The cart is reset before the address is set, so the shop opens with a fresh cart for the
        // header address.
        CartManager.getInstance().reset();
        CartManager.getInstance().setSelectedAddress(selectedAddress);
        openRestaurant(restaurantId);
    }

    private void openRestaurant(final Long restaurantId) {
        // The comparison unboxes the id. An id of 0 opens nothing.
        if (restaurantId == 0)
            return;

        final Intent intent = new Intent(getContext(), ShopActivity.class);
        intent.putExtra("options", Parcels.wrap(
                ShopOptions.newBuilder(restaurantId).build()
        ));

        startActivity(intent);
    }

    /**
     * Clears whichever adapters exist and removes the list's child views without a layout request.
     */
    private void clearOrderHistory() {
        if (mRestaurantShortcutListAdapter != null) {
            mRestaurantShortcutListAdapter.clearData();
        }

        if (mCuisineRestaurantListAdapter != null) {
            mCuisineRestaurantListAdapter.clearData();
        }

        if (mOrdersList != null) mOrdersList.removeAllViewsInLayout();
    }
    /* ************************ END RESTAURANTS ************************ */

    private void makeButtonsClickedAbleForOneSec() {
        // After 1000 ms both order entry points are clickable again. Running on delayHandler lets
        // onDestroyView cancel it.
        delayHandler.postDelayed(() -> {
            mStartOrderButton.setClickable(true);
            mAddressesSpinnerWrapper.setClickable(true);
        }, 1000);
    }

    /**
     * Disables both entry points at once, then schedules them to be re-enabled one second later.
     */
    private void makeButtonsUnClicked() {
        mStartOrderButton.setClickable(false);
        mAddressesSpinnerWrapper.setClickable(false);

        makeButtonsClickedAbleForOneSec();
    }
}
