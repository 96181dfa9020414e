package gr.bribenor.com.clickdelivery.presentation.views.v3.tile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds one small-tile key into a Kotlin Function0. It mirrors TileValueSupplier but routes to
 * TileViewSmall's listener.
 */
public final class SmallTileValueSupplier implements Function0<Object> {
    public final String tileKey;
    private final TileViewSmall.TileClickListener pro;

    public SmallTileValueSupplier(TileViewSmall.TileClickListener pro, String tileKey) {
        super();
        this.pro = pro;
        this.tileKey = tileKey;
    }

    /**
     * Passes the key captured at construction to the listener's onClick, as TileViewSmall's click
     * lambda does.
     */
    public final Object invoke() {
        this.pro.onClick(this.tileKey);
        return Unit.INSTANCE;
    }
}
