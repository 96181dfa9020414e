package gr.bribenor.com.clickdelivery.presentation.views.v3.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds one ruby key into a Kotlin Function0 for use where a no-argument lambda is expected.
 */
public final class RubiesValueSupplier implements Function0<Object> {
    public final String rubyKey;
    private final ShopHeaderRubiesView.ClickCallback pro;

    public RubiesValueSupplier(ShopHeaderRubiesView.ClickCallback pro, String rubyKey) {
        super();
        this.rubyKey = rubyKey;
        this.pro = pro;
    }

    /**
     * Passes the key captured at construction to the callback's onClick, as ShopHeaderRubiesView's
     * click lambda does.
     */
    public final Object invoke() {
        this.pro.onClick(this.rubyKey);
        return Unit.INSTANCE;
    }
}
