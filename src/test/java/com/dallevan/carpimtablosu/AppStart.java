package com.dallevan.carpimtablosu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric, its Android host: starts the launcher activity (or the
 * declared activity named by -Dactivity=Name, after the launcher's first start), lets it settle and writes its window to
 * target/screenshot-Name.png. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The media player shadow needs info for every data source, or the screens' sounds fail to
        // prepare. Here it is 100 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        String name = System.getProperty("activity", "MainActivity");
        // The launcher writes the level table that the game screens read, as on a first start.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Class.forName throws ClassNotFoundException for a name outside this package. asSubclass
        // throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName("com.dallevan.carpimtablosu." + name).asSubclass(Activity.class);
        // MainActivity reuses the launcher instead of being built a second time.
        Activity activity = type == MainActivity.class ? launcher : Robolectric.buildActivity(type).setup().get();
        // One second of main-looper time lets posted work and the first timer ticks run before
        // drawing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View window = activity.getWindow().getDecorView();
        // createBitmap throws when the window has zero width or height, so the window must already
        // be laid out.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        File file = new File("target/screenshot-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
