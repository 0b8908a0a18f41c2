/* Stand-in for the Google Places SDK's Place: a name, an address and where it is; see Places. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds three values set directly, unlike the SDK's abstract, builder-made Place.
 */
public final class Place {
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        ADDRESS, ID, LAT_LNG, NAME
    }
}
