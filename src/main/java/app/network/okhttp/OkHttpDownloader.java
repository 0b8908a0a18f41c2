package app.network.okhttp;

import com.squareup.picasso.j_2;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** Holds the cache of the given OkHttp client and closes it on shutdown. */
public final class OkHttpDownloader implements j_2 {

        private final Cache cache;

        /**
         * Takes the client's cache, which is null when the client was built without one; shutdown
         * then does nothing.
         */
        public OkHttpDownloader(final OkHttpClient client) {
                cache = client.cache();
        }

    @Override public void shutdown() {
        if (cache != null) {
            try {
                // An IOException on close is ignored, so shutdown never throws it.
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
