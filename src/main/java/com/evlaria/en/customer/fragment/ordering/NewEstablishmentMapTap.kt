/*
 * An activity that opens a map and, on the first tap, saves that point to preferences and closes.
 * The map is requested asynchronously in onCreate, and the tap listener is attached only in
 * onMapReady.
 */
package com.evlaria.en.customer.fragment.ordering

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evlaria.en.customer.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import ke.me.njesh.ericore.lib.utils.SharedMethods

/**
 * A full map on which the customer taps where a new delivery address is. The tap is stored as
 * "longitude,latitude" in new_map_tap_location, which AddDeliveryAddressFragment reads on resume.
 */
class NewEstablishmentMapTap : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMapClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain the map_tap SupportMapFragment, or the cast below fails.
        setContentView(R.layout.activity_new_establishment_map_tap)
        (supportFragmentManager.findFragmentById(R.id.map_tap) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Starts at a fixed point at zoom 15.4, whatever the device's location.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(LatLng(-1.299994, 36.815879)).zoom(15.4f).build()))
        googleMap.setOnMapClickListener(this)
    }

    override fun onMapClick(latLng: LatLng) {
        // Longitude comes first: a tap at latitude 10.5, longitude 20.25 stores "20.25,10.5".
        SharedMethods.storePref("new_map_tap_location", "${latLng.longitude},${latLng.latitude}", this)
        finish()
    }
}
