/*
 * Checks the editor screen itself: what it shows on opening, its permission requests, frame and
 * background choices, tool-bar scrolling, picker hiding and back. It also holds helpers the other
 * tests share: openEditor, touch for multi-pointer events, tapRow and resId.
 */
package com.fennolor.muslimcouplephotosuit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * setup runs create, start and resume; draining the main looper afterwards lets posted layout
     * and start-up work finish before a test looks at views.
     */
    static FrameActivity openEditor() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return activity;
    }

    /**
     * Coordinates come as x,y pairs, one per pointer, with ids 0, 1 and so on; an odd trailing
     * value is dropped. touch(ACTION_MOVE, 70, 120, 140, 120) gives two pointers.
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Sends a down and an up at the row's centre in the list's coordinates; row is a child index,
     * so the row must be laid out.
     */
    static void tapRow(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /**
     * Reads the resource id that Robolectric's drawable shadow recorded when the drawable was
     * loaded.
     */
    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void opensWithFrameZeroOverTheCroppedPhotos() {
        Bitmap man = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        // The editor reads the crop screens' static fields when it opens, so they are set first; a
        // null woman's photo leaves her slot's drawable with no bitmap.
        CropActivity.cropImg = man;
        Crop2Activity.cropImg = null;
        FrameActivity activity = openEditor();

        assertEquals(R.drawable.couple1, resId(((ImageView) activity.findViewById(R.id.imgCupFrame)).getDrawable()));
        assertSame(man, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgCup1)).getDrawable()).getBitmap());
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgCup2)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hsv).getVisibility());
    }

    @Test
    public void permissionsAreAskedAgainOnlyAfterARefusal() {
        FrameActivity activity = openEditor();
        // Opening the editor asks for camera, read storage and write storage permission together.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(asked, first.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        int[] readDenied = {granted, PackageManager.PERMISSION_DENIED, granted};
        // With a rationale to show, a refusal of read storage leads to a new request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked[1], true);
        activity.onRequestPermissionsResult(first.requestCode, asked, readDenied);
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);

        // "Don't ask again": the system shows no rationale and would refuse a new request at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked[1], false);
        activity.onRequestPermissionsResult(second.requestCode, asked, readDenied);
        // The same request object as before means no new request was made.
        assertSame(second, shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity).grantPermissions(asked);
        activity.onRequestPermissionsResult(second.requestCode, asked, new int[]{granted, granted, granted});
        assertSame(second, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void thumbnailPutsItsFrameOverThePhotos() {
        FrameActivity activity = openEditor();
        activity.findViewById(R.id.imgFrame).performClick();
        Gallery gallery = activity.findViewById(R.id.Image_couple_gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // Tapping the frame tool shows a gallery of 20 frame thumbnails.
        assertEquals(20, gallery.getAdapter().getCount());

        // Position 7 puts couple8 in place, one past the zero-based index, as frame 0 is couple1
        // on opening.
        gallery.performItemClick(null, 7, 7);
        assertEquals(R.drawable.couple8, resId(((ImageView) activity.findViewById(R.id.imgCupFrame)).getDrawable()));
    }

    @Test
    public void backgroundsCycleThroughAllTwentyAndWrap() {
        FrameActivity activity = openEditor();
        View frame = activity.findViewById(R.id.frameCouple);
        Set<Integer> seen = new HashSet<>();
        // Twenty taps must give twenty distinct backgrounds; the 21st tap must bring over11 again,
        // which shows the cycle wraps.
        for (int i = 0; i < 20; i++) {
            activity.findViewById(R.id.imgBG).performClick();
            seen.add(resId(frame.getBackground()));
        }
        assertEquals(20, seen.size());
        activity.findViewById(R.id.imgBG).performClick();
        assertEquals(R.drawable.over11, resId(frame.getBackground()));
    }

    @Test
    public void toolBarScrollsAndFrameTapHidesPickers() {
        FrameActivity activity = openEditor();
        HorizontalScrollView hsv = activity.findViewById(R.id.hsv);
        // Each next tap scrolls the tool bar 30 pixels, so two taps reach 60 and one previous tap
        // comes back to 30.
        activity.findViewById(R.id.btnNext).performClick();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(60, hsv.getScrollX());
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(30, hsv.getScrollX());

        activity.findViewById(R.id.imgSticker).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerSticker).getVisibility());
        // A tap on the frame hides both the sticker list and the frame gallery.
        activity.findViewById(R.id.frameCouple).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerSticker).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.Image_couple_gallery).getVisibility());
    }

    @Test
    public void backOpensAFreshHomeScreen() {
        FrameActivity activity = openEditor();
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home screen starts in a new task that clears the old one, and the editor finishes,
        // so back does not return here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }
}
