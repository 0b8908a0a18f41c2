/*
 * Stand-in for the Google Places SDK's Autocomplete: the intent that opens the place search
 * stand-in (AutocompleteActivity) and the place or status it answers with.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Ignores the mode and field list given to IntentBuilder, unlike the SDK, whose screen style
 * follows the mode and whose Place holds only the listed fields.
 */
public final class Autocomplete {
    static final String NAME = "place_name";
    static final String ADDRESS = "place_address";
    static final String LATITUDE = "place_latitude";
    static final String LONGITUDE = "place_longitude";
    static final String STATUS = "status";
    static final String BOUNDS = "bounds";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra(NAME), intent.getStringExtra(ADDRESS),
                new LatLng(intent.getDoubleExtra(LATITUDE, 0), intent.getDoubleExtra(LONGITUDE, 0)));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getStringExtra(STATUS));
    }

    public static final class IntentBuilder {
        private double[] bounds;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setLocationBias(RectangularBounds bias) {
            bounds = new double[]{bias.bounds.southwest.latitude, bias.bounds.southwest.longitude,
                    bias.bounds.northeast.latitude, bias.bounds.northeast.longitude};
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(BOUNDS, bounds);
        }
    }
}
