/*
 * Checks the editor's outputs, save, share and wallpaper, each of which renders the couple frame
 * to a bitmap whose width or height matches the frame view's. Save writes under a public folder
 * named after the app, share goes through the media store, and a failed write ends in a toast
 * instead.
 */
package com.fennolor.muslimcouplephotosuit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputTest {

    @Test
    public void saveWritesAScannedJpegOfTheFrameOnYesOnly() {
        FrameActivity activity = EditorTest.openEditor();
        View frame = activity.findViewById(R.id.frameCouple);
        // The folder save writes into; it must hold nothing after a cancelled save and exactly one
        // file after a confirmed one.
        File folder = Environment.getExternalStoragePublicDirectory(activity.getString(R.string.app_name));

        activity.findViewById(R.id.imgSave).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnExitFalse).performClick();
        assertFalse(confirm.isShowing());
        // list returns null when the folder does not exist yet, which also counts as empty.
        String[] before = folder.list();
        assertTrue(before == null || before.length == 0);

        activity.findViewById(R.id.imgSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExitTrue).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath(), options);
        // decodeFile fills options.outMimeType, which shows the saved file is a JPEG whatever its
        // name.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(frame.getWidth(), image.getWidth());
        // The saved file's absolute path must have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        assertEquals("Your Image save Sucessfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSnapshotFromTheMediaStore() throws Exception {
        FrameActivity activity = EditorTest.openEditor();
        activity.findViewById(R.id.imgShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
        // The stream extra is a content URI; reading it back through the content resolver shows
        // the bitmap was written to the store.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image));
        assertEquals(activity.findViewById(R.id.frameCouple).getHeight(), shared.getHeight());
    }

    @Test
    public void saveAndShareReportAFailedWrite() throws Exception {
        FrameActivity activity = EditorTest.openEditor();
        // Plain files where the folders should be, so nothing can be written.
        File folder = Environment.getExternalStoragePublicDirectory(activity.getString(R.string.app_name));
        // The assert needs the folder to exist already and be empty, since delete fails on a
        // missing or non-empty folder.
        assertTrue(folder.delete() && folder.createNewFile());
        assertTrue(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).createNewFile());

        activity.findViewById(R.id.imgSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExitTrue).performClick();
        assertEquals("Your Image could not be saved", ShadowToast.getTextOfLatestToast());

        // Clearing earlier starts means a null next start below shows share sent nothing.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.imgShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Your Image could not be shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperIsTheSnapshot() {
        FrameActivity activity = EditorTest.openEditor();
        activity.findViewById(R.id.imgWallPaper).performClick();
        // The shadow keeps the bitmap set for the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(activity.findViewById(R.id.frameCouple).getWidth(), wallpaper.getWidth());
        assertEquals("wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
    }
}
