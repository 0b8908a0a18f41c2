package com.evlaria.en.customer.fragment.account;

import android.util.Log;

import j.e.a.b.f.f;

/** Logs errors while reading the incoming dynamic link data **/
final class LogFailureListener implements f {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override
    public final void a(Exception e) {
        o.u.b.f.b(e, "e");
        // Failure is only logged, and the receive views are left as they were.
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }
}
