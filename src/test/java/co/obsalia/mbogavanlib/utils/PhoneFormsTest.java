/*
 * Stores raw numbers in the preferences that the phone helpers read, then checks the normalised
 * forms: international digits for the verified number, and spaced international, bare
 * international and national forms for the wallet number. Each test gets a fresh Robolectric
 * application, so the second test starts with neither preference set.
 */
package co.obsalia.mbogavanlib.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * A number stored as the customer typed it, read as Kenyan, in the forms the wallet and
 * verification calls send.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneFormsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aLocalKenyanNumberTurnsIntoTheInternationalAndHttpForms() {
        // The space in the stored value must be dropped, and the local leading 0 becomes the 254
        // country code, giving twelve digits.
        SharedMethods.storePref("pref_verified_user_mobile_number", "0712 345678", context);
        SharedMethods.storePref("pref_wallet_mpesa_num", "0722000111", context);

        assertEquals("254712345678", VerifiedNumberKt.getVerifiedPhoneNumber(context));
        assertEquals("+254 722 000111", WalletNumberKt.getMpesaNumber(context));
        assertEquals("254722000111", WalletNumberKt.getMpesaHttpNumber(context));
        assertEquals("0722000111", WalletNumberKt.getMpesaNationalNumber(context));
    }

    @Test
    public void noStoredNumberGivesNoVerifiedNumberAndAnEmptyWalletNumber() {
        // With nothing stored, the verified number is null but the wallet's HTTP form is an empty
        // string, so callers have to handle the two cases differently.
        assertEquals(null, VerifiedNumberKt.getVerifiedPhoneNumber(context));
        assertEquals("", WalletNumberKt.getMpesaHttpNumber(context));
    }
}
