/* Stand-in for the Zendesk SDK's Logger; the SDK is not served (see zendesk.core.Zendesk). */
package com.zendesk.logger;

/**
 * Keeps the flag but never logs anything.
 */
public final class Logger {
    private static boolean loggable;

    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }
}
