/*
 * Tests the crop screen on a known 300 × 200 all-blue picture, driving the CropView with synthetic
 * single-pointer touches. The first test traces a 100 × 80 shape, taps Done and follows the cut
 * into the eraser. It checks the cut's size range, a transparent corner and an opaque blue middle,
 * then checks that an OK result from the eraser closes the crop screen. The second test checks
 * that Done with no trace shows a snackbar and starts nothing, and that rotate swaps the picture's
 * sides and the preview's size.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.TextView;

import com.es.sunsetphotoeditor.activities.CropImageActivity;
import com.es.sunsetphotoeditor.activities.EraseImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CropView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /** Opens the crop screen on a 300 x 200 blue picture and waits for it to load. */
    public static CropImageActivity openOnKnownImage() throws Exception {
        // All blue, so any pixel that is kept can be recognised by its blue channel.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "known.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("uri_img", Uri.fromFile(file).toString());
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Up to 100 rounds of 20 ms sleep and a looper run, about 2 s. The method returns after
        // that even if the crop view is still null.
        for (int i = 0; i < 100 && screen.cropView == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    public static void touch(CropView view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, with one pointer at view coordinates x,
        // y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tracedPartIsCutOutAndHandedToTheEraser() throws Exception {
        CropImageActivity screen = openOnKnownImage();
        // The points span 100 × 80 in view coordinates, which the size checks below start from.
        touch(screen.cropView, MotionEvent.ACTION_DOWN, 100, 60);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, 200, 60);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, 200, 140);
        touch(screen.cropView, MotionEvent.ACTION_UP, 100, 140);
        screen.findViewById(R.id.done).performClick();
        ShadowActivity.IntentForResult eraser = null;
        // Polling is needed because the eraser starts only once the cut is ready.
        for (int i = 0; i < 200 && eraser == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            eraser = shadowOf(screen).getNextStartedActivityForResult();
        }
        assertEquals(EraseImageActivity.class.getName(), eraser.intent.getComponent().getClassName());
        // The eraser is started for a result with request code 1025.
        assertEquals(1025, eraser.requestCode);
        // The cut picture reaches the eraser through a static field, not through the intent.
        Bitmap cut = EraseImageActivity.outputBitmap;
        // The traced 100 x 80 part with its feathered edge (blur radius 40), trimmed to what
        // shows; a trace drawn from the origin would reach the picture's corner.
        assertTrue(cut.getWidth() >= 100 && cut.getWidth() < 240);
        // The upper bounds leave room for the feathered rim beyond the traced size.
        assertTrue(cut.getHeight() >= 80 && cut.getHeight() < 220);
        // The corner pixel is fully transparent, because the feathered edge has faded out by the
        // trimmed border.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        int middle = cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2);
        // The centre keeps the picture's full blue and alpha above 200, inside the feathered rim.
        assertTrue(Color.blue(middle) == 255 && Color.alpha(middle) > 200);

        // An OK result from the eraser with no data is enough for the crop screen to finish.
        shadowOf(screen).receiveResult(eraser.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doneWithoutATraceAsksForOneAndRotateTurnsThePictureAndItsPreview() throws Exception {
        CropImageActivity screen = openOnKnownImage();
        screen.findViewById(R.id.done).performClick();
        // Idling lets the snackbar reach the window before the test looks it up.
        ShadowLooper.idleMainLooper();
        // snackbar_text is the Material Snackbar's message view. It is found through the decor
        // view because the snackbar is not part of the activity's own layout.
        TextView message = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Please Crop it", message.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.rotate).performClick();
        ShadowLooper.idleMainLooper();
        // A quarter turn swaps the sides: 300 × 200 becomes 200 × 300.
        assertEquals(200, screen.sourceBitmap.getWidth());
        assertEquals(300, screen.sourceBitmap.getHeight());
        // After rotate the crop area still holds a single child view.
        assertEquals(1, screen.cropArea.getChildCount());

        // The preview that Done draws has the rotated picture's size.
        touch(screen.cropView, MotionEvent.ACTION_DOWN, 40, 200);
        touch(screen.cropView, MotionEvent.ACTION_MOVE, 160, 200);
        touch(screen.cropView, MotionEvent.ACTION_UP, 160, 280);
        screen.findViewById(R.id.done).performClick();
        // Read right after the click, so Done sets the preview before the background cut ends.
        Bitmap preview = ((BitmapDrawable) screen.resultImage.getDrawable()).getBitmap();
        assertEquals(200, preview.getWidth());
        assertEquals(300, preview.getHeight());
        // The cut runs on: it ends before the next test.
        for (int i = 0; i < 200 && shadowOf(screen).getNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
