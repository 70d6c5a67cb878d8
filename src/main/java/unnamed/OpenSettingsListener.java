/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings for this
 * package with request code 101, so the start activity gets a result when the user returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.es.sunsetphotoeditor.activities.StartImageActivity;

/** "GOTO SETTINGS": opens this app's details page, where the permissions can be granted. */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final StartImageActivity activity;

    public OpenSettingsListener(StartImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a "package:" URI holding its
        // package name.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 101);
    }
}
