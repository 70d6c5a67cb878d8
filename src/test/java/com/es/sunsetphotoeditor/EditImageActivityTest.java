/*
 * Robolectric tests drive the photo editor that AppHost.openEditor returns along three paths:
 * tapping a background in its list, saving the picture and following it to the share screen, and a
 * save that cannot write. Native graphics mode makes bitmaps hold real pixels, so colours and JPEG
 * headers can be read back and checked. A save only reports back after real time passes. Each save
 * test therefore loops: it sleeps briefly and then runs the main looper's queued work, until the
 * expected start or toast shows up or the round limit is reached.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import com.es.sunsetphotoeditor.activities.EditImageActivity;
import com.es.sunsetphotoeditor.activities.ShareImageScreen;
import com.es.sunsetphotoeditor.activities.StartImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    @Test
    public void opensOnTheImageWithTheBackgroundsListedAndATapChangesTheBackground() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        assertNotNull(editor.gpuView);
        assertEquals(200, editor.sourceBitmap.getWidth());
        assertEquals("background/bg_01.jpg", editor.backgroundFiles[0]);
        assertEquals(3, editor.frameRecycler.getAdapter().getItemCount());
        // Measuring and laying out the list by hand creates its item views, so getChildAt(1)
        // returns the second background's item and not null.
        editor.frameRecycler.measure(0, 0);
        editor.frameRecycler.layout(0, 0, 1000, 100);
        BitmapDrawable before = (BitmapDrawable) editor.frameImage.getDrawable();
        editor.frameRecycler.getChildAt(1).performClick();
        BitmapDrawable after = (BitmapDrawable) editor.frameImage.getDrawable();
        // A different bitmap object, not just changed pixels, shows that the tap set a new
        // background image.
        assertNotSame(before.getBitmap(), after.getBitmap());
        // The sampled pixel must match the second background's colour exactly, including its fully
        // opaque alpha byte.
        assertEquals(0xFF5B8E7D, after.getBitmap().getPixel(5, 5));
    }

    @Test
    public void saveWritesAJpegIntoPicturesAndTheShareScreenSendsIt() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        Intent shareIntent = null;
        // At most 100 rounds of 20 ms, about two seconds of real time. If no start is recorded,
        // shareIntent stays null and the next assertion fails on it.
        for (int i = 0; i < 100 && shareIntent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shareIntent = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(ShareImageScreen.class.getName(), shareIntent.getComponent().getClassName());
        // The share screen is started with the saved file's path as its data, so the JPEG can be
        // opened straight from disk.
        File saved = new File(shareIntent.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Sunset Photo Editor"), saved.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outMimeType, outWidth and outHeight
        // and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved width equals editor.screenWidth, not the 200 px source width.
        assertEquals(editor.screenWidth, options.outWidth);
        assertTrue(editor.isFinishing());

        ShareImageScreen share = Robolectric.buildActivity(ShareImageScreen.class, shareIntent).setup().get();
        ShadowActivity shadow = shadowOf(share);
        // With checkActivities(true), a start that no installed activity resolves throws instead
        // of being recorded. The first share button therefore takes its not-installed branch and
        // shows the toast.
        shadowOf(share.getApplication()).checkActivities(true);
        share.findViewById(R.id.ivShare1).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        // With the check off, the second button's ACTION_SEND is recorded, so its package and
        // stream can be inspected.
        shadowOf(share.getApplication()).checkActivities(false);
        share.findViewById(R.id.ivShare2).performClick();
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The stream is a content URI under the app's provider authority, not the file path the
        // share screen was given.
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.es.sunsetphotoeditor.provider", stream.getAuthority());
        share.findViewById(R.id.iv_Home).performClick();
        assertEquals(StartImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoShareScreen() throws Exception {
        EditImageActivity editor = AppHost.openEditor();
        // A file where the pictures folder should be: the media store cannot make the entry.
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        // createNewFile does not create parent folders, so Pictures is made first. The plain file
        // then blocks the folder the save needs.
        new File(Environment.getExternalStorageDirectory(), "Pictures/Sunset Photo Editor").createNewFile();
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        // Up to 50 rounds of 20 ms, stopping as soon as any toast has been shown.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }
}
