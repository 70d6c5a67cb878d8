/*
 * Robolectric tests for the start screen's buttons, most of which go through a Dexter permission
 * request first. answerDexter plays the system's part: it builds Dexter's own activity, reads its
 * permission request and delivers a granted or denied result. A denial must show the settings
 * dialog. Its negative button closes it, and its positive button opens this app's details page. A
 * grant must open the image chooser for result. Further tests cover a second request while one is
 * open, the privacy page with and without a network, and the two-press back.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.es.sunsetphotoeditor.activities.ImageSelectActivity;
import com.es.sunsetphotoeditor.activities.MyCreationActivity;
import com.es.sunsetphotoeditor.activities.PrivacyPolicy;
import com.es.sunsetphotoeditor.activities.StartImageActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartImageActivityTest {
    /**
     * The shared application on which permissions are granted and the connectivity service is
     * read.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    public StartImageActivity start() {
        return Robolectric.buildActivity(StartImageActivity.class).setup().get();
    }

    /** Dexter's own screen answers the permission request as the system would. */
    public void answerDexter(Activity home, boolean granted) {
        // The order is fixed: first the start of Dexter's activity, then the permission request
        // that activity sends. Both are read through home's shadow.
        Intent dexter = shadowOf(home).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        DexterActivity activity = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (granted) {
            // Granting on the application too keeps the recorded permission state in line with the
            // granted result.
            shadowOf(app).grantPermissions(permissions);
        }
        activity.onRequestPermissionsResult(42, permissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs the callbacks Dexter posted, so the dialog or next start exists before the caller
        // checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startAsksForStorageThenOpensThePickerOrTheSettingsDialog() {
        // Android 13 and up grant READ_EXTERNAL_STORAGE only to a target below 33.
        assertEquals(32, app.getApplicationInfo().targetSdkVersion);
        StartImageActivity home = start();
        home.findViewById(R.id.iv_start).performClick();
        answerDexter(home, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This app needs permission to use this feature. You can grant them in app settings.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only closes the dialog; no activity is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // Each click starts a new request, so a second denial shows the dialog again.
        home.findViewById(R.id.iv_start).performClick();
        answerDexter(home, false);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details page is opened for this app's package URI.
        assertEquals("package:com.es.sunsetphotoeditor", details.getDataString());

        home.findViewById(R.id.iv_start).performClick();
        answerDexter(home, true);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1020, picker.requestCode);
    }

    @Test
    public void creationOpensMyCreationsAndASecondRequestWhileOneIsOpenToastsAnError() {
        StartImageActivity home = start();
        home.findViewById(R.id.iv_creation).performClick();
        // A second click while the first request is still open shows the error toast instead.
        // Answering the first request still opens My Creations.
        home.findViewById(R.id.iv_creation).performClick();
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
        answerDexter(home, true);
        assertEquals(MyCreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyNeedsANetworkAndShowsThePolicyPage() {
        StartImageActivity home = start();
        home.findViewById(R.id.iv_rate).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicy page = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        assertEquals("https://policy.example/privacy-policy/", shadowOf(page.webView).getLastLoadedUrl());
        // The page loads the policy URL into its WebView with JavaScript enabled.
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());

        // Without an active network, the button starts nothing and only shows a toast.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.findViewById(R.id.iv_rate).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Internet Connection is required to Privacy Policy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndOkFrom1023Finishes() {
        StartImageActivity home = start();
        // The first press shows the toast and sets backPressedOnce.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(home.backPressedOnce);
        // A second press inside the window shows no new toast.
        home.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        // After two seconds of looper time the flag clears, so the next press toasts again and the
        // screen does not finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(home.backPressedOnce);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // An OK result for request code 1023 finishes the start screen.
        home.startActivityForResult(new Intent(home, StartImageActivity.class), 1023);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }
}
