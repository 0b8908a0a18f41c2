/*
 * Holds two constants for the account screen: a log tag set once, in the static initializer, to
 * AppAccountFragment's simple class name, and the request code 69.
 */
package com.evlaria.en.customer.fragment.account;

import kotlin.jvm.internal.Intrinsics;

public final class AccountLog {
    public static final String getTag() {
        return AccountLog.TAG;
    }

    public static final int getRequestCode() {
        return AccountLog.REQUEST_CODE;
    }

    private static final String TAG;
    private static final int REQUEST_CODE = 69;

    static {
        String simpleName = AppAccountFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "AppAccount::class.java.simpleName");
        TAG = simpleName;
    }
}
