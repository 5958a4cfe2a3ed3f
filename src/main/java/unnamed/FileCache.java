/*
 * Picks a cache directory, a "LazyList" folder on external storage when it is mounted or the app's
 * internal cache otherwise, creates it if missing, and can empty it.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
	private File cacheDir;

	public FileCache(Context context) {
		if (Environment.getExternalStorageState().equals("mounted"))
			this.cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
		else
			this.cacheDir = context.getCacheDir();
		if (!this.cacheDir.exists())
			this.cacheDir.mkdirs();
	}

	public void clearCache() {
		// listFiles returns null when the directory cannot be read, so the method then does
		// nothing.
		File[] arrayOfFile = this.cacheDir.listFiles();
		if (arrayOfFile == null)
			return;
		// Only direct children are removed; File.delete fails on a non-empty subdirectory, which
		// then stays.
		for (int i = 0; i < arrayOfFile.length; i++)
			arrayOfFile[i].delete();
	}
}
