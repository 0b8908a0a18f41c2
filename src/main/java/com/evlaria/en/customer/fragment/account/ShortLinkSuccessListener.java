/*
 * Receives the short invite link from the task started in NewDeepLinkTestActivity.createInviteLink
 * and posts a ShowShortLinkRunnable that carries the link and this listener as its path back to
 * the activity.
 */
package com.evlaria.en.customer.fragment.account;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

final class ShortLinkSuccessListener implements OnSuccessListener<com.google.firebase.dynamiclinks.ShortDynamicLink> {
    final NewDeepLinkTestActivity activity;

    ShortLinkSuccessListener(NewDeepLinkTestActivity activity) {
        this.activity = activity;
    }

    /** Invoked after the short invite link has been created **/
    @Override
    public final void onSuccess(com.google.firebase.dynamiclinks.ShortDynamicLink shortDynamicLink) {
        Intrinsics.checkNotNullExpressionValue(shortDynamicLink, "shortDynamicLink");
        final Uri link = shortDynamicLink.getShortLink();
        // Tasks listeners registered without an executor run on the main thread, where
        // runOnUiThread runs the runnable at once.
        this.activity.runOnUiThread(new ShowShortLinkRunnable(this, link));
    }
}
