/*
 * Builder block that NewDeepLinkTestActivity.buildDynamicLink hands to dynamicLink to describe a
 * long dynamic link. The prefix, minimum version and deep link are captured when the block is
 * constructed and applied only when the Firebase helper invokes it. configure sets the domain
 * prefix, then Android parameters through a nested block that reads minVersion back from this
 * instance, then the deep link itself.
 */
package com.evlaria.en.customer.fragment.account;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeepLinkParamsBlock extends Lambda<Unit> implements kotlin.jvm.functions.Function1<com.google.firebase.dynamiclinks.DynamicLink.Builder, Unit> {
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
    public Unit invoke(com.google.firebase.dynamiclinks.DynamicLink.Builder builder) {
        this.configure(builder);
        return Unit.INSTANCE;
    }

    public final void configure(com.google.firebase.dynamiclinks.DynamicLink.Builder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.setDomainUriPrefix(this.prefix); // Prefix

        // Nested block that reads the enclosing instance's minVersion field, so the captured value
        // is passed through without being copied here.
        final class MinVersionBlock extends Lambda<Unit> implements kotlin.jvm.functions.Function1<com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder, Unit> {
            MinVersionBlock() {
                super(1);
            }

            @Override
            public Unit invoke(com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder builder) {
                this.configure(builder);
                return Unit.INSTANCE;
            }

            public final void configure(com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder receiver) { // Minimum version
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                receiver.setMinimumVersion(DeepLinkParamsBlock.this.minVersion);
            }
        }
        // This androidParameters overload takes no package name, unlike the call in
        // createInviteLink, which names the package explicitly.
        com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.androidParameters(receiver, new MinVersionBlock());
        receiver.setLink(deepLink); // Actual deep link
    }
}
