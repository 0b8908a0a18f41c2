/*
 * Stateless singleton attached by NewDeepLinkTestActivity.onCreate to the getDynamicLink task; it
 * logs the exception and its stack trace as a warning under the fixed tag "MainActivity".
 */
package com.evlaria.en.customer.fragment.account;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/** Logs errors while reading the incoming dynamic link data **/
final class LogFailureListener implements OnFailureListener {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }
}
