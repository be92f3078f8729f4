/* Stand-in for Google Maps (see SupportMapFragment). */
package com.google.android.gms.maps.model;

/**
 * Keeps only a position and a title and offers no getters, unlike Google Maps' MarkerOptions,
 * which also has getPosition, getTitle, snippet and icon.
 */
public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String text) {
        title = text;
        return this;
    }
}
