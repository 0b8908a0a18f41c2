/*
 * Builds the two header maps the API classes send. getAuthHeaders pairs a bearer token from
 * getApiToken with the API key token, while getHeadersWithAppId pairs the package name with the
 * same key token. Each call returns a new HashMap, so a caller can change it without affecting
 * others.
 */
package app.auth;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.auth.signin.StringResources;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

public final class AuthHeaders {

    public static final Map<String, String> getAuthHeaders(Context context) {
        String apiToken = getApiToken(context);
        Map<String, String> headers = new HashMap<>();
        String apiKeyToken = context.getString(StringResources.x_agin_t);
        // getApiToken catches its own failures, so this header is always present, even when no
        // stored token could be read.
        headers.put("Authorization", "Bearer " + apiToken);
        headers.put("X-AGIN-API-Key-Token", apiKeyToken);
        return headers;
    }

    public static final Map<String, String> getHeadersWithAppId(Context context) {
        String tag = "getTokenFromAESencryptedKeyStore";

        // the token is read but not used in these headers; only a failure is logged
        try {
            getApiToken(context);
        } catch (Exception e) {
            android.util.Log.e(tag, e.toString());
        }
        HashMap<String, String> headers = new HashMap<String,String>();
        String apiKeyToken = context.getString(StringResources.x_agin_t);
        Context applicationContext = context.getApplicationContext();
        // The package name comes from the application context, so every context of the app yields
        // the same X-APP-ID value.
        headers.put("X-APP-ID", applicationContext.getPackageName());
        headers.put("X-AGIN-API-Key-Token", apiKeyToken);
        return headers;
    }

    public static final String getApiToken(Context context) {
        // returned unchanged when the stored token cannot be read
        String apiToken = "getTokenFromAESencryptedKeyStore";
       try{
           apiToken = SharedMethods.getStoredValue("pref_wllt_xtkn", context);
        }catch (Exception ex){
           String  tag = "getTokenFromAESencryptedKeyStore";
            Log.e(tag, ex.toString());
        }
        return apiToken;
    }

}
