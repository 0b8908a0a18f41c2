/*
 * Signs customers in through AppDriver, starts MainActivity and checks the Account tab: the
 * profile, sign-out, sharing and registering an invite, support, push message handling and the
 * deep link test screen. Several tests call a fragment's network callbacks directly after leaving
 * it, then run the looper once to show that the late reply does not crash. managerOf reads the
 * server's record of a customer to confirm that a referral was stored.
 */
package com.evlaria.en.customer.fragment.account;

import static com.evlaria.en.customer.AppDriver.shown;
import static com.evlaria.en.customer.AppDriver.text;
import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.ui.LoginActivityHost;
import com.evlaria.en.customer.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import co.obsalia.mbogavanlib.utils.MyFirebaseMessagingService;
import co.obsalia.mbogavanlib.utils.MyJobService;
import ke.me.njesh.ericore.lib.utils.SharedMethods;
import zendesk.support.requestlist.RequestListActivity;

/** The Account tab, sign-out, invites, support and push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rKE")
public class AccountTest {
    /**
     * The rule starts a fresh server for every test, so customers created in one test never exist
     * in another.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** Opens the Account tab's "App" page. */
    private static MainActivity openAppAccount() {
        MainActivity activity = AppDriver.startApp();
        // Selecting the bottom navigation item runs the same listener a tap would.
        activity.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_account);
        waitFor("the account tab", () -> activity.findViewById(R.id.view_pager) instanceof ViewPager
                && shown(activity) instanceof AccountsPagerFragment);
        // Page 1 of the pager is the App page, which holds the profile, invite and support cards.
        activity.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        waitFor("the app page", () -> activity.findViewById(R.id.cardView_profile) != null);
        return activity;
    }

    /** Opens the profile from the "App" page and waits for its details. */
    private static MainActivity openProfile() {
        MainActivity activity = openAppAccount();
        activity.findViewById(R.id.cardView_profile).performClick();
        waitFor("the profile", () -> shown(activity) instanceof ProfileFragment
                && activity.findViewById(R.id.profileLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theProfileShowsTheServersDetails() throws Exception {
        app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openProfile();
        assertEquals("Wanjiru Kamau", text(activity, R.id.userNames));
        assertEquals("w254712345678@mail.example", text(activity, R.id.userEmailAddress));
        assertEquals("Evlaria squad", text(activity, R.id.account_mgt_name));
        // The phone is stored as plain international digits, and the profile shows it with a plus
        // sign and spaces.
        assertEquals("+254 712 345678", text(activity, R.id.userPhoneNumber));
        assertEquals("Kenya", text(activity, R.id.userCountry));
    }

    @Test
    public void anUnreadableAccountReplyShowsAnErrorAndALateFailureIsIgnored() throws Exception {
        app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openProfile();
        ProfileFragment profile = (ProfileFragment) shown(activity);

        // A 200 whose body is not the expected account JSON must still show an error, and that
        // message carries the status code.
        profile.onSuccess("initiator_get_account_details", "Service Unavailable", 200);
        waitFor("the error", () -> activity.findViewById(R.id.account_missing_explanation).getVisibility() == View.VISIBLE);
        assertEquals("Error 200, account could not be loaded", text(activity, R.id.account_missing_explanation));

        activity.onBackPressed();
        waitFor("the account page", () -> shown(activity) instanceof AccountsPagerFragment);
        // This reply is delivered after the fragment has left the screen. The wait below runs the
        // looper once so any posted work runs, and the test fails only if that work throws.
        profile.onFailure("initiator_get_account_details", 500, "");
        waitFor("the late reply", () -> true);
    }

    @Test
    public void signingOutClearsTheIdAndOpensSignIn() throws Exception {
        app.signedInCustomer("254712345678", "1234");
        MainActivity activity = AppDriver.startApp();

        // For a signed-in customer the sign-in menu item signs out: the stored id is deleted and
        // then the sign-in activity is started.
        shadowOf(activity).clickMenuItem(R.id.action_sign_in);

        assertFalse(SharedMethods.prefExists("pref_agin_ID", activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivityHost.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("signin_with_mobile", false));
    }

    @Test
    public void anInviteIsSharedAndItsReferralRegisteredThenLinksTheInvitedCustomer() throws Exception {
        String referrer = app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openAppAccount();
        View invite = activity.findViewById(R.id.cardView_invite_friends);
        // The link is generated in the background after the page opens; a click before it is
        // stored would share nothing to compare against.
        waitFor("the invite link", () -> SharedMethods.prefExists("pref_generated_invite_url", activity));

        invite.performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        String link = SharedMethods.getPref("pref_generated_invite_url", activity);
        // The share text must end with the stored link, which shows the link read from the
        // preference is the one sent.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Use my referrer link: " + link));

        // Signing in the second customer overwrites the device's id, so the activity opened with
        // the link acts as the invited customer.
        String invited = app.signedInCustomer("254722000111", "4321");
        Intent opened = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity invitedApp = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // Done once the server lists the referrer as the invited customer's account manager and
        // the app has cleared the pending inviter id.
        waitFor("the invite to be linked", () -> managerOf(invited).equals(referrer)
                && !SharedMethods.prefExists("pref_invite_uid", invitedApp));
    }

    @Test
    public void closingTheAppBeforeTheInviteLinkArrivesDoesNotCrash() throws Exception {
        app.signedInCustomer("254712345678", "1234");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor("the catalogue", () -> AppDriver.product(activity, "Sukuma wiki") != null);
        activity.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_account);
        // Runs one task at a time so the activity can be destroyed as soon as the invite card
        // exists, before link generation can finish.
        while (activity.findViewById(R.id.cardView_invite_friends) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        controller.pause().stop().destroy();

        // Runs the looper once more so the late link result reaches the destroyed activity.
        waitFor("the invite link", () -> true);
    }

    @Test
    public void aLinkWithoutAnInviterOpensTheApp() {
        Intent opened = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/welcome"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();

        waitFor("the catalogue", () -> AppDriver.product(activity, "Sukuma wiki") != null);
        // A link with no inviter must leave no pending inviter id behind.
        assertFalse(SharedMethods.prefExists("pref_invite_uid", activity));
    }

    /**
     * Wraps the checked IOException in an AssertionError so the method can be called inside the
     * BooleanSupplier given to waitFor.
     */
    private String managerOf(String customer) {
        try {
            String profile = app.post(AppDriver.MAIN + "/customer/account", "{\"aginID\":\"" + customer + "\"}", "");
            return JsonParser.parseString(profile).getAsJsonObject().getAsJsonObject("aginUserAccountManager").get("userAginID").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void supportOpensForACustomerWithASavedEmailOnly() throws Exception {
        app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openAppAccount();
        activity.findViewById(R.id.cardView_support).performClick();
        // The signed-in customer has no saved email yet, so support is refused with a toast.
        waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please logout then login to access support", ShadowToast.getTextOfLatestToast());

        SharedMethods.storePref("pref_user_saved_email", "wanjiru@mail.example", activity);
        activity.findViewById(R.id.cardView_support).performClick();

        waitFor("support", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RequestListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDataMessageSchedulesTheJob() {
        Bundle message = new Bundle();
        message.putString("from", "shop");
        message.putString("order", "ORD-10001");
        // The service is created directly, so the message is handled without a real delivery.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage(message));

        // The job is expected as a service intent started on the application, carrying the tag it
        // is scheduled under.
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        assertEquals("my-job-tag", job.getStringExtra("tag"));
    }

    @Test
    public void theDeepLinkTestScreenSharesAShortInviteLink() {
        NewDeepLinkTestActivity activity = Robolectric.buildActivity(NewDeepLinkTestActivity.class).setup().get();
        // Matches only a short link on the links host with a word-only path, so a long-form link
        // does not pass.
        waitFor("the short link", () -> activity.findViewById(R.id.linkSendTextView) != null
                && ((android.widget.TextView) activity.findViewById(R.id.linkSendTextView)).getText().toString().matches("https://links.shop.example/\\w+"));

        activity.findViewById(R.id.buttonShare).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my referrer link: https://links.shop.example/"));
    }
}
