/*
 * Stand-in for Firebase Dynamic Links, a service that can't be had here: creates links locally
 * (see DynamicLink) and reads the deep link out of a link that opened the app: a long link's
 * "link" parameter, a short link made in this process, or a plain deep link.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers getDynamicLink with an already completed Task, where the SDK's may wait on the service
 * to resolve a short link.
 */
public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static final Map<String, Uri> SHORT_LINKS = new ConcurrentHashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    static Uri shorten(String prefix, Uri longLink) {
        Uri shortLink = Uri.parse(prefix + "/" + Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36));
        SHORT_LINKS.put(shortLink.toString(), longLink);
        return shortLink;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Task.forResult(null);
        }
        Uri longLink = SHORT_LINKS.containsKey(data.toString()) ? SHORT_LINKS.get(data.toString()) : data;
        String link = longLink.getQueryParameter("link");
        return Task.forResult(new PendingDynamicLinkData(link != null ? Uri.parse(link) : longLink));
    }
}
