/*
 * Launches the app's launcher activity under Robolectric with native graphics and waits until
 * every tile of the photo grid shows a picture. It then prints the title and tile counts, draws
 * the whole window into a bitmap and saves it as a PNG. It asserts nothing; a cast or lookup
 * throws if the layout differs.
 */
package com.mivorio.dev690668.app716380;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (see README): runs the launcher activity under Robolectric, waits for the photo
 * grid to load, prints what the screen shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is resolved through the package manager, so no class is named here; launch
        // is null when the manifest declares no launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        int pictures = 0;
        // Up to 250 rounds of 20 ms, about five seconds. The loop keeps going while no thumbnail
        // has a drawable or some tile still lacks one, so an empty grid waits the full time.
        for (int wait = 0; wait < 250 && (pictures == 0 || pictures < grid.getChildCount()); wait++) {
            // Sleeping lets background loading threads work, and idling the main looper then runs
            // what they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Recounted from zero each round, since tiles can be added or filled between rounds.
            pictures = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
                pictures += thumbnail.getDrawable() != null ? 1 : 0;
            }
        }
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Tiles: " + grid.getChildCount() + ", with a picture: " + pictures);

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so this follows the setup above; NATIVE graphics
        // mode makes the draw produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream does not create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/start.png");
    }
}
