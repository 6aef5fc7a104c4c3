/*
 * A read-only content provider for files in the app's cache directory. uriFor turns a file into a
 * content URI whose path is the file's place under the cache root. fileFor turns such a URI back
 * into the file, checking again that it resolves under that root. openFile, getType and query
 * serve those files, and the write methods always throw.
 */
package files;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * The app's file provider: it serves the files under the cache directory, read-only, as
 * content://authority/path URIs, path being the file's place under the cache directory.
 */
public final class FileUris extends ContentProvider {

    /** The path of file under the cache directory, starting with "/"; null when it is not under it. */
    private static String pathUnderCache(Context context, File file) throws IOException {
        // Canonical paths resolve symbolic links and .. steps, so a path that climbs out of the
        // cache directory is caught.
        String root = context.getCacheDir().getCanonicalPath();
        String path = file.getCanonicalPath();
        // Adding the separator stops a sibling such as cache2 from matching a root named cache,
        // and it also rejects the root itself. For a root of /x/cache and a file
        // /x/cache/img/a.png, the result is /img/a.png.
        return path.startsWith(root + File.separator) ? path.substring(root.length()) : null;
    }

    public static Uri uriFor(Context context, String authority, File file) throws IOException {
        String path = pathUnderCache(context, file);
        if (path == null) {
            throw new IllegalArgumentException("Not under the cache directory: " + file);
        }
        return new Uri.Builder().scheme("content").authority(authority).path(path).build();
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        // The URI path is resolved against the cache directory and then checked again, so a path
        // with .. that leaves the directory is refused.
        File file = new File(getContext().getCacheDir(), uri.getPath());
        try {
            // Directories and paths that do not exist are refused as well.
            if (pathUnderCache(getContext(), file) != null && file.isFile()) {
                return file;
            }
        } catch (IOException e) {
            // Not a file this provider serves.
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-only whatever mode the caller asks for.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The type is guessed from the last segment's extension and is null when the extension is
        // unknown.
        return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A cursor with the two openable columns is always returned: it has one row when the file
        // exists and none otherwise.
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            File file = fileFor(uri);
            cursor.addRow(new Object[] {file.getName(), file.length()});
        } catch (FileNotFoundException e) {
            // An unknown URI has no row.
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The shared files are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The shared files are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The shared files are read-only");
    }
}
