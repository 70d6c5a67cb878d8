/*
 * Dialog button handler that asks the system for one permission, whichever button it is attached
 * to; the answer arrives in the activity's onRequestPermissionsResult with the given request code.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/** The rationale's OK: asks for the permission. */
public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequestListener(Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
