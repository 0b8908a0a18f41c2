/* Stand-in for Play services' ConnectionResult, which the app's listeners receive and only print. */
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + errorCode + "}";
    }
}
