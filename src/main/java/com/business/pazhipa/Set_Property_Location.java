/*
 * Shows a map with one marker at the starting coordinates, moves the marker to each tapped point
 * and returns the last point when the button is pressed. Latitude and Longitude are the shared
 * state: the intent sets them in onCreate, map taps change them and the button reads them, so a
 * press before the map loads returns the starting values.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Pins the property's location on a map for Property_Address. It opens at the "latitude" and
 * "longitude" extras (the current location; the map's default place when they are missing), a tap
 * on the map moves the pin, and Btn_Set_Location hands the pin back as the Strings "LAT" and "LONG".
 */
public class Set_Property_Location extends FragmentActivity implements OnMapReadyCallback {
    GoogleMap map;
    /**
     * Used when the extras are missing or cannot be parsed.
     */
    double Latitude = 19.9975;
    double Longitude = 73.7898;
    Button Btn_Set_Location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set__property__location);

        Intent intent = getIntent();
        // parseDouble throws on a null or non-numeric extra; latitude is assigned first, so a good
        // latitude with a bad longitude keeps that latitude together with the default longitude.
        try {
            Latitude = Double.parseDouble(intent.getStringExtra("latitude"));
            Longitude = Double.parseDouble(intent.getStringExtra("longitude"));
        } catch (Exception e) {
            System.out.println("## No current location: " + e);
        }

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        Btn_Set_Location = (Button) findViewById(R.id.Btn_Set_Location);
        Btn_Set_Location.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent result = new Intent();
                // Sent as Strings made by String.valueOf, so the caller has to parse them back
                // into numbers.
                result.putExtra("LAT", String.valueOf(Latitude));
                result.putExtra("LONG", String.valueOf(Longitude));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        pin(new LatLng(Latitude, Longitude));
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                Latitude = point.latitude;
                Longitude = point.longitude;
                pin(point);
            }
        });
    }

    void pin(LatLng point) {
        // Clearing first keeps a single marker on the map; the camera then animates to zoom level
        // 16 around the point.
        map.clear();
        map.addMarker(new MarkerOptions().position(point).title(point.latitude + "," + point.longitude));
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
    }
}
