/*
 * Stand-in for Firebase Dynamic Links' DynamicLink, a service that can't be had here: builds the
 * long link locally, in the service's own form "<prefix>/?link=<deep link>&apn=<package>&amv=<min
 * version>", and a short link "<prefix>/<code>" that FirebaseDynamicLinks resolves in this process.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

/**
 * buildShortDynamicLink returns a Task that is already complete, where the SDK's waits on a
 * network call; and with the no-argument AndroidParameters.Builder the SDK still sends this app's
 * package as apn.
 */
public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private String domainUriPrefix = "";
        private Uri link;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix + "/").buildUpon();
            if (link != null) {
                uri.appendQueryParameter("link", link.toString());
            }
            if (androidParameters != null) {
                if (androidParameters.packageName != null) {
                    uri.appendQueryParameter("apn", androidParameters.packageName);
                }
                uri.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
            }
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longLink = buildDynamicLink().getUri();
            return Task.forResult(new ShortDynamicLink(FirebaseDynamicLinks.shorten(domainUriPrefix, longLink)));
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;

            /** For this app, whose package the long link then leaves out. */
            public Builder() {
                this(null);
            }

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }
}
