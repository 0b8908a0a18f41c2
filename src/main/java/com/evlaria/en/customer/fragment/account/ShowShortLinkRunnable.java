/*
 * Shows the short invite link in linkSendTextView, replacing the long link set by onCreate, and
 * gives buttonShare a ShareButtonClickListener that reaches the activity and link through this
 * runnable's fields.
 */
package com.evlaria.en.customer.fragment.account;

import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.evlaria.en.customer.R;

import kotlin.jvm.internal.Intrinsics;

final class ShowShortLinkRunnable implements Runnable {
    final ShortLinkSuccessListener outer;
    final Uri link;

    ShowShortLinkRunnable(ShortLinkSuccessListener outer, Uri link) {
        this.outer = outer;
        this.link = link;
    }

    @Override
    public final void run() {
        TextView linkTextView = (TextView) outer.activity._$_findCachedViewById(R.id.linkSendTextView);
        Intrinsics.checkNotNullExpressionValue(linkTextView, "linkSendTextView");
        linkTextView.setText(String.valueOf(link));

        Button button = (Button) outer.activity._$_findCachedViewById(R.id.buttonShare);
        button.setOnClickListener(new ShareButtonClickListener(this));
    }
}
