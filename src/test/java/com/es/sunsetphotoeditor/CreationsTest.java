/*
 * Covers the My creations list and its full-screen viewer, using JPEGs written straight into the
 * app's pictures folder on Robolectric's external storage. save prepares the host on each call and
 * writes a blank 40 × 40 picture, so only file names tell the pictures apart. The list test checks
 * the order, the position a tap hands to the viewer, and Back. The viewer test deletes pages one
 * at a time, shares what is left through the FileProvider, and expects a toast once nothing
 * remains.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.es.sunsetphotoeditor.activities.CreationImageView;
import com.es.sunsetphotoeditor.activities.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * The folder the list reads, under external storage's Pictures directory.
     */
    public final File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Sunset Photo Editor");

    public File save(String name) throws Exception {
        AppHost.prepare();
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        // The content does not matter; the tests check only names and whether files exist.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void savedPicturesAreListedNewestNameFirstAndATapOpensThatOne() throws Exception {
        // The names differ only at the eighth digit, 0 against 1, so newest-name-first puts
        // 1112026111111 first.
        save("1112026101010.jpg");
        save("1112026111111.jpg");
        MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.rv_mycreation);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Measured and laid out by hand so the recycler creates its rows; 320 × 800 holds both.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 320, 800);
        // Row 1 is the older picture, and its position travels to the viewer in the pos extra.
        recycler.getChildAt(1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(CreationImageView.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        // Index 0 is the newer name, so the list sorts by name, newest first.
        assertTrue(MyCreationActivity.loadCreatedImages().get(0).endsWith("1112026111111.jpg"));
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void theViewerDeletesThePictureAndItsPageAndSharesTheCurrentOne() throws Exception {
        File older = save("1112026101010.jpg");
        File newer = save("1112026111111.jpg");
        // pos 0 opens the viewer on the first, newer picture.
        CreationImageView viewer = Robolectric.buildActivity(CreationImageView.class,
                new Intent().putExtra("pos", 0)).setup().get();
        viewer.findViewById(R.id.lldelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking tvExit in the dialog confirms the delete.
        dialog.findViewById(R.id.tvExit).performClick();
        ShadowLooper.idleMainLooper();
        // Page 0 was the newer file, so that is the one removed from disk.
        assertFalse(newer.exists());
        // Both the adapter count and the pager's child views drop to one.
        assertEquals(1, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getChildCount());

        viewer.findViewById(R.id.llshare10).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The chooser wraps the SEND intent in EXTRA_INTENT. Its stream is a FileProvider content
        // URI that ends in the remaining file's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.es.sunsetphotoeditor.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(older.getName()));

        // Deleting the last picture leaves the pager empty.
        viewer.findViewById(R.id.lldelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        ShadowLooper.idleMainLooper();
        // With no pictures left, delete and share each only show the toast.
        viewer.findViewById(R.id.lldelete).performClick();
        assertEquals("Couldn't retrieve the selected picture", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the share check reads its own toast and not the one from delete.
        ShadowToast.reset();
        viewer.findViewById(R.id.llshare10).performClick();
        assertEquals("Couldn't retrieve the selected picture", ShadowToast.getTextOfLatestToast());
        // No chooser was started.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
