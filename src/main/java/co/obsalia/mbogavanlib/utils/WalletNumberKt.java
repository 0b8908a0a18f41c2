package co.obsalia.mbogavanlib.utils;

import android.content.Context;
import android.util.Log;

import ke.me.njesh.ericore.lib.utils.PhoneNumberInfo;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class WalletNumberKt {
    public static final int randomDigit() {
        return ((Number) CollectionsKt.first(CollectionsKt.shuffled(new IntRange(1, 9)))).intValue();
    }

    /**
     * Returns the stored M-Pesa number in international form for region "KE". If a step throws,
     * the value from the last successful step is returned.
     */
    public static final String getMpesaNumber(Context context) {
        String str = "";
        try {
            str = SharedMethods.getPref("pref_wallet_mpesa_num", context);
            str = new PhoneNumberInfo(str, "KE").getInternationalNumberFormat();
        } catch (Exception e) {
            Log.e(str, e.toString());
        }
        return str;
    }

    public static final int randomCode() {
        return ((Number) CollectionsKt.first(CollectionsKt.shuffled(new IntRange(500, 600)))).intValue();
    }

    /**
     * Returns the stored number, read with region "KE", after the international and HTTP-friendly
     * conversions in that order.
     */
    public static final String getMpesaHttpNumber(Context context) {
        String str = "";
        // On failure the value reached by the last successful step is returned.
        try {
            str = SharedMethods.getPref("pref_wallet_mpesa_num", context);
            str = new PhoneNumberInfo(str, "KE").getInternationalNumberFormat();
            str = SharedMethods.perfectInternationalPhoneNumber(str);
            str = SharedMethods.httpFriendlyPhoneNumber(str);
        } catch (Exception e) {
            Log.e(str, e.toString());
        }
        return str;
    }

    /**
     * The steps match getMpesaHttpNumber, but this one starts from the national format. That
     * result still goes through the international and HTTP-friendly conversions.
     */
    public static final String getMpesaNationalNumber(Context context) {
        String str = "";
        // On failure the value reached by the last successful step is returned.
        try {
            str = SharedMethods.getPref("pref_wallet_mpesa_num", context);
            // The raw stored number is logged at error level under the tag "WalletNum".
            Log.e("WalletNum", str);
            str = new PhoneNumberInfo(str, "KE").getNationalNumberFormat();
            str = SharedMethods.perfectInternationalPhoneNumber(str);
            str = SharedMethods.httpFriendlyPhoneNumber(str);
        } catch (Exception e) {
            Log.e("NumError", e.toString());
        }
        return str;
    }
}
