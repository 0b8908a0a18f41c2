/*
 * Static helpers over one default preference file, one main-thread Handler and SweetAlertDialog.
 * Many methods are aliases that call a single implementation, so changing it changes every alias.
 * Preferences hold strings only, and reads never return null. The show dialog helpers all go
 * through showPositiveSweetAlertDialog, which alone checks for a null context.
 */
package ke.me.njesh.ericore.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Map;

import ke.me.njesh.ericore.lib.network.ApiClient;

/**
 * Helpers every screen shares: the app's preferences, the main thread, dialogs, number and phone
 * formats, and the start of every server request. A null context reads as an empty preference
 * store and shows no dialog.
 */
public final class SharedMethods {

    /**
     * Built from the main looper when the class loads, so posting works from any thread.
     */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    private SharedMethods() {
    }

    /**
     * Starts the request on the given client, whose callbacks then reach this listener only.
     */
    public static void sendRequest(String params, String url, String initiator, Map<String, String> headers,
                                   String method, ApiClient client, Context context, ApiClient.Listener listener) {
        // The client takes the url before the params, the reverse of this method's order. The
        // other arguments are passed through unchanged.
        client.sendRequest(url, params, initiator, headers, context, method, listener);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static SharedPreferences preferences(Context context) {
        // Every key lives in the app's default preference file, so all the aliases below read and
        // write the same values.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void storePref(String key, String value, Context context) {
        if (context != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a getPref straight after sees the new value.
            preferences(context).edit().putString(key, value).apply();
        }
    }

    public static void setPref(String key, String value, Context context) {
        storePref(key, value, context);
    }

    public static void savePreference(String key, String value, Context context) {
        storePref(key, value, context);
    }

    /**
     * Returns "" for a missing key.
     */
    public static String getPref(String key, Context context) {
        // A missing key and a null context both give the same result as a stored empty value;
        // prefExists tells these apart.
        return context == null ? "" : preferences(context).getString(key, "");
    }

    public static String getPreference(String key, Context context) {
        return getPref(key, context);
    }

    public static String getDefaults(String key, Context context) {
        return getPref(key, context);
    }

    public static String getStoredValue(String key, Context context) {
        return getPref(key, context);
    }

    public static boolean prefExists(String key, Context context) {
        // True only when the key was stored, even with an empty value; false for a null context.
        return context != null && preferences(context).contains(key);
    }

    public static boolean containsPreference(String key, Context context) {
        return prefExists(key, context);
    }

    public static boolean hasPreference(String key, Context context) {
        return prefExists(key, context);
    }

    public static void deletePref(String key, Context context) {
        if (context != null) {
            // Removing a missing key changes nothing.
            preferences(context).edit().remove(key).apply();
        }
    }

    public static void removePreference(String key, Context context) {
        deletePref(key, context);
    }

    /**
     * Always posts, so the runnable runs on a later pass of the main thread, even when called on
     * it.
     */
    public static void runOnMainThread(Runnable runnable) {
        MAIN_THREAD.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void execute(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static SweetAlertDialog buildDialog(int type, String title, String message, Context context) {
        // Builds the dialog but does not show it, and has no null check of its own; callers show
        // it.
        return new SweetAlertDialog(context, type).setTitleText(title).setContentText(message);
    }

    public static SweetAlertDialog buildConfirmDialog(String title, String message, String confirmText,
                                                      String cancelText, Context context) {
        // A warning dialog with both button labels set. The caller attaches their actions and
        // shows it.
        return buildDialog(SweetAlertDialog.WARNING_TYPE, title, message, context)
                .setConfirmText(confirmText)
                .setCancelText(cancelText);
    }

    public static SweetAlertDialog showPositiveSweetAlertDialog(int type, String title, String message, Context context) {
        // The one null-context guard for dialogs. The error, warning, success and normal helpers
        // drop the returned dialog.
        if (context == null) {
            return null;
        }
        SweetAlertDialog dialog = buildDialog(type, title, message, context);
        dialog.show();
        return dialog;
    }

    public static void showErrorDialog(String title, String message, Context context) {
        showPositiveSweetAlertDialog(SweetAlertDialog.ERROR_TYPE, title, message, context);
    }

    public static void showWarningDialog(String title, String message, Context context) {
        showPositiveSweetAlertDialog(SweetAlertDialog.WARNING_TYPE, title, message, context);
    }

    public static void showSuccessDialog(String title, String message, Context context) {
        showPositiveSweetAlertDialog(SweetAlertDialog.SUCCESS_TYPE, title, message, context);
    }

    public static void showSweetAlertDialog(String title, String message, Activity activity) {
        showPositiveSweetAlertDialog(SweetAlertDialog.NORMAL_TYPE, title, message, activity);
    }

    public static void showAlert(String title, String message, Activity activity) {
        showSweetAlertDialog(title, message, activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used, and it still names this
        // window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * "1234567.50" gives "1,234,567.50"; the sign and the decimals are kept.
     */
    public static String addThousandsSeparators(String number) {
        int point = number.indexOf('.');
        int end = point < 0 ? number.length() : point;
        int start = number.startsWith("-") ? 1 : 0;
        StringBuilder result = new StringBuilder(number);
        // For "1234567.50" the point is at 7, so commas go in at 4 and then at 1, giving
        // "1,234,567.50". Inserting from the right keeps the earlier positions valid. For
        // "-123456", start is 1, so no comma lands after the minus sign.
        for (int i = end - 3; i > start; i -= 3) {
            result.insert(i, ',');
        }
        return result.toString();
    }

    public static String getDigitsFromString(String text) {
        // A null text gives an empty result instead of throwing.
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /**
     * "+254 712 345678" gives "+254712345678".
     */
    public static String perfectInternationalPhoneNumber(String phone) {
        // A plus is kept wherever it stands, not only at the start.
        return phone.replaceAll("[^+\\d]", "");
    }

    /**
     * Digits only, with no plus: "+254 712 345678" gives "254712345678".
     */
    public static String httpFriendlyPhoneNumber(String phone) {
        return phone.replaceAll("\\D", "");
    }

    public static String removeLeadingCharAndNonDigits(String phone) {
        // Despite its name, this is the same as httpFriendlyPhoneNumber: every non-digit is
        // removed, not just a leading character.
        return httpFriendlyPhoneNumber(phone);
    }

    /**
     * The digits with a leading plus: "254 712-345678" gives "+254712345678".
     */
    public static String normalizePhone(String phone) {
        // Any plus in the input is dropped with the other non-digits, so the result has exactly
        // one.
        return "+" + httpFriendlyPhoneNumber(phone);
    }
}
