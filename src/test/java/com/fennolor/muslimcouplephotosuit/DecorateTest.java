/*
 * Drives the editor's two decorating tools through their real dialogs and touch events: the text
 * dialog, with its font list and colour wheel, and the sticker list. Each test drains the main
 * looper after any step that posts work, such as showing a list or a dialog fragment.
 */
package com.fennolor.muslimcouplephotosuit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecorateTest {

    @Test
    public void textDialogPutsTheTypedTextInItsFontAndColourOnOkOnly() {
        FrameActivity activity = EditorTest.openEditor();
        TextView label = activity.findViewById(R.id.setText);

        activity.findViewById(R.id.imgText).performClick();
        // Cancel must close the dialog and leave the frame's label hidden, so text typed before
        // cancelling is lost.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((EditText) cancelled.findViewById(R.id.edtYourText)).setText("lost");
        cancelled.findViewById(R.id.btnNo).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(View.GONE, label.getVisibility());

        activity.findViewById(R.id.imgText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edtYourText);
        edit.setText("Ali & Sara");
        dialog.findViewById(R.id.font_style).performClick();
        // Runs the posted work that shows and lays out the font list, so getChildAt finds its
        // rows.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        RecyclerView fonts = dialog.findViewById(R.id.recycleFont);
        assertEquals(19, fonts.getAdapter().getItemCount());
        TextView first = fonts.getChildAt(0).findViewById(R.id.textView);
        TextView second = fonts.getChildAt(1).findViewById(R.id.textView);
        // Different widths for the same sample text show that each row is drawn in its own font;
        // 0.5 pixels is the tolerance.
        assertNotEquals(first.getPaint().measureText("Aa Text"), second.getPaint().measureText("Aa Text"), 0.5);
        Typeface before = edit.getTypeface();
        EditorTest.tapRow(fonts, 1);
        assertNotSame(before, edit.getTypeface());

        dialog.findViewById(R.id.font_color).performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // The colour picker is a dialog fragment found by its tag; the wheel is the first
        // grandchild of the dialog's custom panel.
        AlertDialog colours = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogTagColorWheel")).getDialog();
        View wheel = ((ViewGroup) ((ViewGroup) colours.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0);
        // A touch at the wheel's right edge, halfway down; OK then colours the label at once,
        // before the text dialog's Yes.
        wheel.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f));
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(0xffb00000, label.getCurrentTextColor());

        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Ali & Sara", label.getText().toString());
        // Yes gives the label the edit field's typeface object itself.
        assertSame(edit.getTypeface(), label.getTypeface());
        // Dragging the label from x 5 to x 25 moves it by the same 20 pixels.
        label.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_DOWN, 5, 5));
        label.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_MOVE, 25, 5));
        assertEquals(20, label.getTranslationX(), 0.01);
    }

    @Test
    public void stickerTapAddsAMovableStickerWhoseControlsToggleAndDelete() {
        FrameActivity activity = EditorTest.openEditor();
        activity.findViewById(R.id.imgSticker).performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        RecyclerView stickers = activity.findViewById(R.id.recyclerSticker);
        assertEquals(activity.STICKER.length, stickers.getAdapter().getItemCount());

        FrameLayout frame = activity.findViewById(R.id.frameCouple);
        int children = frame.getChildCount();
        EditorTest.tapRow(stickers, 1);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(children + 1, frame.getChildCount());
        // The new sticker is added last, at index children; its first child is the content image,
        // showing STICKER[1] for row 1.
        StickerImageView sticker = (StickerImageView) frame.getChildAt(children);
        assertEquals(activity.STICKER[1], EditorTest.resId(((ImageView) sticker.getChildAt(0)).getDrawable()));
        // A sticker wraps its image, so it stays narrower than half the frame.
        assertTrue(sticker.getWidth() < frame.getWidth() / 2);

        // Touches on the frame move the newest sticker: a drag from 40,40 to 90,60 shifts it 50
        // right.
        frame.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_DOWN, 40, 40));
        frame.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_MOVE, 90, 60));
        assertEquals(50, sticker.getTranslationX(), 0.01);

        // Each frame tap toggles the newest sticker's controls: the first hides the delete
        // control, the second shows it again.
        frame.performClick();
        assertEquals(View.INVISIBLE, StickerView.iv_delete.getVisibility());
        frame.performClick();
        assertEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
        StickerView.iv_delete.performClick();
        assertEquals(children, frame.getChildCount());
    }
}
