// Stand-in for the maps utility library's clustering (needs Google Play services maps, not
// available on these machines): an item placed on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
