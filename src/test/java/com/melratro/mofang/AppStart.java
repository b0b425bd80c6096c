/*
 * Drives the start-up path under Robolectric in order. The intent started by the first
 * LoadingActivity launch is drained, so only the second launch's next activity is checked. Looper
 * time is advanced rather than waited for, so delayed splash work runs at once, and MainActivity
 * is built from the very intent the splash sent.
 */
package com.melratro.mofang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melratro.mofang.activity.LoadingActivity;
import com.melratro.mofang.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would (README: "Start"): Robolectric creates MyApplication, launches the
 * manifest's launcher activity twice (the first launch opens the guide), lets the splash run on to
 * MainActivity and saves the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Removes the first launch's intent from the started-activity queue; without this, the
        // assertion below would see that intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Runs everything posted to the main looper within the next five simulated seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        View root = main.getWindow().getDecorView();
        // Forcing an exact 1080x1920 layout gives the views a size to draw at; NATIVE graphics
        // mode is what makes draw put real pixels in the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Reached " + main.getClass().getSimpleName() + "; screenshot: " + out.getAbsolutePath());
    }
}
