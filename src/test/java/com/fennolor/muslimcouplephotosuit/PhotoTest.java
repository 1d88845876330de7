/*
 * Follows a photo from the editor into each crop screen and back. For the man and then the woman,
 * pickPerson returns the intent the editor started for a result; the test feeds results back as
 * the gallery or camera would and checks which crop screen starts with which file path. The last
 * test crops a real JPEG and checks the reopened editor's slots and touch moves.
 */
package com.fennolor.muslimcouplephotosuit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /**
     * Index 0 is the man and 1 the woman in both arrays, so each button pairs with its crop
     * screen.
     */
    private static final int[] PERSON_BUTTONS = {R.id.btnMenImage, R.id.btnWoManImage};
    private static final Class<?>[] CROP_SCREENS = {CropActivity.class, Crop2Activity.class};

    private static ShadowActivity.IntentForResult pickPerson(FrameActivity activity, int tool, int person) {
        activity.findViewById(tool).performClick();
        ShadowDialog.getLatestDialog().findViewById(person).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Clears queued starts so the next getNextStartedActivity sees only what the result
        // handling starts.
        shadowOf(activity).clearNextStartedActivities();
        return request;
    }

    private static void writeJpeg(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 200 by 120 image gives the crop screen real content to cut from, and bounds the
            // crop's width at 200.
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void galleryPickSendsTheImagePathToTheCropScreens() {
        FrameActivity activity = EditorTest.openEditor();
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult pick = pickPerson(activity, R.id.imgGetImage, PERSON_BUTTONS[i]);
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

            // A provider that gives no cursor, or a row without a file path, is ignored.
            RoboCursor noPath = new RoboCursor();
            noPath.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DISPLAY_NAME));
            noPath.setResults(new Object[][]{{"photo.jpg"}});
            // Only photos/1 has a cursor, a row with a display name but no file path; photos/2
            // gets none. Neither may start a crop screen, and the given cursor must be closed.
            shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://photos/1"), noPath);
            for (String other : new String[]{"content://photos/1", "content://photos/2"})
                shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(other)));
            assertTrue(noPath.isClosed());
            assertNull(shadowOf(activity).getNextStartedActivity());

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".jpg");
            Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The inserted row is queried for its DATA column; the crop intent must carry that
            // same path.
            Cursor row = activity.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            row.moveToFirst();
            String path = row.getString(0);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

            Intent crop = shadowOf(activity).getNextStartedActivity();
            assertEquals(CROP_SCREENS[i].getName(), crop.getComponent().getClassName());
            assertEquals(path, crop.getData().getPath());
        }
        // The editor finishes after handing a photo to a crop screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraCaptureGoesToTheCropScreensAndCancelGoesNowhere() throws Exception {
        FrameActivity activity = EditorTest.openEditor();
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult capture = pickPerson(activity, R.id.imgTakeImage, PERSON_BUTTONS[i]);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            // The camera is told to write to a file named image.jpg; its result carries no data,
            // so the editor must crop that file.
            String output = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
            assertTrue(output.endsWith(File.separator + "image.jpg"));

            // A cancelled capture starts nothing.
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
            assertNull(shadowOf(activity).getNextStartedActivity());

            writeJpeg(output);
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
            Intent crop = shadowOf(activity).getNextStartedActivity();
            assertEquals(CROP_SCREENS[i].getName(), crop.getComponent().getClassName());
            assertEquals(output, crop.getData().getPath());
        }
    }

    @Test
    public void cropDoneShowsTheCropInItsSlotWhereTouchMovesAndScalesIt() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        writeJpeg(photo.getPath());
        int[] slots = {R.id.imgCup1, R.id.imgCup2};
        FrameActivity editor = null;
        for (int i = 0; i < 2; i++) {
            // The crop screen reads the intent's data as a bare file path, so the path is parsed
            // as a URI with no scheme.
            Intent intent = new Intent().setData(Uri.parse(photo.getPath()));
            Activity crop = Robolectric.buildActivity(CROP_SCREENS[i].asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            crop.findViewById(R.id.btnDone).performClick();
            assertTrue(crop.isFinishing());
            assertEquals(FrameActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

            // Each crop screen keeps its result in its own class's static field, and a newly
            // opened editor must show that very bitmap.
            Bitmap cropped = i == 0 ? CropActivity.cropImg : Crop2Activity.cropImg;
            // The crop comes from the 200-pixel-wide image, so its width lies between 1 and 200.
            assertTrue(cropped.getWidth() > 0 && cropped.getWidth() <= 200);
            editor = EditorTest.openEditor();
            assertSame(cropped, ((BitmapDrawable) ((ImageView) editor.findViewById(slots[i])).getDrawable()).getBitmap());
        }

        // After the loop the editor shows both crops; touches on the frame act on the man's photo.
        View frame = editor.findViewById(R.id.frameCouple);
        View man = editor.findViewById(R.id.imgCup1);
        // A one-finger drag from 50,100 to 80,120 translates the photo by 30 and 20.
        frame.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_DOWN, 50, 100));
        frame.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_MOVE, 80, 120));
        assertEquals(30, man.getTranslationX(), 0.01);
        assertEquals(20, man.getTranslationY(), 0.01);
        // A second pointer goes down at 130,120, 50 pixels from the first; moving the pointers to
        // 70 and 140 widens the gap to 70, and 70 over 50 gives a scale of 1.4.
        frame.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 120, 130, 120));
        frame.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_MOVE, 70, 120, 140, 120));
        assertEquals(1.4, man.getScaleX(), 0.01);
    }
}
