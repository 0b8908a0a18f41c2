/*
 * Stateless singleton block that NewDeepLinkTestActivity.createInviteLink passes to
 * androidParameters with an explicit package name. invoke forwards to configure and returns Unit
 * so the object fits Function1.
 */
package com.evlaria.en.customer.fragment.account;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Sets the minimum app version for the invite link
final class DeepLinkMinVersionBlock extends Lambda<Unit> implements kotlin.jvm.functions.Function1<com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder, Unit> {
    public static final DeepLinkMinVersionBlock INSTANCE = new DeepLinkMinVersionBlock();

    DeepLinkMinVersionBlock() {
        super(1);
    }

    @Override
    public Unit invoke(com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder builder) {
        this.configure(builder);
        return Unit.INSTANCE;
    }

    public final void configure(com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The value is fixed here, whereas DeepLinkParamsBlock takes its minimum version as a
        // constructor argument.
        receiver.setMinimumVersion(125);
    }
}
