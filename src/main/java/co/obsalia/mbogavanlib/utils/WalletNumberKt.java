/*
 * Reads the M-Pesa wallet number stored in preferences and returns it in three shapes, parsing
 * each with Kenya as the region: international, international and HTTP-friendly, and a national
 * form passed through the same normalisation. Two helpers draw a random integer from a fixed
 * inclusive range. No getter throws; exceptions are caught and logged, and the stored-number key
 * is shared by all three getters.
 */
package co.obsalia.mbogavanlib.utils;

import android.content.Context;
import android.util.Log;

import ke.me.njesh.ericore.lib.utils.PhoneNumberInfo;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class WalletNumberKt {
    /**
     * Shuffles the inclusive range 1 to 9 and takes the first element, so each digit from 1 to 9
     * is equally likely and 0 never appears.
     */
    public static final int randomDigit() {
        return CollectionsKt.first(CollectionsKt.shuffled(new IntRange(1, 9)));
    }

    /**
     * Stops at the international format without the extra normalisation steps; on failure the last
     * value reached is returned, starting from an empty string.
     */
    public static final String getMpesaNumber(Context context) {
        String phoneNumber = "";
        try {
            phoneNumber = SharedMethods.getPref("pref_wallet_mpesa_num", context);
            phoneNumber = new PhoneNumberInfo(phoneNumber, "KE").getInternationalNumberFormat();
        } catch (Exception e) {
            Log.e(phoneNumber, e.toString());
        }
        return phoneNumber;
    }

    /**
     * Uses the same shuffle approach over 500 to 600 inclusive, giving one of 101 equally likely
     * values.
     */
    public static final int randomCode() {
        return CollectionsKt.first(CollectionsKt.shuffled(new IntRange(500, 600)));
    }

    public static final String getMpesaHttpNumber(Context context) {
        String phoneNumber = "";
        // On failure the value reached by the last successful step is returned.
        try {
            phoneNumber = SharedMethods.getPref("pref_wallet_mpesa_num", context);
            phoneNumber = new PhoneNumberInfo(phoneNumber, "KE").getInternationalNumberFormat();
            phoneNumber = SharedMethods.perfectInternationalPhoneNumber(phoneNumber);
            phoneNumber = SharedMethods.httpFriendlyPhoneNumber(phoneNumber);
        } catch (Exception e) {
            Log.e(phoneNumber, e.toString());
        }
        return phoneNumber;
    }

    public static final String getMpesaNationalNumber(Context context) {
        String phoneNumber = "";
        // On failure the value reached by the last successful step is returned.
        try {
            phoneNumber = SharedMethods.getPref("pref_wallet_mpesa_num", context);
            // Logs the raw stored number at error level before parsing.
            Log.e("WalletNum", phoneNumber);
            phoneNumber = new PhoneNumberInfo(phoneNumber, "KE").getNationalNumberFormat();
            phoneNumber = SharedMethods.perfectInternationalPhoneNumber(phoneNumber);
            phoneNumber = SharedMethods.httpFriendlyPhoneNumber(phoneNumber);
        } catch (Exception e) {
            Log.e("NumError", e.toString());
        }
        return phoneNumber;
    }
}
