package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds one addon key into a Kotlin Function0, so the click can be passed around as a no-argument
 * lambda.
 */
public final class AddonValueSupplier implements Function0<Object> {
    public final String addonKey;
    private final OrderAddonView.AddonClickListener pro;

    public AddonValueSupplier(OrderAddonView.AddonClickListener pro, String addonKey) {
        super();
        this.pro = pro;
        this.addonKey = addonKey;
    }

    /**
     * Passes the key fixed at construction to the listener's onClick, as OrderAddonView's click
     * lambda does.
     */
    public final Object invoke() {
        this.pro.onClick(this.addonKey);
        return Unit.INSTANCE;
    }
}
