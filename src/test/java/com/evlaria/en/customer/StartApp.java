/*
 * Runs the whole app once so a person can look at it, without asserting anything. It calls the
 * AppDriver rule's before and after by hand and builds the main activity. It then runs the looper
 * until the catalogue grid has children, and for three more seconds for images. Finally it prints
 * the visible texts and writes a PNG of the decor view.
 */
package com.evlaria.en.customer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts stubs/server, launches the launcher activity under
 * Robolectric against it, prints the texts of the first screen and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Used here without @Rule, so before() and after() have to be called explicitly.
        AppDriver app = new AppDriver();
        app.before();
        System.out.println("Stand-in server at " + app.server.address());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.waitFor("the catalogue", () -> {
            RecyclerView grid = activity.findViewById(R.id.recycler_view);
            return grid != null && grid.getChildCount() > 0;
        });
        // There is no condition to poll for images, so the looper is simply kept running until
        // three seconds of wall-clock time have passed.
        long imagesLoaded = System.currentTimeMillis() + 3000;
        AppDriver.waitFor("the images", () -> System.currentTimeMillis() > imagesLoaded);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Texts on the first screen:");
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        // With the w360dp-h640dp-xhdpi qualifiers the density is 2, so the bitmap is about 720 by
        // 1280 pixels; native graphics mode makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target/start-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        app.after();
    }
}
