/*
 * Stand-in for the Zendesk support SDK, a service that is not served: keeps the settings and the
 * customer's identity that the app hands it, for the request list stand-in to show.
 */
package zendesk.core;

import android.content.Context;

/**
 * init ignores the context and both ids the SDK needs.
 */
public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    public void init(Context context, String url, String applicationId, String clientId) {
        this.url = url;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getUrl() {
        return url;
    }
}
