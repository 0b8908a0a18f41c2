package com.evlaria.en.customer.fragment.account;

import android.net.Uri;

import o.p_2;
import o.u.b.f;
import o.u.b.g_2;

/**
 * Configuration block for buildDynamicLink. It holds the prefix, minimum version and deep link
 * captured when the long link is requested.
 */
final class DeepLinkParamsBlock extends g_2 implements o.u.a.b<com.google.firebase.f.a.b, p_2> {
    final String prefix;
    final int minVersion;
    final Uri deepLink;

    DeepLinkParamsBlock(String prefix, int minVersion, Uri deepLink) {
        super(1);
        this.prefix = prefix;
        this.minVersion = minVersion;
        this.deepLink = deepLink;
    }

    @Override
    public Object a(Object o1) {
        this.configure((com.google.firebase.f.a.b) o1);
        return p_2.a;
    }

    public final void configure(com.google.firebase.f.a.b receiver) {
        f.b(receiver, "$receiver");
        receiver.a(this.prefix); // Prefix

        // Reads minVersion from the enclosing block when it runs, so the value given to
        // buildDynamicLink reaches this nested configuration.
        final class MinVersionBlock extends g_2 implements o.u.a.b<com.google.firebase.f.a.a_2.a_3, p_2> {
            MinVersionBlock() {
                super(1);
            }

            @Override
            public Object a(Object o1) {
                this.configure((com.google.firebase.f.a.a_2.a_3) o1);
                return p_2.a;
            }

            public final void configure(com.google.firebase.f.a.a_2.a_3 receiver) { // Minimum version
                f.b(receiver, "$receiver");
                receiver.a(DeepLinkParamsBlock.this.minVersion);
            }
        }
        com.google.firebase.dynamiclinks.ktx.a.a(receiver, new MinVersionBlock());
        receiver.a(deepLink); // Actual deep link
    }
}
