package com.es.sunsetphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.es.sunsetphotoeditor.activities.EditImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.PicturesProvider;

/** What the device gives the app and Robolectric lacks: OpenGL ES 2, a media store, fresh file roots. */
public final class AppHost {
    public static void prepare() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles = new ConfigurationInfo();
        // 0x20000 is OpenGL ES 2.0, with the major version in the high 16 bits.
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(PicturesProvider.class).create(media);
        // FileProvider keeps the roots it first saw; each test has its own external storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * The filtered preview waits for a GL frame that never comes here, and so holds the single
     * AsyncTask thread: interrupting that wait lets the next screen's tasks run.
     */
    public static void releaseGpuWaits() {
        // Every live thread is scanned, and a thread inside getBitmapWithFilterApplied is
        // interrupted once.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getMethodName().equals("getBitmapWithFilterApplied")) {
                    thread.getKey().interrupt();
                    break;
                }
            }
        }
    }

    /** Opens the editor on a 200 x 120 picture, half red and half transparent, once it has loaded. */
    public static EditImageActivity openEditor() throws Exception {
        prepare();
        releaseGpuWaits();
        // The left 100 columns are red; the right half stays transparent, as it was created.
        Bitmap cut = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 120; y++) {
                cut.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "CropImage1.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // PNG keeps the transparency, even though the name ends in .jpg.
        cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).setData(Uri.fromFile(file));
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // Waits at most 200 x 20 ms, about 4 s, for frameListAdapter; it may return before loading
        // ends.
        for (int i = 0; i < 200 && editor.frameListAdapter == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return editor;
    }
}
