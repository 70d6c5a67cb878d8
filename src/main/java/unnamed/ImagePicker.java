/*
 * Each open method first saves the caller's type number with storeType, then starts another app
 * for a result. The activity later passes that result to handleDocumentsResult or
 * handleCameraResult, which read the type back and hand it to the callback with source 2 or 3. The
 * type and the camera file's path are kept in default shared preferences, written with commit, so
 * they outlive the activity if it is recreated while the other app is open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the gallery (request 4972), the documents picker (2924) or the camera (9068), and turns
 * their results into files for the callback.
 */
public final class ImagePicker {
    /**
     * Preference keys read back when the result arrives.
     */
    public static final String KEY_TYPE = "pl.aprilapps.easyimage.type";
    public static final String KEY_LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";

    public static Intent galleryIntent() {
        // setType alone would clear the data: both go together.
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    /**
     * Lets callers check that some app handles the gallery intent before starting it, since
     * startActivityForResult throws ActivityNotFoundException otherwise.
     */
    public static boolean canOpenGallery(Context context) {
        return galleryIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public static void openGallery(Activity activity, int type) {
        storeType(activity, type);
        activity.startActivityForResult(galleryIntent(), 4972);
    }

    public static void openDocuments(Activity activity, int type) {
        storeType(activity, type);
        // CATEGORY_OPENABLE asks only for content that can be opened as a stream, which
        // PickerFiles.fileFromUri needs.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 2924);
    }

    /** The camera writes into a cache file shared through the FileProvider; its path is kept for the result. */
    public static void openCamera(Activity activity, int type) throws IOException {
        storeType(activity, type);
        File folder = new File(activity.getCacheDir(), "camera");
        folder.mkdirs();
        // createTempFile gives a unique name between the prefix and the suffix, so earlier photos
        // are not overwritten.
        File photo = File.createTempFile("photo_", ".jpg", folder);
        // commit writes synchronously, so the path is stored before the camera app starts.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(KEY_LAST_PHOTO, photo.getAbsolutePath()).commit();
        // The authority must match a FileProvider this app declares; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.es.sunsetphotoeditor.provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the cache file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 9068);
    }

    /** A camera answers without data; a picker answers with a URI or clip data. */
    public static boolean isCameraResult(Intent data) {
        // A null intent also counts as a camera result.
        return data == null || (data.getData() == null && data.getClipData() == null);
    }

    public static void handleDocumentsResult(Intent data, Activity activity, ImagePickerCallback callback) {
        try {
            List<File> files = new ArrayList<>();
            // Only the single URI from getData is copied; clip data is not read here.
            files.add(PickerFiles.fileFromUri(activity, data.getData()));
            callback.onImagesPicked(files, 2, getStoredType(activity));
        } catch (Exception e) {
            Log.e("ImagePicker", "documents result", e);
        }
    }

    public static void handleCameraResult(Activity activity, ImagePickerCallback callback) {
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_LAST_PHOTO, null);
        // File.length is 0 both for a missing file and for an empty one, such as a capture the
        // user backed out of; both go to onCanceled.
        if (path != null && new File(path).length() > 0) {
            List<File> files = new ArrayList<>();
            files.add(new File(path));
            callback.onImagesPicked(files, 3, getStoredType(activity));
        } else {
            callback.onCanceled(3, getStoredType(activity));
        }
    }

    public static int getStoredType(Context context) {
        // 0 when no type has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TYPE, 0);
    }

    public static void storeType(Context context, int type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_TYPE, type).commit();
    }
}
