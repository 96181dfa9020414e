/*
 * Shows a search screen over one shop's menu. On view creation it lists categories and asks the
 * presenter to load categories and offers; when they arrive, onCategoriesAndOffersLoaded sets up
 * the search field and result adapter, builds a code-to-category map and puts an offers category
 * first when offers exist. Each non-empty query is normalized and matched by the presenter's
 * category, item title, item description and offer searchers. Matches are merged per item with
 * summed scores, grouped under category headers, and cleared of repeats and consent-gated
 * products, while an empty query brings back the category list. A bottom panel shows cart state,
 * refreshed through presenter calls and subscribed events, and picks of items, offers and the cart
 * are passed on as events or by starting other activities.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.cart.validation.events.CartValidationDismissLoadingEvent;
import gr.bribenor.com.clickdelivery.cart.validation.events.CartValidationShowLoadingEvent;
import gr.bribenor.com.clickdelivery.cart.validation.events.CartValidationUpdateEvent;
import gr.bribenor.com.clickdelivery.data.domain.MenuItemModel;
import gr.bribenor.com.clickdelivery.data.domain.OfferModel;
import gr.bribenor.com.clickdelivery.data.domain.CategoryModel;
import gr.bribenor.com.clickdelivery.data.domain.ShopType;
import gr.bribenor.com.clickdelivery.data.mapper.jalnetec.JalnetecMapModel;
import gr.bribenor.com.clickdelivery.data.mapper.restaurant.RestaurantBottomPanelMapModel;
import gr.bribenor.com.clickdelivery.data.mapper.restaurant.RestaurantJalnetecPanelMapModel;
import gr.bribenor.com.clickdelivery.data.model.UserOrder;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.di.components.DaggerRestaurantMenuSearchFragmentComponent;
import gr.bribenor.com.clickdelivery.di.modules.fragments.restaurant.RestaurantMenuSearchModule;
import gr.bribenor.com.clickdelivery.enums.ScreenType;
import gr.bribenor.com.clickdelivery.events.OpenCartEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment;
import gr.bribenor.com.clickdelivery.presentation.ui.base.dialogs.WarningDialog;
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.home.HomeActivity;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.CategorySelectedEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.MenuItemSelectedEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantOfferEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantRefreshRequestedEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantMenuCallbacks;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.RestaurantViewHolder;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.categories.adapter.CategoryListAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog.InfoDialog;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.ProductItemCartUpdateEvent;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.MenuSearchAdapter;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.products.listeners.ProductActionListener;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSearchView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;
import gr.bribenor.com.clickdelivery.search.matching.model.SearchMatches;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import s.d_2;

/**
 * Acts both as its presenter's view and as the search field's listener. The listener is attached
 * in initSearchView, which only runs once categories and offers have loaded.
 */
