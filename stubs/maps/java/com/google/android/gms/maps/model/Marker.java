/* Stand-in for Google Maps (see SupportMapFragment): one marker put on the map. */
package com.google.android.gms.maps.model;

public final class Marker {
    final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
