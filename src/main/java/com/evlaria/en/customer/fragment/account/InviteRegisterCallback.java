/*
 * Runnable keeping the response tag, passed to SharedMethods.execute after a successful referral
 * registration.
 */
package com.evlaria.en.customer.fragment.account;

final class InviteRegisterCallback implements Runnable {
    final String tag;

    InviteRegisterCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public final void run() {
    }
}
