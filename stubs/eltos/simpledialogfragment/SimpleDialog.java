package eltos.simpledialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Replacement for the part of the SimpleDialogFragment library that the app uses, which no
 * registry serves: the listener that a dialog's host activity implements.
 */
public class SimpleDialog {

    public interface OnDialogResultListener {
        int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;

        /**
         * Called with the dialog's tag, the button pressed and the dialog's results.
         */
        boolean onResult(String dialogTag, int which, Bundle extras);
    }
}
