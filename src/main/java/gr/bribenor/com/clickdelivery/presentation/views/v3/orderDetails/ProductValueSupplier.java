package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds one product key into a Kotlin Function0, so the click can be handed over as a no-argument
 * lambda.
 */
public final class ProductValueSupplier implements Function0<Object> {
    public final String productKey;
    private final OrderProductView.ProductClickListener pro;

    public ProductValueSupplier(OrderProductView.ProductClickListener pro, String productKey) {
        super();
        this.productKey = productKey;
        this.pro = pro;
    }

    /**
     * Passes the key captured at construction to the listener's onClick, as OrderProductView's click
     * lambda does. The key is final, so every call uses the same key.
     */
    public final Object invoke() {
        this.pro.onClick(this.productKey);
        return Unit.INSTANCE;
    }
}
