/* Stand-in for the Google Places SDK's RectangularBounds: where a place search looks first. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Wraps LatLngBounds; the SDK's getSouthwest/getNortheast are absent.
 */
public final class RectangularBounds {
    public final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }
}
