package gr.bribenor.com.clickdelivery.presentation.views.v3.shop;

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
     * Returns the result of ShopHeaderRubiesView.invokeClickCallback for the key captured at
     * construction.
     */
    public final Object invoke() {
        return ShopHeaderRubiesView.invokeClickCallback(this.pro, this.rubyKey);
    }
}
