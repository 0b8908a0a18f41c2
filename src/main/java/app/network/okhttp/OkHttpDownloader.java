/*
 * Adapts an OkHttp client to Picasso's Downloader interface. load runs each request synchronously
 * on that client and returns its response, and shutdown closes only the client's response cache,
 * not the client.
 */
package app.network.okhttp;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Holds the cache of the given OkHttp client and closes it on shutdown. */
public final class OkHttpDownloader implements Downloader {

        private final OkHttpClient client;
        private final Cache cache;

        public OkHttpDownloader(final OkHttpClient client) {
                this.client = client;
                // Read once here; a client built without a cache gives null, and shutdown then
                // does nothing.
                cache = client.cache();
        }

    @Override public Response load(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    @Override public void shutdown() {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
