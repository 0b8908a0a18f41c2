package com.evlaria.en.customer;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The platform's Geocoder as a test sets it: every lookup, by name or by place, answers the
 * addresses given.
 */
@Implements(Geocoder.class)
public class GeocoderAnswers {
    private static final List<Address> ANSWERS = new ArrayList<>();

    /** From now on, every lookup answers this one address. */
    public static void answer(String line, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        ANSWERS.clear();
        ANSWERS.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(ANSWERS);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        return new ArrayList<>(ANSWERS);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                                                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        return new ArrayList<>(ANSWERS);
    }
}
