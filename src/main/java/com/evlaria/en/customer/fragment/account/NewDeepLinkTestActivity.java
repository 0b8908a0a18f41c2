package com.evlaria.en.customer.fragment.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.evlaria.en.customer.R;

import j.e.a.b.f.k_2;

import java.util.HashMap;
import java.util.UUID;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

import o.p_2;
import o.u.b.f;
import o.u.b.g_2;

/** Test activity for creating and receiving dynamic links **/
public final class NewDeepLinkTestActivity extends AppCompatActivity {
    /**
     * Created on first use by _$_findCachedViewById. It maps a view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * Preference key for the first generated invite UUID. This class only writes it when it is
     * absent, so it is never overwritten here.
     */
    private final String uuidPrefKey;

    static {
        new Companion(null);
    }

    public NewDeepLinkTestActivity() {
        this.uuidPrefKey = "temp_uuid_delete";
    }

    /**
     * Static entry point used by ShareButtonClickListener to reach the private share method.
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
        // EXTRA_TEXT is put twice and putExtra replaces the earlier value. The text actually
        // shared is shareBody, which already ends with the link.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);
    }

    private final void createInviteLink() { // Generate random UUID for invite
        UUID uuid = UUID.randomUUID();
        f.a(uuid, "UUID.randomUUID()");

        String uuidString = uuid.toString(); // Get string of generated UUID
        f.a((Object) uuidString, "uuid.toString()");

        // A new UUID is generated on every call, but only the first one is stored. Later calls
        // show the stored value in created_uuid.
        if (!SharedMethods.containsPreference(this.uuidPrefKey, this)) { // If no generated UUID present.
            TextView createdUUID = (TextView) _$_findCachedViewById(R.id.created_uuid);
            f.a(createdUUID, "created_uuid");
            createdUUID.setText("Created " + uuidString);
            SharedMethods.savePreference(this.uuidPrefKey, uuidString, this);
        } else {
            TextView completion = (TextView) _$_findCachedViewById(R.id.created_uuid);
            f.a(completion, "created_uuid");
            completion.setText("Created " + SharedMethods.getPreference(this.uuidPrefKey, this));
        }

        // The link always uses the UUID generated in this call, so after the first run it differs
        // from the stored one shown above.
        final String inviteLink = this.getString(R.string.dynamic_links_uri_prefix) + "/?invitedby=" + uuidString;

        // Gets the invite URL, the link prefix, and the package name with DeepLinkMinVersionBlock.
        final class DeepLinkInviteBlock extends g_2 implements o.u.a.b<com.google.firebase.f.a.b, p_2> {
            DeepLinkInviteBlock() {
                super(1);
            }

            @Override
            public Object a(Object o1) {
                this.configure((com.google.firebase.f.a.b) o1);
                return p_2.a;
            }

            public final void configure(com.google.firebase.f.a.b receiver) {
                f.b(receiver, "$receiver");
                receiver.a(Uri.parse(inviteLink));
                receiver.a(NewDeepLinkTestActivity.this.getString(R.string.dynamic_links_uri_prefix));
                com.google.firebase.dynamiclinks.ktx.a.a(receiver, "com.evlaria.en.customer", DeepLinkMinVersionBlock.INSTANCE);
            }
        }
        // The short link arrives asynchronously. ShortLinkSuccessListener then replaces the long
        // link in linkSendTextView and gives the share button its listener.
        com.google.firebase.dynamiclinks.ktx.a.b(com.google.firebase.dynamiclinks.ktx.a.a(com.google.firebase.ktx.a.a),
                new DeepLinkInviteBlock()).a(new ShortLinkSuccessListener(this));
    }

    private final void showConfigWarning() { // Displays a warning when the Dynamic Links domain has not been configured.
        String dynamicLinkUri = this.getString(R.string.dynamic_links_uri_prefix);
        f.a((Object) dynamicLinkUri, "getString(R.string.dynamic_links_uri_prefix)");

        // The dialog appears only when this check against "YOUR_APP" holds; otherwise the method
        // does nothing.
        if (o.x.g_2.a((CharSequence) dynamicLinkUri, (CharSequence) "YOUR_APP", false, 2, (Object) null)) {
            androidx.appcompat.app.a.a_2 builder = new androidx.appcompat.app.a.a_2(this);
            builder.b((CharSequence) "Invalid Configuration");
            builder.a((CharSequence) "Please set your Dynamic Links domain in app/build.gradle");
            builder.b(android.R.string.ok, (DialogInterface.OnClickListener) null);
            builder.a().show();
        }
    }

    /**
     * Returns the long link built by DeepLinkParamsBlock from the configured prefix, minVersion
     * and deepLink.
     */
    public final Uri buildDynamicLink(Uri deepLink, int minVersion) { // deep link and minimum app version
        f.b(deepLink, "deepLink");
        String dynamicLinkUri = this.getString(R.string.dynamic_links_uri_prefix);
        f.a((Object) dynamicLinkUri, "getString(R.string.dynamic_links_uri_prefix)");
        Uri longDynamicLink = com.google.firebase.dynamiclinks.ktx.a.a(
                com.google.firebase.dynamiclinks.ktx.a.a(com.google.firebase.ktx.a.a),
                new DeepLinkParamsBlock(dynamicLinkUri, minVersion, deepLink)).a();
        f.a(longDynamicLink, "link.uri");
        return longDynamicLink;
    }

