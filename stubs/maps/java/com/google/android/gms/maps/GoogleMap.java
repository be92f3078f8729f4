/* Stand-in for Google Maps (see SupportMapFragment): keeps the markers, camera and listeners. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    final List<Marker> markers = new ArrayList<>();
    CameraUpdate camera;
    int mapType;
    OnMapClickListener onClick;
    OnMapLongClickListener onLongClick;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /**
     * Just stores the update, whereas Google Maps moves the camera there in an animation.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * The listener is only stored, whereas Google Maps calls it when the map is tapped.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        onClick = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onLongClick = listener;
    }
}
