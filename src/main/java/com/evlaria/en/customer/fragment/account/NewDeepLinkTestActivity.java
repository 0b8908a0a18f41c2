/*
 * Creates and reads Firebase dynamic links for testing. onCreate warns if the prefix string
 * contains a placeholder, shows a long link built locally from that prefix, then requests a short
 * invite link whose invitedby parameter is a UUID kept in preferences. That short link arrives
 * asynchronously through ShortLinkSuccessListener and ShowShortLinkRunnable, which display it and
 * wire the share button back to shareInviteLink. Separately it asks Firebase for any dynamic link
 * carried by the launching intent and shows its invitedby value.
 */
package com.evlaria.en.customer.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.evlaria.en.customer.R;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.UUID;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Test activity for creating and receiving dynamic links **/
public final class NewDeepLinkTestActivity extends AppCompatActivity {
    /**
     * Maps view ids to views and is created on first lookup; a null lookup result is stored, but
     * because get then returns null, that id is searched again on the next call.
     */
    private HashMap viewCache;
    /**
     * Preference key under which the invite UUID persists, so every launch after the first reuses
     * the same invitedby value.
     */
    private final String uuidPrefKey;

    static {
        new Companion(null);
    }

    public NewDeepLinkTestActivity() {
        this.uuidPrefKey = "temp_uuid_delete";
    }

    /**
     * Static bridge that lets ShareButtonClickListener, outside this class, reach the private
     * sendShareIntent.
     */
    public static final void shareInviteLink(NewDeepLinkTestActivity activity, String shareLink) {
        activity.sendShareIntent(shareLink);
    }

    private void sendShareIntent(String shareLink) { // This occurs when the Share button is tapped
        String shareSub = "Fresh farm produce with " + getString(R.string.app_name) + "!";
        String shareBody = "Best fresh fruits and vegetables I've tried! " + "Order yours at " + getString(R.string.app_name) + ". Use my referrer link: " + shareLink;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
        // This replaces the EXTRA_TEXT set on the previous line, so the shared text is shareBody,
        // which already ends with the link.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);
    }

    private final void createInviteLink() { // Generate random UUID for invite
        // A new UUID is generated on every call but is used only when no UUID is stored yet.
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID()");

        String uuidString = uuid.toString(); // Get string of generated UUID
        Intrinsics.checkNotNullExpressionValue(uuidString, "uuid.toString()");

        // On the first launch the fresh UUID is shown and saved; on later launches the stored one
        // is shown and the fresh UUID is dropped.
        if (!SharedMethods.containsPreference(this.uuidPrefKey, this)) { // If no generated UUID present.
            TextView createdUUID = (TextView) _$_findCachedViewById(R.id.created_uuid);
            Intrinsics.checkNotNullExpressionValue(createdUUID, "created_uuid");
            createdUUID.setText("Created " + uuidString);
            SharedMethods.savePreference(this.uuidPrefKey, uuidString, this);
        } else {
            TextView storedUUID = (TextView) _$_findCachedViewById(R.id.created_uuid);
            Intrinsics.checkNotNullExpressionValue(storedUUID, "created_uuid");
            storedUUID.setText("Created " + SharedMethods.getPreference(this.uuidPrefKey, this));
        }

        // The link uses the stored UUID shown above.
        final String inviteLink = this.getString(R.string.dynamic_links_uri_prefix) + "/?invitedby=" + SharedMethods.getPreference(this.uuidPrefKey, this);

        // Builder block for the short invite link: for prefix P and stored UUID U it sets the long
        // link P/?invitedby=U, the domain prefix P, and Android parameters with the explicit
        // package name and DeepLinkMinVersionBlock.
        final class DeepLinkInviteBlock extends Lambda<Unit> implements kotlin.jvm.functions.Function1<com.google.firebase.dynamiclinks.DynamicLink.Builder, Unit> {
            DeepLinkInviteBlock() {
                super(1);
            }

            @Override
            public Unit invoke(com.google.firebase.dynamiclinks.DynamicLink.Builder builder) {
                this.configure(builder);
                return Unit.INSTANCE;
            }

            public final void configure(com.google.firebase.dynamiclinks.DynamicLink.Builder receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                receiver.setLink(Uri.parse(inviteLink));
                receiver.setDomainUriPrefix(NewDeepLinkTestActivity.this.getString(R.string.dynamic_links_uri_prefix));
                com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.androidParameters(receiver, "com.evlaria.en.customer", DeepLinkMinVersionBlock.INSTANCE);
            }
        }
        // shortLinkAsync completes later; only a success listener is attached, so on failure
        // linkSendTextView keeps the long link from onCreate and buttonShare gets no click
        // listener.
        com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.shortLinkAsync(com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.getDynamicLinks(com.google.firebase.ktx.Firebase.INSTANCE),
                new DeepLinkInviteBlock()).addOnSuccessListener(new ShortLinkSuccessListener(this));
    }

