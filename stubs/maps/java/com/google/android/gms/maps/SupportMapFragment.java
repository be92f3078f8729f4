/*
 * Stand-in for Google Maps' SupportMapFragment. The served play-services-maps releases (17.0.0
 * and later) are built on AndroidX, and this app is built on the old support library, whose
 * FragmentManager cannot hold their fragments; a map is a renderer, so it is not rebuilt: this
 * fragment shows a plain grey area and hands its caller a GoogleMap that keeps what is put on it.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View area = new View(inflater.getContext());
        area.setBackgroundColor(Color.LTGRAY);
        return area;
    }

    /** Answers on the main thread after the caller's current step, as the real map does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
