package gr.bribenor.com.clickdelivery.presentation.ui.base.component;

import app.domain.catalog.MaxQuantityInfo;
import app.shop.ShopItem;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The click and quantity-stream members of ComponentCallbacks, declared in Java so that their
 * parameters carry no nullability: the component views pass a nullable uuid or item (HeroBannerView,
 * LauncherHeaderView, CardProductView) while the implementations (ComponentsManager, ComponentsAdapter,
 * OrderCardCallbacks) declare them non-null, and Kotlin accepts both sides only against a Java member.
 */
public interface ComponentItemCallbacks {

    void onClick(String uuid);

    Flowable<MaxQuantityInfo> getFlowable(ShopItem shopItem, int quantity);

    void removeFlowable(ShopItem shopItem, int position);
}
