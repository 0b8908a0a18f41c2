package com.evlaria.en.customer.fragment.account;

import o.p_2;
import o.u.b.f;
import o.u.b.g_2;

// Sets the minimum app version for the invite link
final class DeepLinkMinVersionBlock extends g_2 implements o.u.a.b<com.google.firebase.f.a.a_2.a_3, p_2> {
    /**
     * Holds no state, so one shared instance serves every invite link. Its 125 is kept apart from
     * AppAccountMinVersionBlock's own value.
     */
    public static final DeepLinkMinVersionBlock INSTANCE = new DeepLinkMinVersionBlock();

    DeepLinkMinVersionBlock() {
        super(1);
    }

    @Override
    public Object a(Object o1) {
        this.configure((com.google.firebase.f.a.a_2.a_3) o1);
        return p_2.a;
    }

    public final void configure(com.google.firebase.f.a.a_2.a_3 receiver) {
        f.b(receiver, "$receiver");
        receiver.a(125);
    }
}
