// Stand-in for the device's media store, which Robolectric does not provide: enough of it for the
// editor's save on API 30 and up. The start class and the tests register it for the "media" authority.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PicturesProvider extends ContentProvider {
    public final Map<Long, File> files = new HashMap<>();
    public final Map<Long, Integer> pending = new HashMap<>();
    public long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Creates the file at relative_path/_display_name under external storage. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File folder = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path"));
        folder.mkdirs();
        File file = new File(folder, values.getAsString("_display_name"));
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        long id = ++lastId;
        files.put(id, file);
        pending.put(id, values.containsKey("is_pending") ? values.getAsInteger("is_pending") : 0);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        if (!files.containsKey(id)) {
            return 0;
        }
        if (values.containsKey("is_pending")) {
            pending.put(id, values.getAsInteger("is_pending"));
        }
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always null, where the media store returns a cursor of matching rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports image/jpeg, whatever MIME type was inserted.
        return "image/jpeg";
    }

    /** Drops the entry and its file, as the editor does with a picture it could not write. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        pending.remove(id);
        File file = files.remove(id);
        return file != null && file.delete() ? 1 : 0;
    }
}
