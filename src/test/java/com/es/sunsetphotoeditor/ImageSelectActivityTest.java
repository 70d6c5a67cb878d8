/*
 * Robolectric tests for choosing a photo from the gallery, from documents or with the camera. In
 * each test the request the screen starts is answered through its shadow with prepared bytes. The
 * crop screen must then open with a "uri_img" extra naming a local file whose bytes equal what was
 * picked. After a gallery app is registered, the gallery button's request code and intent change.
 * The camera path is followed through the provider URI and the saved photo path, up to the crop
 * screen's OK finishing the chooser.
 */
package com.es.sunsetphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.es.sunsetphotoeditor.activities.CropImageActivity;
import com.es.sunsetphotoeditor.activities.ImageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import unnamed.ImagePicker;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {
    /**
     * Eight arbitrary bytes. They are compared byte for byte, so only an exact copy passes.
     */
    public final byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    /** The picker's answer goes back to the screen; the crop screen must open on a copy of the image. */
    public Intent pickAndExpectCrop(ImageSelectActivity screen, int requestCode) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        // The request code is built into the URI, so each pick has its own content.
        Uri uri = Uri.parse("content://media/external/images/media/" + requestCode);
        // The shadow content resolver returns these bytes when that URI is opened.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The extra holds a URI string; its path is read from disk and compared with the original
        // bytes.
        assertArrayEquals(image, Files.readAllBytes(new File(Uri.parse(crop.getStringExtra("uri_img")).getPath()).toPath()));
        return picker.intent;
    }

    @Test
    public void galleryOrDocumentsPickOpensTheCropScreenOnACopyOfTheImage() throws Exception {
        ImageSelectActivity screen = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        screen.findViewById(R.id.ivGallery).performClick();
        pickAndExpectCrop(screen, 2924);

        // Once the package manager reports an app for ImagePicker.galleryIntent(), the same button
        // uses request code 4972 instead of 2924.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(ImagePicker.galleryIntent(), gallery);
        screen.findViewById(R.id.ivGallery).performClick();
        Intent sent = pickAndExpectCrop(screen, 4972);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sent.getData());
        assertEquals("image/*", sent.getType());
    }

    @Test
    public void cameraPhotoOpensTheCropScreenAndCropOkFinishes() throws Exception {
        ImageSelectActivity screen = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        screen.findViewById(R.id.ivCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9068, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.es.sunsetphotoeditor.provider", output.getAuthority());
        // The camera writes its photo into the file behind the shared URI.
        String photo = PreferenceManager.getDefaultSharedPreferences(screen).getString("pl.aprilapps.easyphotopicker.last_photo", null);
        // The stored path ends with the file name from the shared URI, so both name the same file.
        assertTrue(photo.endsWith(output.getLastPathSegment()));
        // The test writes the bytes the camera would have saved.
        Files.write(new File(photo).toPath(), image);
        // The camera's result carries no data; the screen must find the photo through the stored
        // path.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1032, crop.requestCode);
        assertArrayEquals(image, Files.readAllBytes(new File(Uri.parse(crop.intent.getStringExtra("uri_img")).getPath()).toPath()));

        // An OK from the crop request finishes this screen with RESULT_OK.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
