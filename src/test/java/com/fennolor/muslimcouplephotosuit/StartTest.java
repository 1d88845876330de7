/*
 * Starts the app under Robolectric, checks the application object's start-up state and counter,
 * then opens the launcher screen, clicks its start button and opens the editor screen that the
 * click asks for, saving each screen as a PNG drawn after the main looper has run its queued
 * tasks.
 */
package com.fennolor.muslimcouplephotosuit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fennolor.muslimcouplephotosuit.AlarmManager.MyAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import io.fabric.sdk.android.Fabric;

/**
 * Native graphics mode makes drawing produce real pixels, so the saved images show the screens
 * rather than blanks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensHomeThenEditor() throws Exception {
        MyAlarm app = (MyAlarm) RuntimeEnvironment.getApplication();
        assertTrue(Fabric.isInitialized());
        assertEquals(0, app.getNotificationCount());
        app.incrementCount();
        assertEquals(1, app.getNotificationCount());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is read from the manifest's launch intent, so the test starts
        // whichever class that intent names.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(home, launch).setup().get();
        screenshot(main, "target/home.png");

        main.findViewById(R.id.btnStart).performClick();
        // Robolectric records the started intent without opening the activity, so the editor is
        // built further down from this recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
        screenshot(Robolectric.buildActivity(FrameActivity.class, next).setup().get(), "target/editor.png");
    }

    private static void screenshot(Activity activity, String file) throws Exception {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view still has a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
