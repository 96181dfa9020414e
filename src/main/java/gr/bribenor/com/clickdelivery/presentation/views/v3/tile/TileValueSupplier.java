package gr.bribenor.com.clickdelivery.presentation.views.v3.tile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds one tile key into a Kotlin Function0 for use where a no-argument lambda is expected.
 */
public final class TileValueSupplier implements Function0<Object> {
    public final String tileKey;
    private final TileView.ClickListener pro;

    public TileValueSupplier(TileView.ClickListener pro, String tileKey) {
        super();
        this.pro = pro;
        this.tileKey = tileKey;
    }

    /**
     * Passes the key captured at construction to the listener's onClick, as TileView's click
     * lambda does.
     */
    public final Object invoke() {
        this.pro.onClick(this.tileKey);
        return Unit.INSTANCE;
    }
}
