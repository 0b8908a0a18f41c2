/*
 * Reads the verified mobile number saved in preferences and converts it to an international,
 * HTTP-friendly string, parsing it with Kenya as the default region. Errors during conversion are
 * logged rather than thrown.
 */
package co.obsalia.mbogavanlib.utils;

import android.content.Context;
import android.util.Log;

import ke.me.njesh.ericore.lib.utils.PhoneNumberInfo;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

public final class VerifiedNumberKt {
    public static final String getVerifiedPhoneNumber(Context context) {
        // The placeholder is returned only if the preference read itself throws, and it doubles as
        // the log tag in that case.
        String phoneNumber = "xxxxxxxxx";
        // A missing preference yields null, so callers must handle null here, unlike the
        // wallet-number getters, which always return a string.
        if (!SharedMethods.prefExists("pref_verified_user_mobile_number", context)) {
            return null;
        }
        // On failure the value reached by the last successful step is returned.
        try {
            phoneNumber = SharedMethods.getPref("pref_verified_user_mobile_number", context);
            phoneNumber = new PhoneNumberInfo(phoneNumber, "KE").getInternationalNumberFormat();
            phoneNumber = SharedMethods.perfectInternationalPhoneNumber(phoneNumber);
            phoneNumber = SharedMethods.httpFriendlyPhoneNumber(phoneNumber);
        } catch (Exception e) {
            Log.e(phoneNumber, e.toString());
        }
        SharedMethods.getPref("pref_verified_user_mobile_number", context);
        if (SharedMethods.prefExists("pref_verified_user_mobile_number", context)) {
            SharedMethods.getPref("pref_verified_user_mobile_number", context);
        }
        return phoneNumber;
    }
}
