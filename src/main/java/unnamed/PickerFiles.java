/*
 * File helpers for the picker: one copies a URI's content into the app cache, one copies a list of
 * files into a folder under external Pictures, and both use one stream copy that closes its
 * streams.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class PickerFiles {
    /** Copies what the URI holds into a file of the app's cache, which the app can always read. */
    public static File fileFromUri(Context context, Uri uri) throws IOException {
        File folder = new File(context.getCacheDir(), "picked");
        folder.mkdirs();
        // The .jpg extension is given whatever format the content has.
        File file = new File(folder, "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null; this is turned into an IOException, so callers see one
        // kind of failure.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        copy(in, new FileOutputStream(file));
        return file;
    }

    /** Copies the picked files into the folder the picker's settings name, under external Pictures. */
    public static void copyFiles(Context context, List<File> files) throws IOException {
        // The folder name is read from a picker preference and falls back to "Sunset Photo Editor"
        // when it is unset.
        String folderName = PreferenceManager.getDefaultSharedPreferences(context).getString("pl.aprilapps.folder_name", "Sunset Photo Editor");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
        // below throws FileNotFoundException.
        folder.mkdirs();
        for (File file : files) {
            // A file with the same name is overwritten; an exception ends the loop and leaves
            // earlier copies in place.
            copy(new FileInputStream(file), new FileOutputStream(new File(folder, file.getName())));
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, and each write passes only the count just
            // read, so a short last block writes only its own bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
