// Stand-in for the Google Play services maps SDK (not available on these machines): a tile layer
// kept by the stand-in GoogleMap; it draws nothing, its provider can be read back.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileProvider tileProvider;
    private final float zIndex;
    private boolean visible = true;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        tileProvider = options.tileProvider;
        zIndex = options.zIndex;
    }

    public TileProvider getTileProvider() { return tileProvider; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public void remove() { owner.remove(this); }
}
