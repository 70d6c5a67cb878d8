/*
 * Robolectric tests for stickers and text on the photo editor. A sticker is added from the heart
 * list, dragged, and deleted through its corner handle. Text art is tinted through its edit
 * handle, and typed text is turned into a text sticker. Touches are dispatched to the activity, so
 * they pass through the whole view tree. touch() and tap() turn photo-area or view coordinates
 * into screen coordinates with ViewUtils' absolute offsets. drawn() renders a single sticker into
 * a bitmap the size of the photo area, so its colours can be sampled without the photo under it.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.StickerView;
import unnamed.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {
    /** A touch on the screen at a point of the photo area. */
    public void touch(EditImageActivity editor, int action, float x, float y) {
        // Screen coordinates are the photo-area point plus the layout's absolute left and top.
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                x + ViewUtils.getAbsoluteLeft(editor.photoLayout), y + ViewUtils.getAbsoluteTop(editor.photoLayout), 0));
    }

    /**
     * Opens a tab, lays the shared list out by hand so item views exist, then taps its first item
     * and runs what that posted.
     */
    public void listAndTapFirst(EditImageActivity editor, int tab) {
        editor.findViewById(tab).performClick();
        editor.frameRecycler.measure(0, 0);
        editor.frameRecycler.layout(0, 0, 1000, 100);
        editor.frameRecycler.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the screen at the middle of a view. */
    public void tap(EditImageActivity editor, View view) {
        float x = ViewUtils.getAbsoluteLeft(view) + view.getWidth() / 2f;
        float y = ViewUtils.getAbsoluteTop(view) + view.getHeight() / 2f;
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Advances 100 ms of looper time, so the handling of a tap that is posted with a delay has
        // run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The sticker as it is drawn over the photo area. */
    public Bitmap drawn(EditImageActivity editor, StickerView sticker) {
        Bitmap drawn = Bitmap.createBitmap(editor.photoLayout.getWidth(), editor.photoLayout.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void aStickerIsAddedHalfTheScreenWideTheTopOfTwoMovedByADragAndDeletedByItsHandle() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        listAndTapFirst(editor, R.id.icHeart);
        // The last child of the photo layout is the sticker added most recently.
        StickerView lower = (StickerView) editor.photoLayout.getChildAt(editor.photoLayout.getChildCount() - 1);
        listAndTapFirst(editor, R.id.icHeart);
        StickerView sticker = (StickerView) editor.photoLayout.getChildAt(editor.photoLayout.getChildCount() - 1);
        assertEquals("sticker/thumb_sticker_01.png", sticker.getTag());
        RectF place = sticker.getContentRect();
        // The new sticker is half the screen wide, to the nearest pixel.
        assertEquals(editor.screenWidth / 2, Math.round(place.width()));

        // Both stand at the same centre: the one added last, drawn on top, takes the drag.
        touch(editor, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY());
        touch(editor, MotionEvent.ACTION_MOVE, place.centerX() + 30, place.centerY() + 20);
        touch(editor, MotionEvent.ACTION_UP, place.centerX() + 30, place.centerY() + 20);
        assertTrue(sticker.isFocusable());
        // The drag moves the upper sticker by exactly (30, 20), within half a pixel, while the
        // lower one keeps its place.
        assertEquals(place.left + 30, sticker.getContentRect().left, 0.5f);
        assertEquals(place.top + 20, sticker.getContentRect().top, 0.5f);
        assertEquals(place, lower.getContentRect());

        RectF moved = sticker.getContentRect();
        // A touch on the moved sticker's top-left corner hits its delete handle, and the sticker
        // leaves the layout.
        touch(editor, MotionEvent.ACTION_DOWN, moved.left, moved.top);
        assertEquals(null, sticker.getParent());

        // The text-art tab adds through the same list, with a text tag and isText set.
        listAndTapFirst(editor, R.id.icAbc);
        StickerView art = (StickerView) editor.photoLayout.getChildAt(editor.photoLayout.getChildCount() - 1);
        assertEquals("text/thumb_text_01.png", art.getTag());
        assertTrue(art.isText);
    }

    @Test
    public void theEditHandleOfTextArtOpensTheColoursAndATappedSwatchTintsIt() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        editor.findViewById(R.id.icAbc).performClick();
        // Here the editor lays the list out itself, so after the idle its first item is tapped
        // with a real touch.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(editor, editor.frameRecycler.getChildAt(0));
        StickerView art = (StickerView) editor.photoLayout.getChildAt(editor.photoLayout.getChildCount() - 1);
        RectF place = art.getContentRect();
        // The first tap selects the art, so its handles are live. The second tap, just inside the
        // top-right corner, hits the edit handle, which puts colorAdapter on the list.
        touch(editor, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY());
        touch(editor, MotionEvent.ACTION_UP, place.centerX(), place.centerY());
        touch(editor, MotionEvent.ACTION_DOWN, place.right - 2, place.top + 2);
        touch(editor, MotionEvent.ACTION_UP, place.right - 2, place.top + 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertSame(editor.colorAdapter, editor.frameRecycler.getAdapter());

        // The fourth swatch sets "#FF0000", and the art's centre is drawn pure red.
        tap(editor, editor.frameRecycler.getChildAt(3));
        assertEquals("#FF0000", art.getColor());
        assertEquals(Color.RED, drawn(editor, art).getPixel((int) place.centerX(), (int) place.centerY()));
    }

    @Test
    public void typedTextIsSavedAsATextStickerWithItsColourAndAlignment() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        editor.findViewById(R.id.icText).performClick();
        // editMode is 1 while text is being typed and 0 again after save.
        assertEquals(1, editor.editMode);
        assertEquals(View.VISIBLE, editor.textEditLayout.getVisibility());
        editor.textInput.setText("Hello");
        // Typed text is shown live in textOverlay.
        assertEquals("Hello", editor.textOverlay.getText().toString());

        editor.findViewById(R.id.ivChangeColor).performClick();
        editor.textRecycler.measure(0, 0);
        // A width of 2000 lays out enough swatches for the fourth to exist.
        editor.textRecycler.layout(0, 0, 2000, 100);
        editor.textRecycler.getChildAt(3).performClick();
        assertEquals("#FF0000", editor.colorHex);
        editor.findViewById(R.id.ivAlign).performClick();
        editor.findViewById(R.id.ivCircle).performClick();

        // The sticker made by save is inserted at this index.
        int before = editor.photoLayout.getChildCount();
        ShadowLooper.idleMainLooper();
        // While text is being edited, save turns the text into a sticker, hides the text panel and
        // leaves edit mode.
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        assertEquals(0, editor.editMode);
        assertEquals(View.GONE, editor.textEditLayout.getVisibility());
        StickerView text = (StickerView) editor.photoLayout.getChildAt(before);
        assertEquals("Hello", text.getText());
        assertEquals("#FF0000", text.getColor());
        assertEquals(2, text.getAlign());
        assertEquals(1, text.getCircle());
        assertTrue(text.bitmap.getWidth() > 0);
        // Drawn as typed, red on its white shadow: the colour is no tint over it.
        RectF place = text.getContentRect();
        Bitmap drawn = drawn(editor, text);
        boolean red = false, white = false;
        // The scan stays 3 px inside the content rectangle, away from the border.
        for (int x = (int) place.left + 3; x < place.right - 3; x++) {
            for (int y = (int) place.top + 3; y < place.bottom - 3; y++) {
                int pixel = drawn.getPixel(x, y);
                red |= pixel == Color.RED;
                // The mask drops alpha, so a partly transparent white shadow pixel still counts as
                // white.
                white |= Color.alpha(pixel) > 0 && (pixel & 0xFFFFFF) == 0xFFFFFF;
            }
        }
        assertTrue(red && white);
    }
}
