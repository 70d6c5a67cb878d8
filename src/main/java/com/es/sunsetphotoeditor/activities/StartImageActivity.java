/*
 * Home screen with three buttons: start editing, view saved creations, and open the privacy
 * policy. The first two ask for storage permissions through Dexter: read and write on Android 10
 * and lower, read alone on newer releases. They open the next screen only when every requested
 * permission is granted, and a permanent denial raises a dialog that points to app settings. The
 * privacy button checks for a network first. Back needs two presses within two seconds, and even
 * then only sends the task to the background.
 */
package com.es.sunsetphotoeditor.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.es.sunsetphotoeditor.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import unnamed.BaseAppActivity;
import unnamed.CancelDialogListener;
import unnamed.ForwardFadeListener;
import unnamed.OpenSettingsListener;
import unnamed.ReverseFadeListener;
import unnamed.ScreenManager;

public class StartImageActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * True for two seconds after a first back press; the delayed runnable in onBackPressed resets
     * it.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // An OK from request 1020 does nothing, an OK from 1023 closes this screen.
        if (requestCode == 1020 && resultCode == RESULT_OK) {
        } else if (requestCode == 1023 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // moveTaskToBack(true) sends the whole task to the background without finishing this
            // activity, so returning to the app shows this screen again.
            moveTaskToBack(true);
            return;
        }

        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Resets the flag after 2000 ms. With presses at 0 s and 1.5 s the app goes to the
        // background; with presses at 0 s and 2.5 s, both presses show the toast.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start_image);
        // This activity is handed to the ScreenManager singleton here. The same singleton gets
        // onNavigate after each permitted navigation below, and the creations and share screens
        // attach to it.
        ScreenManager.getInstance().init(this);
        ScreenManager.getInstance().preload(this);
        findViewById(R.id.iv_start).setOnClickListener(this);
        findViewById(R.id.iv_rate).setOnClickListener(this);
        findViewById(R.id.iv_creation).setOnClickListener(this);

        // Both animations fade from transparent to opaque over 500 ms after a 50 ms offset.
        // REVERSE mode only affects playback when a repeat count is set, and none is set here.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(50);
        animation.setRepeatMode(Animation.REVERSE);

        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(500);
        animation1.setStartOffset(50);
        animation1.setRepeatMode(Animation.REVERSE);

        animation.setAnimationListener(new ForwardFadeListener(this));
        animation1.setAnimationListener(new ReverseFadeListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_creation:
                // Android 10 (API 29) and lower request both read and write storage, while newer
                // releases request read alone. The two branches are otherwise identical.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // onSameThread makes Dexter call these listeners on the thread that runs
                    // check, here the main thread, so they can start activities and show toasts
                    // directly.
                    Dexter.withContext(this).withPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new MultiplePermissionsListener() {
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Continuing without a custom rationale lets the system
                                    // permission prompt appear again straight away.
                                    permissionToken.continuePermissionRequest();
                                }

                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // Only a full grant opens the creations screen. A partial
                                    // grant with no permanent denial does nothing and leaves the
                                    // user here.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        try {
                                            Intent intent = new Intent(StartImageActivity.this, MyCreationActivity.class);
                                            startActivity(intent);
                                            ScreenManager.getInstance().onNavigate(StartImageActivity.this);
                                        } catch (Exception e) {
                                            // A failed launch is only printed, and the user sees
                                            // no message.
                                            e.printStackTrace();
                                        }
                                    }
                                    // Checked independently of the grant test, so a permanent
                                    // denial of any requested permission shows the settings
                                    // dialog.
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog(StartImageActivity.this);
                                    }
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        // Fires when Dexter itself reports an error, such as a request made while
                        // another is still running, not when the user denies a permission.
                        public void onError(DexterError dexterError) {
                            Toast.makeText(StartImageActivity.this.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();

                } else {
                    Dexter.withContext(this).withPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE")
                            .withListener(new MultiplePermissionsListener() {
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                }

                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        try {
                                            Intent intent = new Intent(StartImageActivity.this, MyCreationActivity.class);
                                            startActivity(intent);
                                            ScreenManager.getInstance().onNavigate(StartImageActivity.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog(StartImageActivity.this);
                                    }
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        public void onError(DexterError dexterError) {
                            Toast.makeText(StartImageActivity.this.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
                return;
            case R.id.iv_rate:
                // getActiveNetworkInfo returns null when there is no default network, and the null
                // test treats that as offline.
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                // A network that is still connecting counts as online here.
                if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                    startActivity(new Intent(this, PrivacyPolicy.class));
                } else {
                    Toast.makeText(this, "Internet Connection is required to Privacy Policy", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.iv_start:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    Dexter.withContext(this).withPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new MultiplePermissionsListener() {
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                }

                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        // Request code 1020 matches the onActivityResult branch
                                        // that leaves this screen open on RESULT_OK.
                                        StartImageActivity.this.startActivityForResult(new Intent(StartImageActivity.this, ImageSelectActivity.class), 1020);
                                        ScreenManager.getInstance().onNavigate(StartImageActivity.this);
                                    }
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog(StartImageActivity.this);
                                    }
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        public void onError(DexterError dexterError) {
                            Toast.makeText(StartImageActivity.this.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();

                } else {
                    Dexter.withContext(this).withPermissions(
                            "android.permission.READ_EXTERNAL_STORAGE")
                            .withListener(new MultiplePermissionsListener() {
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    permissionToken.continuePermissionRequest();
                                }

                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        // Same request code as the Android 10 branch, so the
                                        // result is handled the same way.
                                        StartImageActivity.this.startActivityForResult(new Intent(StartImageActivity.this, ImageSelectActivity.class), 1020);
                                        ScreenManager.getInstance().onNavigate(StartImageActivity.this);
                                    }
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog(StartImageActivity.this);
                                    }
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        public void onError(DexterError dexterError) {
                            Toast.makeText(StartImageActivity.this.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs; nothing is released here.
        Log.e("Low_Memory", "StartImageActivity low memory");
    }

    /**
     * Builds the permission dialog; the
     * positive button opens settings, the other cancels.
     */
    public static void showSettingsDialog(StartImageActivity startImageActivity) {
        // The activity is the dialog's context, so it must still be showing when this runs.
        // Because the method is static, the anonymous Dexter listeners pass
        // StartImageActivity.this.
        AlertDialog.Builder builder = new AlertDialog.Builder(startImageActivity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsListener(startImageActivity));
        builder.setNegativeButton("Cancel", new CancelDialogListener(startImageActivity));
        // show builds and displays the dialog in one call, and the button listeners run only when
        // the user taps a button.
        builder.show();
    }
}
