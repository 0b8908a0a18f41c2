package com.evlaria.en.customer.fragment.account;

import android.net.Uri;

import j.e.a.b.f.g_2;

import o.u.b.f;

final class ShortLinkSuccessListener<TResult> implements g_2<com.google.firebase.f.d> {
    final NewDeepLinkTestActivity activity;

    ShortLinkSuccessListener(NewDeepLinkTestActivity activity) {
        this.activity = activity;
    }

    /** Invoked after the short invite link has been created **/
    @Override
    public final void a(com.google.firebase.f.d shortDynamicLink) {
        f.a(shortDynamicLink, "shortDynamicLink");
        final Uri link = shortDynamicLink.a();
        // Views may only be touched on the UI thread. runOnUiThread runs at once when already
        // there and posts otherwise.
        this.activity.runOnUiThread(new ShowShortLinkRunnable(this, link));
    }
}
