/*
 * Stands in for the device's media provider (MediaStore, authority "media"), which Robolectric's
 * device lacks: a row inserted into a collection (e.g. MediaStore.Downloads) becomes the file
 * <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>, and its content Uri opens that file.
 * Registered on the device by a test with Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 */
package stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query, update and delete ignore the selection, its arguments and the sort order and filter only
 * by the number at the end of the Uri, so a collection Uri matches every row; this is unlike the
 * device's media provider, which applies them.
 */
public class MediaStoreStandIn extends ContentProvider {

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private final Map<Long, File> files = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String pasta = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(), pasta == null ? Environment.DIRECTORY_DOWNLOADS : pasta);
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        long id = rows.size() + 1;
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        rows.put(id, row);
        files.put(id, file);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(id(uri));
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] colunas = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(colunas);
        long id = id(uri);
        for (ContentValues row : rows.values()) {
            if (id >= 0 && id != row.getAsLong(MediaStore.MediaColumns._ID)) continue;
            Object[] valores = new Object[colunas.length];
            for (int i = 0; i < colunas.length; i++) valores[i] = row.get(colunas[i]);
            cursor.addRow(valores);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = rows.get(id(uri));
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = id(uri);
        File file = files.remove(id);
        if (file != null) file.delete();
        return rows.remove(id) == null ? 0 : 1;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(id(uri));
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    /** The row id a Uri names, or -1 for a whole collection. */
    private static long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }
}
