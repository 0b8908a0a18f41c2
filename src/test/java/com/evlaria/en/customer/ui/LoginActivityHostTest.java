/*
 * Drives LoginActivityHost on its own, without MainActivity, through sign-up, phone verification
 * by typed code or incoming SMS, sign-in and PIN reset. open builds the host with the
 * signin_with_mobile extra: the tests pass true for the sign-in form and false for sign-up.
 * Verification reads the code from the last SMS the test server sent, so sentCode must run after
 * sign-up or reset has reached the server. A successful flow ends with the host finishing and
 * starting MainActivity, and the saved preferences are checked after that.
 */
package com.evlaria.en.customer.ui;

import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.view.KeyEvent;
import android.widget.EditText;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.fragment.oauth.ResetPasswordFragment;
import com.evlaria.en.customer.fragment.oauth.VerifyPhoneNumber;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ke.me.njesh.ericore.lib.utils.IncomingSms;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/** Becoming a customer and signing in: sign-up, phone verification, sign-in, PIN reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rKE")
public class LoginActivityHostTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private static LoginActivityHost open(boolean signInWithMobile) {
        Intent intent = new Intent().putExtra("signin_with_mobile", signInWithMobile);
        LoginActivityHost activity = Robolectric.buildActivity(LoginActivityHost.class, intent).setup().get();
        // The condition is already true, so this call waits on no state; it adds only whatever
        // waitFor does before its first check.
        AppDriver.waitFor("the screen", () -> true);
        return activity;
    }

    private static void type(LoginActivityHost activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void signUp(LoginActivityHost activity) {
        type(activity, R.id.input_first_name, "Wanjiru");
        type(activity, R.id.input_last_name, "Kamau");
        type(activity, R.id.input_email, "wanjiru@mail.example");
        // The number is typed in local form with a space, while the SMS is awaited under
        // 254712345678.
        type(activity, R.id.user_id, "0712 345678");
        type(activity, R.id.input_password, "1234");
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Types the code the server sent by SMS into the verification screen. */
    private void enterCode(LoginActivityHost activity, String phone) {
        typeCode(activity, sentCode(activity, phone));
    }

    /** Waits for the verification screen and the SMS; the code it carries. */
    private String sentCode(LoginActivityHost activity, String phone) {
        // Waits for both the verification fragment and an SMS to this phone; the code is every
        // digit of that SMS, so it must carry no other digits.
        waitFor("the verification screen", () -> shownFragment(activity) instanceof VerifyPhoneNumber
                && app.server.lastSms(phone) != null);
        return app.server.lastSms(phone).replaceAll("\\D", "");
    }

    /** Types this code into the verification screen and presses Enter. */
    private static void typeCode(LoginActivityHost activity, String code) {
        EditText input = activity.findViewById(R.id.edittext_verification_code);
        input.setText(code);
        // Enter submits the code; there is no button press.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static Object shownFragment(LoginActivityHost activity) {
        // The fragment in login_content, which is null when none is placed there, as after a reset
        // returns to the sign-in form.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_content);
    }

    private static void signIn(LoginActivityHost activity, String phone, String pin) {
        type(activity, R.id.signin_mobile, phone);
        type(activity, R.id.signin_pin, pin);
        activity.findViewById(R.id.btn_sign_in).performClick();
    }

    private static void waitForTheApp(LoginActivityHost activity) {
        // Success finishes the host, and the next activity it started must be MainActivity.
        waitFor("the app", () -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingUpAndVerifyingThePhoneEndsSignedIn() {
        LoginActivityHost activity = open(false);

        signUp(activity);
        String code = sentCode(activity, "254712345678");
        // Checked before the code is typed: while verification is pending, no default preference
        // holds the PIN 1234.
        assertFalse("the PIN is not stored", PreferenceManager.getDefaultSharedPreferences(activity).getAll().containsValue("1234"));
        typeCode(activity, code);

        waitForTheApp(activity);
        // Sign-up yields the id CUS-1001 and keeps the verified number in international form.
        assertEquals("CUS-1001", SharedMethods.getPref("pref_agin_ID", activity));
        assertEquals("254712345678", SharedMethods.getPref("pref_verified_user_mobile_number", activity));
    }

    @Test
    public void aWrongCodeIsRefusedOnTheVerificationScreen() {
        LoginActivityHost activity = open(false);
        signUp(activity);
        String code = sentCode(activity, "254712345678");

        // The typed code always differs from the real one: 2222 if the real code is 1111,
        // otherwise 1111.
        typeCode(activity, code.equals("1111") ? "2222" : "1111");

        waitFor("the answer", () -> AppDriver.latestDialog().contains("UNABLE TO VERIFY"));
        // The dialog's texts are exactly title, message and button, the verification screen stays,
        // and the right code still succeeds afterwards.
        assertEquals(List.of("ERROR", "UNABLE TO VERIFY", "OK"), AppDriver.latestDialog());
        assertTrue(shownFragment(activity) instanceof VerifyPhoneNumber);
        typeCode(activity, code);
        waitForTheApp(activity);
    }

    @Test
    public void theCodeOfAnIncomingSmsVerifiesThePhone() {
        LoginActivityHost activity = open(false);
        signUp(activity);
        waitFor("the verification screen", () -> shownFragment(activity) instanceof VerifyPhoneNumber
                && app.server.lastSms("254712345678") != null);

        // Calls the SMS receiver directly with a broadcast built from the server's SMS text, so
        // the code is taken from the message without typing.
        new IncomingSms().onReceive(activity, smsReceived(app.server.lastSms("254712345678")));

        waitForTheApp(activity);
        assertEquals("CUS-1001", SharedMethods.getPref("pref_agin_ID", activity));
    }

    /** The broadcast of an incoming SMS with this text, in the 3GPP form a phone receives. */
    private static Intent smsReceived(String text) {
        // The fixed header ends with the text's length in characters; the packed body follows,
        // (length × 7 + 7) / 8 bytes long, for example (9 × 7 + 7) / 8 = 8 bytes for a 9-character
        // text.
        byte[] header = {0x00, 0x04, 0x0C, (byte) 0x91, 0x52, 0x74, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x52, 0x21, 0x51, 0x21, 0x00, 0x00, 0x00, (byte) text.length()};
        byte[] pdu = java.util.Arrays.copyOf(header, header.length + (text.length() * 7 + 7) / 8);
        // Packs each character's low 7 bits one after another with no gaps, because bit counts
        // across the whole body: character 0 fills bits 0 to 6 of byte 0, and character 1 starts
        // at bit 7 of byte 0 and spills into byte 1.
        for (int i = 0, bit = 0; i < text.length(); i++) {
            for (int b = 0; b < 7; b++, bit++) {
                if ((text.charAt(i) >> b & 1) != 0) {
                    // Body bit n lands in byte n / 8 at position n % 8, so bit 9 sets bit 1 of the
                    // second body byte.
                    pdu[header.length + bit / 8] |= (byte) (1 << (bit % 8));
                }
            }
        }
        // pdus and format are the extras an SMS_RECEIVED broadcast carries, here one PDU in the
        // 3gpp format.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu})
                .putExtra("format", "3gpp");
    }

    @Test
    public void signingUpWithATakenPhoneNumberIsRefused() throws Exception {
        // A customer with this number is seeded first, so the sign-up below meets a taken number.
        app.customer("254712345678", "1234");
        LoginActivityHost activity = open(false);

        signUp(activity);

        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null && AppDriver.latestDialog().contains("ACCOUNT ALREADY EXISTS"));
        assertTrue(AppDriver.latestDialog().contains("Account with this phone number exists"));
    }

    @Test
    public void signingInSavesTheIdEmailAndNames() throws Exception {
        String customer = app.customer("254712345678", "1234");
        LoginActivityHost activity = open(true);

        signIn(activity, "0712345678", "1234");

        waitForTheApp(activity);
        assertEquals(customer, SharedMethods.getPref("pref_agin_ID", activity));
        // The saved email and names come from the seeded customer, since sign-in types only the
        // number and PIN.
        assertEquals("w254712345678@mail.example", SharedMethods.getPref("pref_user_saved_email", activity));
        assertEquals("Wanjiru Kamau", SharedMethods.getPref("pref_user_saved_names", activity));
    }

    @Test
    public void aWrongPinIsRefused() throws Exception {
        app.customer("254712345678", "1234");
        LoginActivityHost activity = open(true);

        signIn(activity, "0712345678", "9999");

        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null);
        // A wrong PIN shows a dialog of exactly title, message and OK, the host stays open and no
        // customer id is saved.
        assertEquals(List.of("SIGN IN FAILED", "Wrong phone number or PIN", "OK"), AppDriver.latestDialog());
        assertFalse(activity.isFinishing());
        assertFalse(SharedMethods.prefExists("pref_agin_ID", activity));
    }

    @Test
    public void aResetPinSignsIn() throws Exception {
        app.customer("254712345678", "1234");
        LoginActivityHost activity = open(true);
        // The reset takes the local number and the new PIN 5678 and is confirmed with the SMS
        // code.
        activity.findViewById(R.id.link_forgot_pin).performClick();
        waitFor("the reset screen", () -> shownFragment(activity) instanceof ResetPasswordFragment);
        ResetPasswordFragment reset = (ResetPasswordFragment) shownFragment(activity);
        ((EditText) reset.requireView().findViewById(R.id.input_mobile)).setText("0712345678");
        ((EditText) reset.requireView().findViewById(R.id.input_password)).setText("5678");
        reset.requireView().findViewById(R.id.btn_reset).performClick();

        enterCode(activity, "254712345678");
        // After the code, the host goes back to the sign-in form, which leaves login_content
        // empty, and only the new PIN 5678 is used to sign in.
        waitFor("the sign-in form", () -> shownFragment(activity) == null);
        signIn(activity, "0712345678", "5678");

        waitForTheApp(activity);
    }
}
