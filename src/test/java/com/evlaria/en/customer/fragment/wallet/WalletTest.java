/*
 * Drives the customer's wallet through the app: opening it from the Account tab, logging in with
 * the wallet PIN, and each action the wallet screen offers, with server replies and SMS supplied
 * through the AppDriver rule. Most tests start from loggedInWallet, which seeds a signed-in
 * customer and a wallet of 1,000 with PIN 4321, then opens the wallet and waits for that balance,
 * so every expected amount is counted from 1,000. Dialogs are read as ShadowDialog's latest one,
 * so each click that opens a dialog must come before the code that reads it. The en-rKE qualifier
 * fixes the locale the amounts are formatted in.
 */
package com.evlaria.en.customer.fragment.wallet;

import static com.evlaria.en.customer.AppDriver.latestDialog;
import static com.evlaria.en.customer.AppDriver.shown;
import static com.evlaria.en.customer.AppDriver.text;
import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.fragment.account.AccountsPagerFragment;
import com.evlaria.en.customer.fragment.oauth.ResetPasswordFragment;
import com.evlaria.en.customer.fragment.oauth.VerifyPhoneNumber;
import com.evlaria.en.customer.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

/** The wallet: login, activation, balance, top-up, withdrawal, statement, registration, PIN reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rKE")
public class WalletTest {
    /**
     * The customer's number in international form; the wallet forms are typed with the local form
     * 0712345678.
     */
    private static final String NUMBER = "254712345678";

    @Rule
    public final AppDriver app = new AppDriver();

    /** Opens the wallet from the Account tab's Finance card. */
    private static MainActivity openWallet() {
        MainActivity activity = AppDriver.startApp();
        activity.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_account);
        waitFor("the finance page", () -> activity.findViewById(R.id.cardView_wallet) != null);
        activity.findViewById(R.id.cardView_wallet).performClick();
        return activity;
    }

    /**
     * The local number typed here must match the wallet seeded under NUMBER, so only the PIN
     * varies between calls.
     */
    private static void logIn(MainActivity activity, String pin) {
        waitFor("the wallet login", () -> shown(activity) instanceof WalletLoginFragment);
        ((EditText) activity.findViewById(R.id.mpesaNumber)).setText("0712345678");
        ((EditText) activity.findViewById(R.id.secure_pin)).setText(pin);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Compares the exact formatted text, so 1000 must be shown as 1,000.00 with its thousands
     * comma.
     */
    private static void waitForBalance(MainActivity activity, String balance) {
        waitFor("the balance " + balance, () -> shown(activity) instanceof WalletFragment
                && balance.equals(text(activity, R.id.actual_balance_value)));
    }

    /** A signed-in customer with a wallet holding 1,000, logged in to it and shown its balance. */
    private MainActivity loggedInWallet() throws Exception {
        String customer = app.signedInCustomer(NUMBER, "1234");
        // The wallet PIN 4321 is separate from the account PIN 1234, and the wallet starts with
        // 1,000.
        app.wallet(customer, NUMBER, "4321", 1000);
        MainActivity activity = openWallet();
        logIn(activity, "4321");
        waitForBalance(activity, "1,000.00");
        return activity;
    }

    /**
     * Reads the latest dialog at each call, so a reference kept across a later click may no longer
     * be the one on screen.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void loggingInShowsTheBalanceWithoutTheBottomBar() throws Exception {
        MainActivity activity = loggedInWallet();

        assertEquals("KES", text(activity, R.id.balance_currency));
        assertEquals("1,000.00", text(activity, R.id.availabe_balance_value));
        // The bottom bar is hidden while the wallet is shown, and it returns once two back presses
        // reach the Account tab.
        assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());

        activity.onBackPressed();
        activity.onBackPressed();
        waitFor("the account tab", () -> shown(activity) instanceof AccountsPagerFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void aFailedWithdrawalWhoseAnswerIsNoJsonShowsItsText() throws Exception {
        MainActivity activity = loggedInWallet();

        ((WalletFragment) shown(activity)).onFailure("initiator_withdraw_to_mpesa", 500, "Service Unavailable");

        // The failure callback was called directly with a plain-text body; the dialog must show
        // that text as it is.
        waitFor("the answer", () -> dialog() != null && latestDialog().contains("Service Unavailable"));
    }

    @Test
    public void aSignedOutCustomerIsToldToSignInFirst() {
        MainActivity activity = openWallet();

        // Without a signed-in customer only a toast appears, so the test waits for any toast
        // before checking its text.
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please login on main account first.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPinIsRefused() throws Exception {
        MainActivity activity = loggedInWallet();
        // Back leaves the wallet for its login screen, where a second login is tried with 9999
        // instead of 4321.
        activity.onBackPressed();

        logIn(activity, "9999");

        waitFor("the answer", () -> dialog() != null && latestDialog().contains("Invalid account details"));
    }

    @Test
    public void aTopUpRaisesTheBalance() throws Exception {
        MainActivity activity = loggedInWallet();

        // The top-up form takes 500, and its confirm opens a second dialog, held as guide. That
        // dialog's confirm is pressed twice, first to start the payment, awaited by the Stk
        // success toast, and again after it, which leaves 1,000 + 500 = 1,500.00.
        activity.findViewById(R.id.btn_top_up).performClick();
        ((EditText) dialog().findViewById(R.id.etCategory)).setText("500");
        dialog().findViewById(R.id.confirm_tx).performClick();
        Dialog guide = dialog();
        guide.findViewById(R.id.confirm_tx).performClick();
        waitFor("the payment", () -> "Stk success".equals(ShadowToast.getTextOfLatestToast()));
        guide.findViewById(R.id.confirm_tx).performClick();

        waitForBalance(activity, "1,500.00");
    }

    /** Asks to withdraw this amount with the wallet PIN and enters this OTP. */
    private void withdraw(MainActivity activity, String amount, String otp) {
        activity.findViewById(R.id.btn_withdraw).performClick();
        // The withdrawal dialog is taken right after the click that opened it, and after its
        // confirm the latest dialog is the OTP one.
        Dialog form = dialog();
        ((EditText) form.findViewById(R.id.etCategory)).setText(amount);
        ((EditText) form.findViewById(R.id.input_pin)).setText("4321");
        form.findViewById(R.id.confirm_tx).performClick();
        Dialog otpDialog = dialog();
        // The OTP dialog is kept before the wait for the toast. An otp of null means every digit
        // of the last SMS sent to NUMBER, so that SMS must carry no other digits than the code.
        waitFor("the OTP", () -> "OTP SENT".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otpDialog.findViewById(R.id.input_otp)).setText(otp == null ? app.server.lastSms(NUMBER).replaceAll("\\D", "") : otp);
        otpDialog.findViewById(R.id.confirm_tx).performClick();
    }

    @Test
    public void aWithdrawalWithTheOtpLowersTheBalanceAndAWrongOtpIsRefused() throws Exception {
        MainActivity activity = loggedInWallet();

        // 000000 is refused, so only the second withdrawal of 300 counts: after a refresh the
        // balance is 1,000 − 300 = 700.00.
        withdraw(activity, "300", "000000");
        waitFor("the refusal", () -> latestDialog().contains("Invalid or expired OTP"));

        withdraw(activity, "300", null);
        waitFor("the withdrawal", () -> latestDialog().contains("SUCCESS"));
        activity.findViewById(R.id.imageViewRefresh).performClick();
        waitForBalance(activity, "700.00");
    }

    @Test
    public void theStatementListsTheTransactions() throws Exception {
        MainActivity activity = loggedInWallet();

        activity.findViewById(R.id.text_view_transactions).performClick();

        // The statement must hold exactly two rows; the first is a credit of 999.00 in KES whose
        // month text starts with SECOND.
        waitFor("the statement", () -> shown(activity) instanceof WalletStatement
                && activity.<RecyclerView>findViewById(R.id.recycler_view).getChildCount() == 2);
        View topUp = activity.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0);
        assertEquals("999.00", ((TextView) topUp.findViewById(R.id.transaction_amount)).getText().toString());
        assertEquals("CREDIT", ((TextView) topUp.findViewById(R.id.transaction_description)).getText().toString());
        assertTrue(((TextView) topUp.findViewById(R.id.transaction_month)).getText().toString().startsWith("SECOND"));
        assertEquals("KES", ((TextView) topUp.findViewById(R.id.label_currency)).getText().toString());
    }

    @Test
    public void aRegisteredWalletIsActivatedAndLoggedInto() throws Exception {
        // Registration sends the local number, a national ID and the PIN 4321, then the same PIN
        // is used to log in, which a new wallet first answers with ACCOUNT INACTIVE.
        app.signedInCustomer(NUMBER, "1234");
        MainActivity activity = openWallet();
        waitFor("the wallet login", () -> shown(activity) instanceof WalletLoginFragment);
        activity.findViewById(R.id.link_register).performClick();
        waitFor("the registration", () -> shown(activity) instanceof WalletRegistrationFragment);
        ((EditText) activity.findViewById(R.id.mpesaNumber)).setText("0712345678");
        ((EditText) activity.findViewById(R.id.national_id)).setText("12345678");
        ((EditText) activity.findViewById(R.id.secure_pin)).setText("4321");
        activity.findViewById(R.id.btn_register).performClick();

        logIn(activity, "4321");
        waitFor("the activation prompt", () -> dialog() != null && latestDialog().contains("ACCOUNT INACTIVE"));
        // The prompt's positive button opens the activation dialog, and that dialog's confirm
        // starts verification, awaited by its toast.
        dialog().findViewById(android.R.id.button1).performClick();
        dialog().findViewById(R.id.confirm_tx).performClick();
        waitFor("the activation", () -> "Verification initiated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After verification the same login button is pressed again, and the wallet then opens
        // with the verification payment as its balance.
        activity.findViewById(R.id.btn_login).performClick();

        waitFor("the wallet", () -> shown(activity) instanceof WalletFragment && !text(activity, R.id.actual_balance_value).isEmpty());
        // Stripping .00 leaves a bare integer such as 7; the assertion accepts any amount from 1
        // to 9, because the paid value is not fixed.
        int paid = Integer.parseInt(text(activity, R.id.actual_balance_value).replace(".00", ""));
        assertTrue("the verification payment is 1 to 9: " + paid, paid >= 1 && paid <= 9);
    }

    @Test
    public void aResetPinLogsIn() throws Exception {
        MainActivity activity = loggedInWallet();
        activity.onBackPressed();
        waitFor("the wallet login", () -> shown(activity) instanceof WalletLoginFragment);

        activity.findViewById(R.id.reset_pwd_link).performClick();
        waitFor("the reset screen", () -> shown(activity) instanceof ResetPasswordFragment);
        // The reset screen comes prefilled with the local number, so only the new PIN 8765 is
        // typed.
        assertEquals("0712345678", text(activity, R.id.input_mobile));
        ((EditText) activity.findViewById(R.id.input_password)).setText("8765");
        activity.findViewById(R.id.btn_reset).performClick();
        waitFor("the code screen", () -> shown(activity) instanceof VerifyPhoneNumber
                && app.server.lastSms(NUMBER) != null && app.server.lastSms(NUMBER).contains("reset code"));
        EditText code = activity.findViewById(R.id.edittext_verification_code);
        // The code is every digit of the SMS that contains reset code, and Enter submits it
        // without any button press.
        code.setText(app.server.lastSms(NUMBER).replaceAll("\\D", ""));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the wallet login", () -> shown(activity) instanceof WalletLoginFragment);

        ((EditText) activity.findViewById(R.id.secure_pin)).setText("8765");
        // Only the PIN field is set to 8765 here; logging in with it must show the unchanged
        // balance of 1,000.00.
        activity.findViewById(R.id.btn_login).performClick();
        waitForBalance(activity, "1,000.00");
    }

    @Test
    public void aSessionTheServerDoesNotKnowEndsTheWallet() throws Exception {
        MainActivity activity = loggedInWallet();
        // Replacing the stored wallet token with one the server does not know makes the refresh
        // fail, and the app returns to the wallet login with a toast.
        SharedMethods.storePref("pref_wllt_xtkn", "expired-token", activity);

        activity.findViewById(R.id.imageViewRefresh).performClick();

        waitFor("the wallet login", () -> shown(activity) instanceof WalletLoginFragment);
        assertEquals("Your wallet session has expired, please log in again", ShadowToast.getTextOfLatestToast());
    }
}
