// Stand-in for the Google Play services maps SDK (not available on these machines): converts
// between coordinates and view pixels with the Web Mercator projection (256 px tiles, no tilt).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final int TILE_SIZE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** Longitude as a fraction of the world's width, 0 to 1. */
    static double worldX(double longitude) {
        return (longitude + 180d) / 360d;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private double scale() {
        return TILE_SIZE * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double s = scale();
        double x = (worldX(location.longitude) - worldX(camera.target.longitude)) * s + width / 2d;
        double y = (worldY(location.latitude) - worldY(camera.target.latitude)) * s + height / 2d;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double s = scale();
        double wx = worldX(camera.target.longitude) + (point.x - width / 2d) / s;
        double wy = worldY(camera.target.latitude) + (point.y - height / 2d) / s;
        double lon = wx * 360d - 180d;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, lon);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng sw = fromScreenLocation(new Point(0, height));
        LatLng ne = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(sw, ne));
    }
}
