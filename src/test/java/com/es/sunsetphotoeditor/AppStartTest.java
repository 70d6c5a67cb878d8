/*
 * Drives each screen with Robolectric. open builds an activity and starts it fully from the intent
 * the previous screen launched. next polls for that intent while running the main looper, and
 * screenshot draws the window's decor view into a PNG. The crop and edit screens finish loading
 * later, so the test waits on them with short sleeps and looper runs. It relies on AppHost.prepare
 * for GL, the media provider and file roots, and it ends by counting the saved creations.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.es.sunsetphotoeditor.activities.CropImageActivity;
import com.es.sunsetphotoeditor.activities.EditImageActivity;
import com.es.sunsetphotoeditor.activities.EraseImageActivity;
import com.es.sunsetphotoeditor.activities.ImageSelectActivity;
import com.es.sunsetphotoeditor.activities.MyCreationActivity;
import com.es.sunsetphotoeditor.activities.ShareImageScreen;
import com.es.sunsetphotoeditor.activities.SplashActivity;
import com.es.sunsetphotoeditor.activities.StartImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdManager;
import unnamed.ConfigStore;
import unnamed.RemoteConfig;

/**
 * Starts the app from its launcher, as the device would, and walks a picture through every screen
 * to My creations. Each screen is saved as target/screens/NAME.png to be looked at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * setup runs create, start, postCreate, resume and visible, so views are laid out and usable
     * on return. A null intent is accepted, as the My creations step shows.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread until the activity has started another one, then returns its intent. */
    public static ShadowActivity.IntentForResult next(Activity activity) throws Exception {
        // Up to 300 rounds, each sleeping 20 ms of real time and running the main looper 100 ms
        // forward on its clock: about 6 s of real time before the test fails.
        for (int i = 0; i < 300; i++) {
            // Taking the intent removes it from the shadow's queue, so a second next on the same
            // activity waits for a later start.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("nothing started from " + activity);
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // The size comes from the window that setup laid out. A zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // Resolved against the working directory the tests run in.
        File folder = new File("target/screens");
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"));
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void startAndWalkAPictureThroughTheApp() throws Exception {
        AppHost.prepare();
        // A launch starts a new process: no ad manager yet.
        AdManager.instance = null;
        // Seeds the stored config so the banner id the app reads later is known in advance.
        ConfigStore.getInstance().values.put("adm_banner", "banner-unit");
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).setup();
        // The user leaves the splash before its delay ends and comes back to it.
        launch.pause().stop().restart().start().resume();
        SplashActivity splash = launch.get();
        // Robolectric does not launch the started activity by itself. The test keeps the intent
        // and opens the home screen by hand below.
        Intent homeIntent = next(splash).intent;
        // The splash's delay ends on Rx's computation thread, which also finishes the splash.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        // Reading through RemoteConfig gives back the id seeded into ConfigStore.
        assertEquals("banner-unit", RemoteConfig.getInstance().getString("adm_banner"));
        StartImageActivity home = open(StartImageActivity.class, homeIntent);
        // Runs the main-thread work the home screen posted, so the ad checks see its result.
        ShadowLooper.idleMainLooper();
        // The banner's waterfall ends on the plain id, fetched and activated before the ads read it.
        assertEquals("banner-unit", AdManager.getInstance().currentBannerId);
        assertEquals(1, AdManager.getInstance().adContainer.getChildCount());
        screenshot(home, "1-home");

        // Granting the permission before the tap lets the test expect the picker as the next
        // started screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.iv_start).performClick();
        ImageSelectActivity select = open(ImageSelectActivity.class, next(home).intent);
        screenshot(select, "2-pick");

        // A sunset: sky, sea and the sun between them.
        Bitmap picture = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(250, 150, 70));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 60, 120));
        canvas.drawRect(0, 150, 300, 240, paint);
        paint.setColor(Color.rgb(255, 230, 90));
        canvas.drawCircle(150, 150, 50, paint);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // A content URI under the media authority that AppHost registers. The shadow resolver
        // serves the PNG bytes for it.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(select.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        select.findViewById(R.id.ivGallery).performClick();
        // This next takes the gallery pick request. The fake result hands the URI back as if the
        // user had chosen it.
        shadowOf(select).receiveResult(next(select).intent, Activity.RESULT_OK, new Intent().setData(uri));

        // A second next waits for the crop screen that the result leads to.
        CropImageActivity crop = open(CropImageActivity.class, next(select).intent);
        // Up to 100 rounds of 20 ms sleep and a looper run while the crop view is still null.
        for (int i = 0; i < 100 && crop.cropView == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        crop.findViewById(R.id.rlCloseView).performClick();
        // A rectangle traced clockwise from (80, 70) in view coordinates, ending 2 px below its
        // start.
        float[][] trace = {{80, 70}, {220, 70}, {220, 200}, {80, 200}, {80, 72}};
        for (int i = 0; i < trace.length; i++) {
            // The first point is DOWN, the last is UP, and the rest are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == trace.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            crop.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, trace[i][0], trace[i][1], 0));
        }
        screenshot(crop, "3-crop");
        crop.findViewById(R.id.done).performClick();

        EraseImageActivity erase = open(EraseImageActivity.class, next(crop).intent);
        ShadowLooper.idleMainLooper();
        erase.findViewById(R.id.llAuto).performClick();
        screenshot(erase, "4-erase");
        erase.findViewById(R.id.ivSave).performClick();

        // Called again just before the editor opens, so its loading tasks are not stuck behind a
        // preview from the earlier screens.
        AppHost.releaseGpuWaits();
        EditImageActivity edit = open(EditImageActivity.class, next(erase).intent);
        // A non-null frameListAdapter is the sign the editor uses here for having loaded, with up
        // to 200 rounds of waiting.
        for (int i = 0; i < 200 && edit.frameListAdapter == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        // Taps frame child 2, then the heart tool, then frame child 1, idling after the heart so
        // the list can update.
        edit.frameRecycler.getChildAt(2).performClick();
        edit.findViewById(R.id.icHeart).performClick();
        ShadowLooper.idleMainLooper();
        edit.frameRecycler.getChildAt(1).performClick();
        screenshot(edit, "5-edit");
        // Saving from the options menu is expected to start the share screen.
        shadowOf(edit).clickMenuItem(R.id.menu_save);

        ShareImageScreen share = open(ShareImageScreen.class, next(edit).intent);
        screenshot(share, "6-share");

        // Opened with no intent, so it lists whatever the walk saved.
        MyCreationActivity creations = open(MyCreationActivity.class, null);
        ShadowLooper.idleMainLooper();
        screenshot(creations, "7-creations");
        // The whole walk saved exactly one picture.
        assertEquals(1, MyCreationActivity.loadCreatedImages().size());
    }
}
