/*
 * Static helpers for account screens: reading a phone number's country calling code, reading the
 * cart amount, currency and item count from a produce snapshot stored as JSON in preferences,
 * opening the agreement page in a viewer, and signing out. The three cart readers share one
 * preference key. Each one reads and parses the whole JSON again on every call, so nothing is
 * cached between them. They differ only in what they return when the key is absent.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import co.obsalia.mbogavanlib.model.DataPoints.ProduceDataPoints;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.evlaria.en.customer.ui.LoginActivityHost;

import java.math.BigDecimal;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

public final class AccountUtilsKt {

    public static final Integer getCountryCode(String number) {
        // The plus sign is needed because parsing with a null default region only accepts numbers
        // in international form, so "254712345678" becomes "+254712345678" and gives 254.
        String fullNumber = number.startsWith("+") ? number : "+" + number;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneUtil.parse(fullNumber, null);
        } catch (NumberParseException e) {
            Log.e("ContentValues", "error during parsing a number");
        }
        if (phoneNumber == null) {
            return null;
        }
        // The code goes to its main region and back to a calling code; null is returned only when
        // parsing threw.
        return phoneUtil.getCountryCodeForRegion(phoneUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode()));
    }

    public static final BigDecimal getCartAmount(Context context) {
        if (SharedMethods.hasPreference("pref_produce_data_points_v3", context)) {
            String jsonString = SharedMethods.getPreference("pref_produce_data_points_v3", context);
            ProduceDataPoints retrievedProduceData =
                new Gson().fromJson(jsonString, ProduceDataPoints.class);
            return retrievedProduceData.getCart().getAmount();
        } else {
            // Missing data is shown to the user and counted as a zero amount, while the currency
            // reader returns null without any message.
            Toast.makeText(context, "PREF_PRODUCE_DATA_POINTS Unavailable", Toast.LENGTH_SHORT)
                .show();
            return new BigDecimal(0);
        }
    }

    public static final String getCartCurrency(Context context) {
        if (SharedMethods.hasPreference("pref_produce_data_points_v3", context)) {
            String jsonString = SharedMethods.getPreference("pref_produce_data_points_v3", context);
            ProduceDataPoints retrievedProduceData =
                new Gson().fromJson(jsonString, ProduceDataPoints.class);
            return retrievedProduceData.getCart().getCurrency();
        } else return null;
    }

    public static final int getItemCount(Context context) {
        if (SharedMethods.hasPreference("pref_produce_data_points_v3", context)) {
            String jsonString = SharedMethods.getPreference("pref_produce_data_points_v3", context);
            ProduceDataPoints retrievedProduceData =
                new Gson().fromJson(jsonString, ProduceDataPoints.class);
            // This is the size of the item's count list, not a summed quantity; it is 0 when no
            // data is stored.
            return retrievedProduceData.getItem().getCount().size();
        } else return 0;
    }

    public static final void openAgreement(Activity activity) {
        Intent openPdf = new Intent(Intent.ACTION_VIEW);
        openPdf.setData(Uri.parse("https://signup.example/MFsFrameworkAgreement.htm"));
        activity.startActivity(openPdf);
    }

    public static final void logout(Activity activity) {
        // The token is removed before navigating, so the login screen starts with nothing stored
        // under this key.
        SharedMethods.removePreference("pref-oauth-token", activity);
        Intent loginIntent = new Intent(activity, LoginActivityHost.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("signin_with_mobile", true);
        activity.startActivity(loginIntent);
        // Finishing this activity after starting login takes it off the back stack.
        activity.finish();
    }

    // Marks the toolbar when the base URL is the test server
    public static final void showTestingLabel(Toolbar toolbar) {
        if ("https://api.example".equals("http://203.0.113.10:45922")) {
            toolbar.setSubtitle("TESTING ONLY");
        }
    }
}
