package com.evlaria.en.customer.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.evlaria.en.customer.R;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.UUID;

import app.api.CustomerApi;
import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * This fragment displays the app account details and allows the customer to get a referral link for the app.
 */
public final class AppAccountFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, ApiClient.Listener {
    /**
     * Set in onAttach and cleared in onDetach. Navigation clicks are ignored while it is null.
     */
    private AppAccountFragment.AccountNavigationListener listener;
    /**
     * Views cached by id. It is cleared in onDestroyView because the entries belong to a single
     * view hierarchy.
     */
    private HashMap viewCache;

    static {
        new Companion(null);
    }

    /**
     * Wires the invite card. The first time, a short link is requested and stored with its uid on
     * success. Afterwards the stored pair is reused, so the same link and uid are shared again.
     */
    private void setupInviteCard(final View v) {
        UUID uuid = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID()");
        final String uid = uuid.toString(); // Temporarily random UUID
        Intrinsics.checkNotNullExpressionValue(uid, "uuid.toString()");

        // The UUID above is made on every call but used only on this branch.
        if (!SharedMethods.containsPreference("pref_generated_invite_url", getActivity())) { // If no invite has been generated
            final String inviteLink = getString(R.string.dynamic_links_uri_prefix) + "/?invitedby=" + uid;

            /** Builds the invite link with the app's Android parameters **/
            final class AppAccountInviteLinkBlock extends Lambda<Unit> implements kotlin.jvm.functions.Function1<com.google.firebase.dynamiclinks.DynamicLink.Builder, Unit> {
                AppAccountInviteLinkBlock() {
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
                    receiver.setDomainUriPrefix(AppAccountFragment.this.getString(R.string.dynamic_links_uri_prefix));

                    com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.androidParameters(receiver, "com.evlaria.en.customer", AppAccountMinVersionBlock.INSTANCE);
                }
            }

            // Nothing is saved on failure, so the card gets no click listener and the next
            // onCreateView requests a new link.
            Task task = com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.shortLinkAsync(
                    com.google.firebase.dynamiclinks.ktx.FirebaseDynamicLinksKt.getDynamicLinks(com.google.firebase.ktx.Firebase.INSTANCE),
                    new AppAccountInviteLinkBlock());

            task.addOnSuccessListener(new OnSuccessListener<com.google.firebase.dynamiclinks.ShortDynamicLink>() { // Execution for app invite link listener
                @Override
                public final void onSuccess(com.google.firebase.dynamiclinks.ShortDynamicLink shortDynamicLink) {
                    Intrinsics.checkNotNullExpressionValue(shortDynamicLink, "shortDynamicLink");

                    final Uri uri = shortDynamicLink.getShortLink(); // Final invite link with short URL

                    CardView cardViewInviteFriend = v.findViewById(R.id.cardView_invite_friends);
                    cardViewInviteFriend.setCardBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.colorAccent));

                    // Save referral link and match uid in order to register
                    SharedMethods.savePreference("pref_generated_invite_url", String.valueOf(uri), AppAccountFragment.this.getActivity());
                    // Both values are saved together because the else branch reads them as a pair.
                    SharedMethods.savePreference("pref_generated_match_uid", uid, AppAccountFragment.this.getActivity());

                    cardViewInviteFriend
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View it) {
                                    AppAccountFragment.this.shareInviteAndRegister(String.valueOf(uri), uid);
                                }
                            });
                }
            });

        } else { // Reuse the stored invite link and share it once again.
            ((CardView) v.findViewById(R.id.cardView_invite_friends)).setCardBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorAccent));
            // Both values are read once, when the card is set up, and every click shares these
            // same values.
            final String storedInviteLink = SharedMethods.getPreference("pref_generated_invite_url", this.getActivity());
            final String storedMatchingUID = SharedMethods.getPreference("pref_generated_match_uid", this.getActivity());
            v.findViewById(R.id.cardView_invite_friends)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // Share the invite link again
                            Intrinsics.checkNotNullExpressionValue(storedInviteLink, "storedInviteLink");
                            Intrinsics.checkNotNullExpressionValue(storedMatchingUID, "storedMatchingUID");
                            AppAccountFragment.this.shareInviteAndRegister(storedInviteLink, storedMatchingUID);
                        }
                    });
        }
    }

    /** Makes service call to register the invite code **/
    private void registerCustomer(final String uid) {
        // The body is built as JSON text from the stored pref_agin_ID and the uid being shared.
        String data = "{ \"userAginID\": \"" + SharedMethods.getPreference("pref_agin_ID", getActivity())
                + "\", \"customerUID\": \"" + uid + "\" }";
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached, so this must run while
        // attached.
        if (activity == null) {
            throw new NullPointerException();
        } else {
            CustomerApi.registerReferralUid(data, this, activity);
        }
    }

    /** Shows snackbar with the given message **/
    private void showSnackbar(String connectionError) {
        // Anchored to app_account_layout in the fragment view. The lookup returns null when no
        // view exists.
        Snackbar.make(_$_findCachedViewById(R.id.app_account_layout), connectionError, Snackbar.LENGTH_SHORT).show();
    }

    /** Shares the invite out and registers the uid with the backend **/
    private void shareInviteAndRegister(String inviteLink, String uid) {
        String shareSub = "Fresh farm produce with " + getString(R.string.app_name) + "!";
        String shareBody = "Best fresh fruits and vegetables I've tried! " + "Order yours at " + getString(R.string.app_name) + ". Use my referrer link: " + inviteLink;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, inviteLink);
        // The second EXTRA_TEXT replaces the first, so the shared text is shareBody, which
        // contains the link.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);

        // startActivity does not wait for the share to finish. The uid is registered on every tap,
        // even a cancelled share, and again on each re-share.
        registerCustomer(uid);
    }

    private void openProfile() {
        if (this.listener != null) {
            this.listener.onProfileRequested();
        }
    }

    private void openSupport() {
        if (this.listener != null) {
            this.listener.onSupportRequested();
        }
    }

    /**
     * Returns null without caching while the fragment has no view. Otherwise it caches the lookup,
     * and a null result is retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Intrinsics.checkNotNullParameter(connectionResult, "connectionResult");
        AccountLog.getTag();
        String connectionError = this.getString(R.string.google_play_services_error);
        Intrinsics.checkNotNullExpressionValue(connectionError, "getString(R.string.google_play_services_error)");
        // Send status to helper method to display snackbar if needed
        this.showSnackbar(connectionError);
    }

    @Override
    public void onFailure(String tag, int responseCode, String response) {
        // Error contacting backend
        if ("initiator_register_referral_uid".equals(tag)) {
            String data = "NOT_OK " + responseCode + " " + response;
            android.util.Log.e(tag, data);
        }
    }

    @Override
    public void onSuccess(String tag, String response, int responseCode) {
        // Successful uid registration
        if ("initiator_register_referral_uid".equals(tag) && responseCode == 200) {
            SharedMethods.execute(new InviteRegisterCallback(tag));
        }
    }

    /**
     * Clear cached views on fragment.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * @param requestCode integer request code originally supplied to startActivityForResult(), allowing
     * you to identify who this result came from.
     * @param resultCode integer result code returned by the child activity through its
     * setResult().
     * @param data an Intent, which can return result data to the caller (various data can be
     * attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountLog.getTag();
        AccountLog.getRequestCode();
    }

    /**
     * Called when the fragment is attached; the context must implement {@link AccountNavigationListener}.
     *
     * @param context event context.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any other host makes attach fail with a RuntimeException.
        if (context instanceof AccountNavigationListener) {
            this.listener = (AccountNavigationListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called before views are created for the fragment.
     *
     * @param savedInstanceState previous saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    /**
     * Called when the fragment needs to create its Ui.
     *
     * @param inflater used to inflate resources in the fragment.
     * @param container parent view that fragment ui should be attached to.
     * @param savedInstanceState previous saved state.
     *
     * @return created view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_app_account, container, false);

        // Only signed-in users get the invite card made visible; otherwise it keeps the layout's
        // visibility. setupInviteCard still runs either way.
        if (SharedMethods.containsPreference("pref_agin_ID", getContext())) { // If signed in
            v.findViewById(R.id.cardView_invite_friends).setVisibility(View.VISIBLE);
        }
        v.findViewById(R.id.cardView_profile)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        AppAccountFragment.this.openProfile();
                    }
                });
        v.findViewById(R.id.cardView_support)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        openSupport();
                    }
                });

        // Runs before the view is returned, so cached lookups would return null here. That is why
        // setupInviteCard uses v directly.
        setupInviteCard(v); // Manage invites
        return v;
    }

    /**
     * This event is triggered after the view is destroyed, it should be used to clear references to
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view just destroyed. Without clearing, lookups after the next
        // onCreateView would return the old views.
        clearViewCache();
    }

    /**
     * Called when the fragment is detached; drops the listener reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // After this, openProfile and openSupport do nothing.
        this.listener = null;
    }

    /**
     * Interface that must be implemented by the activity hosting this fragment.
     */
    public interface AccountNavigationListener {

        void onSupportRequested();

        void onProfileRequested();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