    /**
     * Caches each lookup by id. A lookup that finds no view stores null, so it is tried again on
     * the next call.
     */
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
        // Must come before any _$_findCachedViewById call, because the lookups search this layout.
        this.setContentView(R.layout.activity_new_deep_link_test);
        this.showConfigWarning();
        Uri appUri = Uri.parse(this.getString(R.string.dynamic_links_uri_prefix));
        f.a(appUri, "Uri.parse(getString(R.st…ynamic_links_uri_prefix))");
        // Uses minimum version 0. The text shows this long link until the short invite link
        // replaces it.
        Uri link = this.buildDynamicLink(appUri, 0);
        TextView linkText = (TextView) this._$_findCachedViewById(R.id.linkSendTextView);
        f.a(linkText, "linkSendTextView");
        linkText.setText((CharSequence) link.toString());
        this.createInviteLink(); // Create actual invite link
        final k_2 task = com.google.firebase.dynamiclinks.ktx.a.a(com.google.firebase.ktx.a.a).a(this.getIntent());
        task.a(this, new j.e.a.b.f.g_2<com.google.firebase.f.c>() {
            @Override
            public final void a(com.google.firebase.f.c pendingDynamicLinkData) {
                // Null data leaves every view untouched.
                Uri deepLink = pendingDynamicLinkData != null ? pendingDynamicLinkData.a() : null;

                if (deepLink != null) {
                    Snackbar.a(NewDeepLinkTestActivity.this.findViewById(android.R.id.content), (CharSequence) "Found deep link!", Snackbar.LENGTH_LONG).l();
                    TextView linkText = (TextView) NewDeepLinkTestActivity.this._$_findCachedViewById(R.id.linkReceiveTextView);
                    f.a(linkText, "linkReceiveTextView");
                    linkText.setText((CharSequence) deepLink.toString());
                    String invitedBy = deepLink.getQueryParameter("invitedby");
                    // This is the same view as above, so this text replaces the full link. A link
                    // without invitedby shows "Received null".
                    TextView receivedText = (TextView) NewDeepLinkTestActivity.this._$_findCachedViewById(R.id.linkReceiveTextView);
                    f.a(receivedText, "linkReceiveTextView");
                    receivedText.setText((CharSequence) ("Received " + invitedBy));
                }
            }
        });
        // Failures are only logged, and the receive view keeps its layout text.
        task.a(this, LogFailureListener.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(o.u.b.d marker) {
            this();
        }
    }
}
