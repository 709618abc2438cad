// Stand-in for the Google Play services maps SDK (not available on these machines).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            public CameraPosition apply(CameraPosition c, int w, int h) { return position; }
        });
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(new CameraUpdate.Change() {
            public CameraPosition apply(CameraPosition c, int w, int h) { return new CameraPosition(target, c.zoom, c.tilt, c.bearing); }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            public CameraPosition apply(CameraPosition c, int w, int h) { return new CameraPosition(target, zoom, c.tilt, c.bearing); }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            public CameraPosition apply(CameraPosition c, int w, int h) { return new CameraPosition(c.target, zoom, c.tilt, c.bearing); }
        });
    }

    /** Centres the box and picks the largest zoom at which it fits the map less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            public CameraPosition apply(CameraPosition c, int w, int h) {
                float zoom = c.zoom;
                int usableW = w - 2 * padding;
                int usableH = h - 2 * padding;
                if (usableW > 0 && usableH > 0) {
                    double dx = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
                    if (dx < 0) dx += 1d;
                    double dy = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
                    double zx = dx > 0 ? Math.log(usableW / (dx * Projection.TILE_SIZE)) / Math.log(2) : GoogleMap.MAX_ZOOM;
                    double zy = dy > 0 ? Math.log(usableH / (dy * Projection.TILE_SIZE)) / Math.log(2) : GoogleMap.MAX_ZOOM;
                    zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zx, zy)));
                }
                return new CameraPosition(bounds.getCenter(), zoom, c.tilt, c.bearing);
            }
        });
    }
}