    private final void showConfigWarning() { // Displays a warning when the Dynamic Links domain has not been configured.
        String dynamicLinkUri = this.getString(R.string.dynamic_links_uri_prefix);
        Intrinsics.checkNotNullExpressionValue(dynamicLinkUri, "getString(R.string.dynamic_links_uri_prefix)");

        // Case-sensitive match on the literal YOUR_APP; the OK button's null listener simply
        // dismisses the dialog.
        if (StringsKt.contains(dynamicLinkUri, "YOUR_APP", false)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Invalid Configuration");
            builder.setMessage("Please set your Dynamic Links domain in app/build.gradle");
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
        }
    }

    /**
     * Builds the long link on the device through DeepLinkParamsBlock, with no service call as
     * shortLinkAsync makes.
     */
    public final Uri buildDynamicLink(Uri deepLink, int minVersion) { // deep link and minimum app version
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        String dynamicLinkUri = this.getString(R.string.dynamic_links_uri_prefix);
        Intrinsics.checkNotNullExpressionValue(dynamicLinkUri, "getString(R.string.dynamic_links_uri_prefix)");
        Uri longDynamicLink = com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.dynamicLink(
                com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.getDynamicLinks(com.google.firebase.ktx.Firebase.INSTANCE),
                new DeepLinkParamsBlock(dynamicLinkUri, minVersion, deepLink)).getUri();
        Intrinsics.checkNotNullExpressionValue(longDynamicLink, "link.uri");
        return longDynamicLink;
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_deep_link_test);
        this.showConfigWarning();
        // The prefix itself serves as the deep link, with minVersion 0; the resulting long link
        // stays in linkSendTextView until the short link replaces it.
        Uri appUri = Uri.parse(this.getString(R.string.dynamic_links_uri_prefix));
        Intrinsics.checkNotNullExpressionValue(appUri, "Uri.parse(getString(R.st…ynamic_links_uri_prefix))");
        Uri link = this.buildDynamicLink(appUri, 0);
        TextView linkText = (TextView) this._$_findCachedViewById(R.id.linkSendTextView);
        Intrinsics.checkNotNullExpressionValue(linkText, "linkSendTextView");
        linkText.setText(link.toString());
        // Starts the asynchronous short link request; its result reaches the UI through
        // ShortLinkSuccessListener.
        this.createInviteLink(); // Create actual invite link
        // Reads any dynamic link data carried by the launching intent, independent of the invite
        // link created above.
        final Task task = com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.getDynamicLinks(com.google.firebase.ktx.Firebase.INSTANCE).getDynamicLink(this.getIntent());
        // Passing the activity scopes the listener to it, so the Tasks API removes it when the
        // activity stops.
        task.addOnSuccessListener(this, new OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
            @Override
            public final void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                // The data is null when the intent carried no dynamic link, and then nothing is
                // shown.
                Uri deepLink = pendingDynamicLinkData != null ? pendingDynamicLinkData.getLink() : null;

                if (deepLink != null) {
                    Snackbar.make(NewDeepLinkTestActivity.this.findViewById(android.R.id.content), "Found deep link!", Snackbar.LENGTH_LONG).show();
                    TextView linkText = (TextView) NewDeepLinkTestActivity.this._$_findCachedViewById(R.id.linkReceiveTextView);
                    Intrinsics.checkNotNullExpressionValue(linkText, "linkReceiveTextView");
                    linkText.setText(deepLink.toString());
                    String invitedBy = deepLink.getQueryParameter("invitedby");
                    // This writes the same view again, so the full link just set is replaced: a
                    // link ending in ?invitedby=abc gives "Received abc", and a link without that
                    // parameter gives "Received null".
                    TextView receivedText = (TextView) NewDeepLinkTestActivity.this._$_findCachedViewById(R.id.linkReceiveTextView);
                    Intrinsics.checkNotNullExpressionValue(receivedText, "linkReceiveTextView");
                    receivedText.setText(("Received " + invitedBy));
                }
            }
        });
        // Failures are only logged, through the shared LogFailureListener, also scoped to this
        // activity.
        task.addOnFailureListener(this, LogFailureListener.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
