/* Stand-in for Crashlytics Answers, an analytics service that can't be had here: logs the events. */
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        Log.i("Answers", "start checkout " + event);
    }
}
