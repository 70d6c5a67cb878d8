/*
 * A dialog button handler for the start screen that cancels the dialog, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.es.sunsetphotoeditor.activities.StartImageActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final StartImageActivity activity;

    public CancelDialogListener(StartImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