public class RestaurantMenuSearchFragment
        extends BaseMvpFragment<RestaurantMenuSearchView, RestaurantMenuSearchPresenter>
        implements RestaurantMenuSearchView, CustomSearchView.SearchListener {

    /**
     * Code of the synthetic offers category built in initOfferData. The category click handler and
     * getSearchResult compare against it to take rows from mOffers instead of category items.
     */
    private static final String OFFERS_CATEGORY_CODE = "offers";

    /**
     * Argument key written by newInstance and read back into mIsOpen in onViewCreated.
     */
    private static final String IS_SHOP_OPEN = "is_shop_open_key";

    /**
     * Request code sent with the HomeActivity intent when a logged-out user picks a category.
     */
    private static final int REQUEST_USER = 100;

    @BindView(R.id.restaurant_cart_panel)
    RestaurantBottomPanelView restaurantBottomPanelView;

    /**
     * Loading placeholder. It is visible from onViewCreated, showLoading or a refresh event until
     * onCategoriesAndOffersLoaded or dismissLoading hides it.
     */
    @BindView(R.id.restaurant_shop_items_container)
    ViewGroup skeletonView;

    @BindView(R.id.search)
    CustomSearchView mSearch;

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.no_results)
    View mNoResultsView;

    @BindView(R.id.show_menu_categories_btn)
    ButtonCenterFullWidthView showMenuCategoriesBtn;

    /**
     * Begins as an empty list in onViewCreated when arguments exist and is replaced by the loaded
     * list. After loading with offers, index 0 holds the offers category, and buildOffersMap and
     * getSearchResult read that index for the offers header.
     */
    @Nullable
    private List<CategoryModel> mCategories;

    @Nullable
    private List<OfferModel> mOffers;

    /**
     * Maps category code to category. It is set only in initCategoryData, which runs after
     * loading; getSearchResult reads it to find a matched category's items and each group's
     * header.
     */
    private Map<String, CategoryModel> mCategoriesMap;
    /**
     * Created after loading. The list shows it for a non-empty query and the category adapter for
     * an empty one.
     */
    @Nullable
    private MenuSearchAdapter mMenuSearchAdapter;

    /**
     * Shown for an empty query. Its selection handler turns a chosen category into preset result
     * rows.
     */
    @Nullable
    private CategoryListAdapter mCategoryListAdapter;

    @Nullable
    private s.k_2 mTextChangeSubscription;

    /**
     * Shop-open flag passed to MenuSearchAdapter when it is created; it stays false when the
     * fragment has no arguments.
     */
    private boolean mIsOpen;

    /**
     * Trimmed text of the last handled query. onQueryTextChange returns early when the new trimmed
     * text equals it, so typing "pizza " after "pizza" does nothing.
     */
    @Nullable
    private String mLastQuery;

    /**
     * The open flag goes into the arguments bundle, which survives fragment recreation, and
     * onViewCreated reads it back from there.
     */
    public static RestaurantMenuSearchFragment newInstance(boolean isOpen) {
        RestaurantMenuSearchFragment fragment = new RestaurantMenuSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_SHOP_OPEN, isOpen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        // Without the application object no injection happens, so getPresenter may be null; most
        // methods below check for that.
        if (getApp() != null) {
            DaggerRestaurantMenuSearchFragmentComponent.builder()
                    .applicationComponent(getApp().getComponent())
                    .restaurantMenuSearchFragmentModule(new RestaurantMenuSearchModule())
                    .build().inject(this);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_restaurant_menu_search;
    }

    @Override
    public String getScreenType() {
        return "shop_details_search";
    }

    /**
     * Sets a white status bar and a no-resize keyboard mode while the fragment exists;
     * onDestroyView switches back to resize mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("On create");
        if (getActivity() != null) {
            setStatusBar();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Undoes the adjust-nothing mode set in onCreate before the view goes away.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        org.greenrobot.eventbus.c.d().s(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.c.d().w(this);
        super.onStop();
    }

    /**
     * Needs a non-null activity, which its only caller checks. On API 23 and up it lays out under
     * the status bar with dark icons; on every level it paints the bar white.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("On view created");
        androidx.core.view.v.A0(view, ScreenType.MENU_SEARCH.getValue());
        // The lists are created only when arguments exist; otherwise both stay null and are passed
        // to the presenter and the adapter as null.
        if (getArguments() != null) {
            if (mCategories == null) {
                mCategories = new ArrayList<>();
            }
            if (mOffers == null) {
                mOffers = new ArrayList<>();
            }
            mIsOpen = getArguments().getBoolean(IS_SHOP_OPEN);
        }
        skeletonView.setVisibility(View.VISIBLE);
        if (getPresenter() != null) {
            Timber.d("Load Categories");
            // The presenter gets the lists held here; onCategoriesAndOffersLoaded later puts in
            // the lists it reports.
            getPresenter().getCategories(mCategories, mOffers);
        }
        mCategoryListAdapter = new CategoryListAdapter(mCategories);
        View headerView = getLayoutInflater().inflate(R.layout.list_header_simple_category, mList, false);
        mCategoryListAdapter.setHeaderView(headerView);
        // A category pick puts the category name in the search field and passes a header row plus
        // that category's offer or product rows as preset rows to onQueryTextChange, which adds
        // text results for the same name. A null category clears the search.
        mCategoryListAdapter.setOnCategorySelectedListener(category -> {
            AppUtils.closeKeyboard(mSearch);
            if (category != null) {
                unsubscribeForQueryChanges();
                mSearch.setText(category.getName());
                d_2<MenuSearchAdapter.Item> items = d_2.w();

                d_2<MenuSearchAdapter.CategoryItem> categoryItem =
                        d_2.I(new MenuSearchAdapter.CategoryItem(category));
                // The offers category has an empty item list (see initOfferData), so its rows come
                // from mOffers. Other categories use their own items, and a category with no items
                // keeps the value from the declaration above with no header.
                if (OFFERS_CATEGORY_CODE.equals(category.getCode()) && hasOffers()) {
                    items = d_2.j(
                            categoryItem,
                            d_2.E(mOffers).L(MenuSearchAdapter.OfferItem::new)
                    );
                } else if (!AppUtils.isEmpty(category.getItems())) {
                    items = d_2.j(
                            categoryItem,
                            d_2.E(category.getItems()).L(MenuSearchAdapter.ProductItem::new)
                    );
                }
                // If the name equals mLastQuery, onQueryTextChange returns early and these preset
                // rows are dropped.
                onQueryTextChange(category.getName(), items);
            } else {
                mSearch.clearSearch();
            }
        });
        mList.setAdapter(mCategoryListAdapter);

        // A tap on the bottom panel opens checkout through openCart.
        restaurantBottomPanelView.setRestaurantPanelViewCallBack(this::openCart);

        // Focuses the search field and asks for the keyboard as soon as the view exists.
        fixSoftInputKeyBoard();
        if (getPresenter() != null) {
            getPresenter().updateRestaurantPanelView();
        }
        // Returning false still lets the list handle the touch after the keyboard closes.
        mList.setOnTouchListener((view1, motionEvent) -> {
            AppUtils.closeKeyboard(mSearch);
            return false;
        });

        mList.l(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement closes the keyboard; events with dy equal to 0 leave it
                // open.
                if (dy != 0)
                    AppUtils.closeKeyboard(mSearch);
            }
        });
    }

    @Override
    public void onCategoriesAndOffersLoaded(@NonNull List<CategoryModel> categories,
                                            @Nullable List<OfferModel> offers,
                                            @NonNull ShopType shopType) {

        Timber.d("Categories Loaded");
        // The search view and search adapter are set up here, not in onViewCreated, because both
        // depend on shopType.
        initSearchView(shopType);
        initSearchAdapter(shopType);

        mCategories = categories;
        mOffers = offers;

        //Init Lists and Maps
        if (mCategoryListAdapter != null)
            mCategoryListAdapter.setItems(categories);

        // initCategoryData runs before initOfferData, so on the first load mCategoriesMap has no
        // offers category; getSearchResult checks the offers code before it looks in the map.
        initCategoryData(mCategories);
        // Inserts into mCategories, which now refers to the list just given to the category
        // adapter.
        initOfferData();

        // Do some ui handling like hiding the loaders
        skeletonView.setVisibility(View.GONE);

        //if the user start typing in the search edittext,
        // "onAfterTextChanged" is invoked and we need to provide a search query
        if (mSearch != null && !mSearch.getText().isEmpty()) {
            // Clearing mLastQuery makes text typed before loading run as a search now instead of
            // being skipped as a repeat.
            mLastQuery = null;
            onQueryTextChange(mSearch.getText());
        }
        Timber.d("Inited all the search things");
    }

    private void initOfferData() {
        // The offers category is inserted only when offers exist and the first entry is not
        // already the offers category, so repeated loads do not add it twice. An empty list also
        // gets the offers category.
        if (hasOffers() && mCategories != null && (mCategories.isEmpty() || !mCategories.get(0).getCode().equals(OFFERS_CATEGORY_CODE))) {
            // Given an empty item list, so buildItemCodesMap gets no items from it, and offer rows
            // always come from mOffers.
            CategoryModel offersCategory = new CategoryModel();
            offersCategory.setName(getString(R.string.restaurant_offers));
            offersCategory.setCode(OFFERS_CATEGORY_CODE);
            offersCategory.setItems(Collections.emptyList());
            mCategories.add(0, offersCategory);
        }
    }

    /**
     * Creates the adapter with no rows; onQueryTextChange fills it through replaceAll. CATALOG
     * shops are flagged to it. Quantity changes go to the presenter's cart update, and product
     * clicks and max-quantity updates are posted as events.
     */
    private void initSearchAdapter(@NonNull ShopType shopType) {
        if (getContext() != null) {
            mMenuSearchAdapter = new MenuSearchAdapter(getContext(), Collections.<MenuSearchAdapter.Item>emptyList(), mIsOpen, (shopType == ShopType.CATALOG), new ProductActionListener() {
                @Override
                public void onProductUpdate(MenuItemModel moduleDynamicModel, int quantity) {
                    if (getPresenter() != null) {
                        getPresenter().updateCartProduct(moduleDynamicModel, quantity);
                    }
                }

                @Override
                public void onProductClicked(MenuItemModel moduleDynamicModel) {
                    AppUtils.closeKeyboard(mSearch);
                    org.greenrobot.eventbus.c.d().n(new MenuItemSelectedEvent(moduleDynamicModel));
                }

                @Override
                public void onMaxQuantityReached(GroceriesCartInfoUpdate groceriesCartInfoUpdate) {
                    org.greenrobot.eventbus.c.d().n(groceriesCartInfoUpdate);
                }
            });

            // Uses mItemSelectedListener, defined below, for category, offer and item row picks.
            mMenuSearchAdapter.setOnListItemSelectedListener(mItemSelectedListener);
        }
    }

    private void initSearchView(ShopType shopType) {
        mSearch.setListener(this);
        // CATALOG shops get the groceries hint and every other shop type the default hint.
        if (shopType == ShopType.CATALOG) {
            mSearch.setHint(R.string.restaurant_search_hint_groceries);
        } else {
            mSearch.setHint(R.string.restaurant_search_hint);
        }
        mSearch.setBackBtnInSearchView();
    }

    /**
     * Returns a map from item code to owning category code, plus every item across mCategories.
     * When two categories hold the same item code, the category handled later overwrites the map
     * entry, so grouped results place that item under it.
     */
    private Pair<Map<String, String>, List<MenuItemModel>> buildItemCodesMap() {
        List<MenuItemModel> allItems = new ArrayList<>();
        Map<String, String> itemCodes = new HashMap<>();

        d_2.E(mCategories)
                .A(category -> d_2.E(category.getItems())
                        .u(item -> itemCodes.put(item.getCode(), category.getCode())))
                .x0()
                .h0(allItems::addAll);
        return Pair.create(itemCodes, allItems);
    }

    private boolean hasOffers() {
        return !AppUtils.isEmpty(mOffers);
    }

    /**
     * Returns offer rows the offer searcher matched, led by the index-0 category header, and their
     * ids, so getSearchResult does not add the same offers again. Match values are compared with
     * offer ids as strings, so a match value of "42" picks the offer whose id is 42.
     */
    private Pair<List<MenuSearchAdapter.Item>, List<Long>> buildOffersMap(String normalizedQuery) {
        List<MenuSearchAdapter.Item> offerItems = new ArrayList<>();
        List<Long> offerIds = new ArrayList<>();
        if (hasOffers()) {
            // With no presenter or no offer searcher, both returned lists stay empty.
            if (getPresenter() != null && getPresenter().getOfferSearcher() != null) {
                getPresenter().getOfferSearcher()
                        .search(normalizedQuery)
                        .A(match -> d_2.E(mOffers)
                                .y(offer -> match.getValue()
                                        .equals(String.valueOf(offer.getId())))
                        )
                        .u(offer -> offerIds.add(offer.getId()))
                        .L(MenuSearchAdapter.OfferItem::new)
                        .x0()
                        .h0(offerItems::addAll);
                if (!offerItems.isEmpty()) {
                    // Index 0 is the offers category here, because initOfferData puts it first
                    // whenever offers exist after loading.
                    offerItems.add(0, new MenuSearchAdapter.CategoryItem(mCategories.get(0)));
                }
            }
        }
        return Pair.create(offerItems, offerIds);
    }

    private void unsubscribeForQueryChanges() {
        if (mTextChangeSubscription != null) {
            if (!mTextChangeSubscription.b()) {
                mTextChangeSubscription.e();
            }
        }
    }

    @Override
    public void onAfterTextChanged(@NonNull String text) {
        onQueryTextChange(text);
    }

    @Override
    public void onProgress() {
        // Not in use
    }

    @Override
    public void onFocusChange(boolean hasFocus, boolean isSelfTriggered) {
        // Not in use
    }

    @Override
    public void onClosePressed() {
        AppUtils.closeKeyboard(mSearch);
    }

    @Override
    public void onCategoryError(@NonNull String categoryCode) {
        // Not in use
    }

    @Override
    public void showLoading() {
        // Also puts the cart panel into its loading state; dismissLoading reverses both.
        skeletonView.setVisibility(View.VISIBLE);
        if (restaurantBottomPanelView != null) {
            restaurantBottomPanelView.showCartPaneLoading();
        }
    }

    @Override
    public void dismissLoading() {
        skeletonView.setVisibility(View.GONE);
        if (restaurantBottomPanelView != null) {
            restaurantBottomPanelView.dismissCartPaneLoading();
        }
    }

    public void presentWarningDialog(@Nullable WarningDialog.Model dialogModel) {
        new WarningDialog().newInstance(dialogModel)
                .show(getChildFragmentManager(), getTag());
    }

    @Override
    public void onSearchDone(@NonNull String queryText) {
        AppUtils.closeKeyboard(mSearch);
        onQueryTextChange(queryText);
    }

    /**
     * Runs only while a context and the list exist. Empty text brings back the category list;
     * other text adds preset rows to search() results, filters them, and shows either the rows or
     * the no-results view.
     */
    private void onQueryTextChange(CharSequence queryText, d_2<MenuSearchAdapter.Item> preset) {

        if (getContext() != null && mList != null) {

            //Show Search adapter else show initial list

            String newQuery = queryText.toString().trim();
            //Guard against handling the same query twice
            if (newQuery.equals(mLastQuery)) {
                return;
            }
            //Finally assign the mLastQuery value
            mLastQuery = newQuery;
            // Empty text clears the search adapter and puts the category adapter back on the list.
            if (TextUtils.isEmpty(newQuery)) {
                if (mMenuSearchAdapter != null) {
                    mMenuSearchAdapter.clear();
                }
                mList.setAdapter(mCategoryListAdapter);
                mList.setVisibility(View.VISIBLE);
                showMenuCategoriesBtn.setVisibility(View.GONE);
                mNoResultsView.setVisibility(View.GONE);

            } else {
                // Preset rows are passed ahead of the search results, and the check below drops
                // repeats, so a row found both ways is kept once.
                d_2.j(preset, search(newQuery))
                        .W(new ArrayList<MenuSearchAdapter.Item>(), (list, item) -> {
                            // Keep each result once and leave out items that require consent
                            if (!list.contains(item)
                                    && (!(item instanceof MenuSearchAdapter.ProductItem)
                                    || item.getData() == null
                                    || !((MenuItemModel) item.getData()).getRequiresConsent())) {
                                list.add(item);
                            }
                            return list;
                        })
                        .j0(s.r.a.c())
                        .S(s.l.c.a.b())
                        .h0(items -> {
                            // mList is checked again inside the callback in case the view was
                            // destroyed before the callback ran.
                            if (mList != null) {
                                if (AppUtils.isEmpty(items)) {
                                    mList.setVisibility(View.GONE);
                                    // The button back to categories appears on no results only
                                    // while the cart is empty; otherwise its visibility stays as
                                    // it was.
                                    if (!CartManager.getInstance().hasProducts()) {
                                        showMenuCategoriesBtn.setVisibility(View.VISIBLE);
                                    }
                                    mNoResultsView.setVisibility(View.VISIBLE);
                                } else {
                                    mMenuSearchAdapter.replaceAll(items);
                                    mList.l1(0);
                                    mList.setVisibility(View.VISIBLE);
                                    showMenuCategoriesBtn.setVisibility(View.GONE);
                                    mNoResultsView.setVisibility(View.GONE);
                                }
                                // Set in both branches, so after an empty result the hidden list
                                // holds the search adapter until the query is cleared.
                                mList.setAdapter(mMenuSearchAdapter);
                            }
                        });
            }
        }
    }

    private void onQueryTextChange(CharSequence queryText) {
        // Typed text has no preset rows.
        onQueryTextChange(queryText, d_2.w());
    }

    @Override
    public void onSearchBackPressed() {
        AppUtils.closeKeyboard(mSearch);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Builds mCategoriesMap keyed by category code; a null list gives an empty map.
     */
    private void initCategoryData(List<CategoryModel> categories) {
        if (categories != null) {
            d_2.E(categories)
                    .y0(CategoryModel::getCode)
                    .h0(map -> {
                        Timber.d("Inited Catgory Map");
                        mCategoriesMap = map;
                    });
        } else {
            mCategoriesMap = Collections.emptyMap();
        }
    }

    private s.d_2<MenuSearchAdapter.Item> search(String query) {
        // Lowercases the trimmed query, strips diacritical marks and transliterates it, so every
        // searcher gets the same normalized text.
        String normalizedQuery = AppUtils.transliterate(AppUtils.removeDiacriticalMarks(query.trim().toLowerCase()));

        // Rebuilt on each search so it follows the current mCategories, including after a reload.
        Pair<Map<String, String>, List<MenuItemModel>> pair = buildItemCodesMap();
        Map<String, String> itemCodes = pair.first;
        List<MenuItemModel> allItems = pair.second;


        Pair<List<MenuSearchAdapter.Item>, List<Long>> pair2 = buildOffersMap(normalizedQuery);

        List<MenuSearchAdapter.Item> offerItems = pair2.first;
        List<Long> offerIds = pair2.second;

        Timber.d("Ready to search -------- normalizedQuery: " + normalizedQuery);

        return getSearchResult(allItems, itemCodes, offerItems, offerIds, normalizedQuery);
    }

    /**
     * Category matches give every item of the category a score of matchCount * 100, and title or
     * description matches give the matched item its plain matchCount. Scores for the same item
     * code are added up, items are ordered by score, grouped under their category header, and
     * offerItems come before these rows in the last step.
     */
    private d_2<MenuSearchAdapter.Item> getSearchResult(final List<MenuItemModel> allItems,
                                                        final Map<String, String> itemCodes,
                                                        final List<MenuSearchAdapter.Item> offerItems,
                                                        final List<Long> offerIds,
                                                        final String normalizedQuery) {
        return d_2.<MenuSearchAdapter.Item>w()
                .l(getPresenter().getCategorySearcher()
                        .search(normalizedQuery)
                        .r(SearchMatches.Match::getValue)
                        .A(categoryCode -> {
                            Timber.d("Search*** flatmap result " + String.valueOf(categoryCode));
                            // A match on the offers category adds every offer not yet matched by
                            // id to offerItems, first inserting the index-0 header if no offer
                            // matched, and adds no product rows itself. offerItems is changed here
                            // and read in the final step.
                            if (categoryCode.getValue().equals(OFFERS_CATEGORY_CODE)) {
                                if (offerItems.isEmpty()) {
                                    offerItems.add(0, new MenuSearchAdapter.CategoryItem(mCategories.get(0)));
                                    Timber.d("Search*** added offer ");
                                }
                                d_2.E(mOffers)
                                        .y(offer -> !offerIds.contains(offer.getId()))
                                        .L(MenuSearchAdapter.OfferItem::new)
                                        .x0()
                                        .h0(offerItems::addAll);
                                return d_2.w();
                            } else if (mCategoriesMap.containsKey(categoryCode.getValue())) {
                                Timber.d("Search*** added category ");
                                // Every item of a matched category is scored at 100 times the
                                // category's match count, so a count of 2 gives each item 200.
                                return d_2.E(
                                        mCategoriesMap.get(categoryCode.getValue()).getItems())
                                        .L(menuItem -> Pair.create(menuItem, categoryCode.getMatchCount() * 100));
                            } else {
                                Timber.d("Search*** found nothing return ");
                                return d_2.w();
                            }
                        })
                        .l(
                                d_2.j(
                                        getPresenter().getMenuItemTitleSearcher().search(normalizedQuery),
                                        getPresenter().getMenuItemDescriptionSearcher().search(normalizedQuery))
                                        .A(itemCode -> d_2.E(allItems)
                                                .p0(item -> itemCode.getValue().equals(item.getCode()))
                                                .L(menuItem -> Pair.create(menuItem, itemCode.getMatchCount())))
                        )
                        .b(HashMap<String, Pair<MenuItemModel, Integer>>::new, (hashMap, item) -> {
                            // Merge items matching name and description and increase their match count.
                            String itemCode = item.first.getCode();
                            Pair<MenuItemModel, Integer> menuItem = hashMap.get(itemCode);
                            if (menuItem == null) {
                                hashMap.put(itemCode, item);
                            } else {
                                // A title count of 2 plus a description count of 1 for the same
                                // code gives 3; a category match with count 1 adds 100 more,
                                // giving 103.
                                hashMap.put(itemCode, Pair.create(menuItem.first, menuItem.second + item.second));
                            }
                        })
                        .C(Map::entrySet)
                        .L(Map.Entry::getValue)
                        .d0((item1, item2) -> {
                            // Returns item2 minus item1, so larger sums come first (103 before 3)
                            // and equal sums give 0; the boxed counts are compared with equals,
                            // not ==.
                            if (!item2.second.equals(item1.second)) {
                                return item2.second - item1.second;
                            }
                            return 0;
                        })
                        .L(item -> item.first)
                        .b(LinkedHashMap<String, List<MenuItemModel>>::new, (hashMap1, item) -> {
                            // Items whose code has no owning category in itemCodes are dropped.
                            // LinkedHashMap keeps categories in the order their first item
                            // arrives, so the category holding the best-scored item is listed
                            // first.
                            String itemCode = itemCodes.get(item.getCode());

                            if (itemCode != null) {

                                List<MenuItemModel> menuItemModels = hashMap1.get(itemCode);
                                if (menuItemModels == null) {
                                    menuItemModels = new ArrayList<>();
                                }
                                menuItemModels.add(item);
                                hashMap1.put(itemCode, menuItemModels);

                            }
                        })
                        .k(hashMap -> d_2.E(hashMap.entrySet()))
                        .k(entry -> {
                            // Keys come from item ownership in mCategories, the same list
                            // mCategoriesMap was built from, and each group becomes a header row
                            // followed by its product rows.
                            CategoryModel category = mCategoriesMap.get(entry.getKey());
                            final MenuSearchAdapter.CategoryItem categoryRow = new MenuSearchAdapter.CategoryItem(category);
                            final d_2<MenuSearchAdapter.ProductItem> itemRows = d_2.E(entry.getValue())
                                    .L(MenuSearchAdapter.ProductItem::new);
                            return d_2.<MenuSearchAdapter.Item>I(categoryRow).l(itemRows);
                        })
                )
                .x0()
                .k(rows -> d_2.E(offerItems).l(d_2.E(rows)));
    }

    @OnClick(R.id.show_menu_categories_btn)
    void onShowCategoriesClick() {
        // The button is shown only on no results with an empty cart, and it clears the search
        // field.
        mSearch.clearSearch();
    }

    /**
     * Handles row picks from the search adapter. Item and offer picks close the keyboard and are
     * posted as events, and category picks check the login first.
     */
    private final RestaurantMenuCallbacks.OnListItemSelectedListener mItemSelectedListener = new RestaurantMenuCallbacks.OnListItemSelectedListener() {

        @Override
        public void onPreviousOrderSelected(UserOrder previousOrder) {
            // Empty
        }

        @Override
        public void onMenuItemSelected(MenuItemModel menuItem) {
            AppUtils.closeKeyboard(mSearch);
            org.greenrobot.eventbus.c.d().n(new MenuItemSelectedEvent(menuItem));
        }

        @Override
        public void onCategoryInfoSelected(CategoryModel category) {
            InfoDialog dialog = new InfoDialog().newInstance(category.getName(), category.getDescription());
            dialog.show(getChildFragmentManager(), "info");
        }

        @Override
        public void onCategorySelected(CategoryModel category) {
            // A logged-out user goes to HomeActivity with action 14 and REQUEST_USER. A logged-in
            // user only sets off a CategorySelectedEvent, which carries no category.
            if (!UserManager.getInstance().isLoggedIn()) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("action", 14);
                startActivityForResult(intent, REQUEST_USER);
            } else {
                org.greenrobot.eventbus.c.d().n(new CategorySelectedEvent());
            }
        }

        @Override
        public void onConsentCategorySelected(CategoryModel category) {
            if (getActivity() instanceof BaseActivity) {
                // Consent commands run only when the activity is a BaseActivity and the category
                // has consent commands; otherwise the tap does nothing.
                if (category.getConsent() != null && category.getConsent().getCommands() != null) {
                    AppUtils.closeKeyboard(mSearch);
                    ((BaseActivity) getActivity()).executeCommands(category.getConsent().getCommands());
                }
            }
        }

        @Override
        public void onOfferSelected(OfferModel offer) {
            AppUtils.closeKeyboard(mSearch);
            org.greenrobot.eventbus.c.d().n(new RestaurantOfferEvent(offer));
        }

        @Override
        public void onAction(RestaurantViewHolder.Action action) {
            // Empty
        }
    };

    private void fixSoftInputKeyBoard() {
        // Returns without effect when the activity, the search view or its edit text is missing;
        // otherwise it focuses the field and asks for the keyboard with SHOW_IMPLICIT.
        if (getActivity() == null || mSearch == null || mSearch.getEditText() == null) {
            return;
        }

        mSearch.requestFocusFromSearch();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearch.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A sticky subscription also receives the last update posted before subscribing. It ends the
     * panel's loading state and has the presenter rebuild the panel.
     */
    @Subscribe(sticky = true)
    public void onCartValidationUpdateEvent(CartValidationUpdateEvent cartValidationUpdateEvent) {
        //Reset the cart panel and update ui
        if (getPresenter() != null && restaurantBottomPanelView != null) {
            restaurantBottomPanelView.dismissCartPaneLoading();
            getPresenter().updateRestaurantPanelView();
        }
    }

    @Subscribe
    public void onCartValidationDismissLoading(CartValidationDismissLoadingEvent cartValidationDismissValidationEvent) {
        if (restaurantBottomPanelView != null) {
            restaurantBottomPanelView.dismissCartPaneLoading();
        }
    }

    @Subscribe
    public void onCartValidationShowLoading(CartValidationShowLoadingEvent cartValidationShowValidationEvent) {
        //Reset the cart panel and update ui
        if (getPresenter() != null) {
            // The panel is rebuilt before its loading state is shown, so the spinner appears over
            // current values.
            getPresenter().updateRestaurantPanelView();
        }
        restaurantBottomPanelView.showCartPaneLoading();
    }

    @Subscribe
    public void onCartValidationMaximumQuantityEvent(GroceriesCartInfoUpdate groceriesCartInfoUpdate) {
        // Shows the limit and error state the event carries; this fragment posts such events
        // itself from the adapter's max-quantity callback.
        restaurantBottomPanelView.showMaximumQuantityLimitNotificationView(groceriesCartInfoUpdate.getMaximumQuantityLimit(), groceriesCartInfoUpdate.getCartErrorState());

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            CartManager cartManager = CartManager.getInstance();
            // The cart is validated only when it has items, needs validation and has a selected
            // shop; in every other case the panel is just rebuilt.
            if (cartManager.isEmpty() || !cartManager.needsOrderValidate() || !cartManager.hasSelectedShop()) {
                //Do not Validate the cart , restore default values to bottom panel
                if (getPresenter() != null) {
                    getPresenter().updateRestaurantPanelView();
                }
                return;
            }
            getPresenter().validateCart();
        }
    }

    @Subscribe
    public void onRestaurantRefreshRequestedEvent(RestaurantRefreshRequestedEvent restaurantRefreshRequestedEvent) {
        Timber.d("RestaurantRefreshRequestedEvent - " + "onRestaurantRefreshRequestedEvent");

        // The skeleton shown here stays until dismissLoading or a new load hides it, while the
        // presenter revalidates the cart.
        if (skeletonView != null)
            skeletonView.setVisibility(View.VISIBLE);

        if (getPresenter() != null) {
            getPresenter().validateCart();
        }
    }

    @Subscribe
    public void onJalnetecTimerTickEvent(JalnetecManager.TimerTickEvent timerTickEvent) {
        if (restaurantBottomPanelView != null) {
            restaurantBottomPanelView.updateJalnetecPanelViewTimer(timerTickEvent.getMillisLeft());
        }
    }

    @Subscribe(sticky = true)
    public void onProductItemCartUpdateEvent(ProductItemCartUpdateEvent productItemCartUpdateEvent) {
        Timber.d("productItem : ${Gson().toJson(event)}");
        if (mMenuSearchAdapter != null) {
            mMenuSearchAdapter.updateQuantities(productItemCartUpdateEvent.getCartProducts());
        }
    }

    @Override
    public void updateJalnetecPanel(JalnetecMapModel jalnetecPanelItemMapModel, RestaurantJalnetecPanelMapModel panelModel) {
        if (restaurantBottomPanelView != null) {
            restaurantBottomPanelView.updateJalnetecPanelView(jalnetecPanelItemMapModel, panelModel);
        }
    }

    @Override
    public void updateRestaurantPanelMapModel(final RestaurantBottomPanelMapModel restaurantBottomPanelMapModel) {
        // A null model leaves the panel as it is.
        if (restaurantBottomPanelMapModel == null)
            return;
        restaurantBottomPanelView.update(restaurantBottomPanelMapModel);
    }

    /**
     * Builds an OpenCartEvent for the bus and, when an activity is attached, starts
     * CheckoutActivity.
     */
    private void openCart() {
        org.greenrobot.eventbus.c.d().n(new OpenCartEvent());
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, CheckoutActivity.class));
        }
    }
}
