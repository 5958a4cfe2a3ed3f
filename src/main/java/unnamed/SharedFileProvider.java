package unnamed;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands a file of this app to another app (PDF viewer, camera) as a content:// address, since
 * Android 7 and later stop an app that puts a file:// address in an intent. Only files in
 * external storage or in this app's external files folder are served.
 */
public class SharedFileProvider extends ContentProvider {

    public static Uri getUri(Context context, File file) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getPackageName() + ".files").path(file.getAbsolutePath()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(uri.getPath());
        try {
            for (File root : new File[] {Environment.getExternalStorageDirectory(), getContext().getExternalFilesDir(null)}) {
                if (root != null && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        throw new FileNotFoundException(uri.getPath());
    }

    @Override
    public String getType(Uri uri) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
