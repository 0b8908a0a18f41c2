/*
 * Share-button handler that follows runnable.outer.activity back to NewDeepLinkTestActivity and
 * shares the short link; a null link is sent as the text "null".
 */
package com.evlaria.en.customer.fragment.account;

import android.view.View;

final class ShareButtonClickListener implements View.OnClickListener {

    final ShowShortLinkRunnable runnable;

    ShareButtonClickListener(ShowShortLinkRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View it) {
        NewDeepLinkTestActivity.shareInviteLink(runnable.outer.activity, String.valueOf(runnable.link));
    }
}
