package gr.bribenor.com.clickdelivery.presentation.views.v3.tile;

import kotlin.jvm.functions.Function0;

/**
 * Binds one small-tile key into a Kotlin Function0. It mirrors TileValueSupplier but routes to
 * TileViewSmall.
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
     * Returns the result of TileViewSmall.dispatchClick for the key captured at construction.
     */
    public final Object invoke() {
        return TileViewSmall.dispatchClick(this.pro, this.tileKey);
    }
}
