package com.evlaria.en.customer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shop.server.ShopServer;

/**
 * Runs the app against the stand-in server: starts it, points shop.server at it, and lets the
 * main looper run while the app's network threads answer.
 */
public final class AppDriver {
    public final ShopServer server;

    public AppDriver() throws IOException {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.address());
        // Robolectric does not install the manifest's content providers as the system would.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlaria.en.customer.com.squareup.picasso");
    }

    public void stop() {
        System.clearProperty("shop.server");
        server.stop();
    }

    /**
     * Runs the main looper, with the clock moving on as it would, until the condition holds, or
     * fails after 15 seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
