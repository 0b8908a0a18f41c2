/* Stand-in for the Google Places SDK's PlacesClient; see Places. */
package com.google.android.libraries.places.api.net;

/**
 * Has no methods, unlike the SDK's PlacesClient interface.
 */
public final class PlacesClient {
}
