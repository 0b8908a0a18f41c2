/*
 * Stand-in for the geocoding service behind the platform's android.location.Geocoder, which can't
 * be had here: a Robolectric shadow, registered for every run in robolectric.properties, that
 * looks places up in places.tsv beside it, a short list of places around Nairobi (name, address
 * line, latitude, longitude). By name it finds the places whose name or address line holds the
 * text, those inside the bounds first; by location, the places nearest the point, nearest first.
 */
package shop.geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Checks none of the arguments the platform's Geocoder rejects with IllegalArgumentException: a
 * latitude or longitude out of range passes through, and a null name throws NullPointerException
 * instead.
 */
@Implements(Geocoder.class)
public class PlaceListGeocoder {

    /** Every place of the list, as the addresses that a lookup answers. */
    private static List<Address> places() {
        List<Address> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlaceListGeocoder.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] fields = line.split("\t");
                Address place = new Address(Locale.getDefault());
                place.setFeatureName(fields[0]);
                place.setAddressLine(0, fields[1]);
                place.setLatitude(Double.parseDouble(fields[2]));
                place.setLongitude(Double.parseDouble(fields[3]));
                places.add(place);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return places;
    }

    private static List<Address> first(List<Address> places, int maxResults) {
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> places = places();
        places.sort(Comparator.comparingDouble(place -> {
            float[] metres = new float[1];
            Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), metres);
            return metres[0];
        }));
        return first(places, maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return first(named(locationName), maxResults);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                                                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        List<Address> found = named(locationName);
        found.sort(Comparator.comparing(place -> place.getLatitude() < lowerLeftLatitude || place.getLatitude() > upperRightLatitude
                || place.getLongitude() < lowerLeftLongitude || place.getLongitude() > upperRightLongitude));
        return first(found, maxResults);
    }

    /** The places whose name or address line holds the text, ignoring case, in the list's order. */
    private static List<Address> named(String text) {
        String wanted = text.toLowerCase(Locale.ROOT);
        List<Address> found = new ArrayList<>();
        for (Address place : places()) {
            if (place.getFeatureName().toLowerCase(Locale.ROOT).contains(wanted)
                    || place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(place);
            }
        }
        return found;
    }
}
