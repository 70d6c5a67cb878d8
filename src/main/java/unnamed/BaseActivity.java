package unnamed;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: a loading dialog while an image is read.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog loadingDialog;

    public void showLoading() {
        // Built once and reused. Not cancelable, so only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if no dialog was ever made or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
