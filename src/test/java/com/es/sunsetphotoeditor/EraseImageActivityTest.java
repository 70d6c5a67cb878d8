/*
 * Robolectric tests for the eraser screen, which takes its picture from the static
 * EraseImageActivity.outputBitmap and exposes its drawing view as the static eraseView. Because
 * that state is static, each test calls open(), which sets a fresh bitmap before building the
 * activity. The helpers replay single-finger strokes, multi-finger gestures on the zoom layout and
 * button clicks, and read results from eraseView.getFinalBitmap(). The tests cover manual erase
 * with a finger offset, undo, redo, restore, automatic background removal with a threshold, the
 * trimmed save, pinch zoom with a pan, and back handling.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;
import com.es.sunsetphotoeditor.activities.EraseImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.EraseView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseImageActivityTest {
    /**
     * The only background colour of the test picture; the restore checks compare against it
     * exactly.
     */
    public static final int GREEN = Color.rgb(20, 160, 40);

    /** A 100 x 100 cut-out: a green background with a red 40 x 40 subject in its middle. */
    public EraseImageActivity open() {
        Bitmap cut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cut.eraseColor(GREEN);
        for (int x = 30; x < 70; x++) {
            for (int y = 30; y < 70; y++) {
                cut.setPixel(x, y, Color.RED);
            }
        }
        // The screen is built on whatever bitmap this static field holds, so it is set before
        // buildActivity.
        EraseImageActivity.outputBitmap = cut;
        EraseImageActivity screen = Robolectric.buildActivity(EraseImageActivity.class).setup().get();
        // Runs the work posted during setup, so the erase view is ready to take touches.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * xy holds x,y pairs. DOWN goes to the first pair, MOVE to each later pair, and UP repeats the
     * last pair. A single pair, as in stroke(5, 5), gives a tap with no MOVE. At least one pair is
     * needed.
     */
    public void stroke(float... xy) {
        EraseView view = EraseImageActivity.eraseView;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    public int alphaAt(int x, int y) {
        // Alpha 0 means the pixel was erased and 255 means it is untouched.
        return Color.alpha(EraseImageActivity.eraseView.getFinalBitmap().getPixel(x, y));
    }

    public void clickAndWait(EraseImageActivity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // The sleep gives undo and redo real time to finish before the looper runs what they
        // posted.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void manualErasesAboveTheFingerUndoRedoAndRestoreBringsItBack() throws Exception {
        EraseImageActivity screen = open();
        screen.findViewById(R.id.llManual).performClick();
        assertEquals(View.VISIBLE, screen.offsetSeekLayout.getVisibility());
        screen.radiusSeekBar.setProgress(4);
        screen.offsetSeekBar.setProgress(320);
        // The brush works 20 px above the finger: the finger runs along y = 70, row 50 goes.
        stroke(10, 70, 90, 70);
        // The whole path along row 50 is cleared, at x = 10 as well as at the centre, while row 70
        // under the finger keeps full alpha.
        assertEquals(0, alphaAt(50, 50));
        assertEquals(0, alphaAt(10, 50));
        assertEquals(255, alphaAt(50, 70));

        clickAndWait(screen, R.id.ivUndo);
        assertEquals(255, alphaAt(50, 50));
        clickAndWait(screen, R.id.ivRedo);
        assertEquals(0, alphaAt(50, 50));

        screen.findViewById(R.id.llRestore).performClick();
        // In restore mode the overlay is shown, and the stroke brings back the original pixels:
        // red of the subject at x = 50, green of the background at x = 10.
        assertEquals(View.VISIBLE, EraseImageActivity.overlayView.getVisibility());
        stroke(10, 70, 90, 70);
        assertEquals(Color.RED, EraseImageActivity.eraseView.getFinalBitmap().getPixel(50, 50));
        assertEquals(GREEN, EraseImageActivity.eraseView.getFinalBitmap().getPixel(10, 50));

        // A new stroke after an undo drops the undone one.
        clickAndWait(screen, R.id.ivUndo);
        screen.findViewById(R.id.llManual).performClick();
        stroke(10, 30, 12, 30);
        // The history holds the first erase and this new stroke; the undone restore stroke is
        // gone, so the size is 2 and not 3.
        assertEquals(2, EraseImageActivity.eraseView.history.size());
    }

    @Test
    public void autoClearsTheBackgroundWithinTheThresholdAndSaveTrimsIntoTheEditor() throws Exception {
        EraseImageActivity screen = open();
        screen.findViewById(R.id.llAuto).performClick();
        assertEquals(View.VISIBLE, screen.thresholdSeekLayout.getVisibility());
        screen.autoSeekBar.setProgress(300);
        screen.thresholdSeekBar.setProgress(30);
        // One tap on the green background at (5, 5). Green at the far corner (95, 95) is cleared
        // too, while the red subject keeps alpha 255.
        stroke(5, 5);
        assertEquals(0, alphaAt(5, 5));
        assertEquals(0, alphaAt(95, 95));
        assertEquals(255, alphaAt(50, 50));

        screen.findViewById(R.id.ivSave).performClick();
        // Advances the looper clock a full second, so the delayed save work runs before the editor
        // start is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(1025, editor.requestCode);
        Bitmap saved = BitmapFactory.decodeFile(editor.intent.getData().getPath());
        // The subject covered x and y from 30 to 69, so trimming the transparent border leaves 40
        // x 40. Pixel (0, 39) is the subject's bottom-left corner, still red.
        assertEquals(40, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(0, 39));
    }

    /** Fingers on the zoom layout, with ids from firstId on, each at its x and y. */
    public void fingers(EraseImageActivity screen, int action, int firstId, float... xy) {
        // Each pointer gets id firstId + i. Passing 1 with one pair sends only the finger with id
        // 1, as after the first finger lifts.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
        }
        // After the coordinates come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        screen.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, ids, places, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void zoomPinchesAndThePanGoesOnFromTheFingerThatStays() {
        EraseImageActivity screen = open();
        screen.findViewById(R.id.llZoom).performClick();
        View picture = screen.mainLayout.getChildAt(0);
        fingers(screen, MotionEvent.ACTION_DOWN, 0, 100, 100);
        // Shifting 1 into the pointer-index bits marks the second finger, at (200, 100), as the
        // one that just went down.
        fingers(screen, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 100, 100, 200, 100);
        // The finger gap grows from 100 px to 200 px, so the picture's scale becomes 2.
        fingers(screen, MotionEvent.ACTION_MOVE, 0, 50, 100, 250, 100);
        assertEquals(2f, picture.getScaleX(), 0.01f);
        // No index bits means pointer index 0, the finger with id 0, goes up, and finger 1 at
        // (250, 100) stays.
        fingers(screen, MotionEvent.ACTION_POINTER_UP, 0, 50, 100, 250, 100);
        float x = picture.getTranslationX();
        float y = picture.getTranslationY();
        // Finger 1 moves from (250, 100) to (253, 102). The pan goes on from its last point
        // without a jump: translation changes by exactly 3 and 2.
        fingers(screen, MotionEvent.ACTION_MOVE, 1, 253, 102);
        assertEquals(x + 3, picture.getTranslationX(), 0.01f);
        assertEquals(y + 2, picture.getTranslationY(), 0.01f);
    }

    @Test
    public void backClosesAnOpenPanelFirst() {
        EraseImageActivity screen = open();
        screen.findViewById(R.id.llManual).performClick();
        // The first back only hides the open manual panel and leaves the screen running; the
        // second back finishes it.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.offsetSeekLayout.getVisibility());
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
