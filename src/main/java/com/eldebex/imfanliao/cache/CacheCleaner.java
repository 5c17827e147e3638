package com.eldebex.imfanliao.cache;

import android.content.Context;
import android.util.Log;

import com.eldebex.imfanliao.ImageUtils;

import java.io.File;

/**
 * Empties the app's cache folder and the picture cache folder of ImageUtils. The folders
 * themselves stay, so later writes into them still work.
 */
public final class CacheCleaner {
	private final Context context;

	public CacheCleaner(Context context) {
		this.context = context;
	}

	public final void clear() {
		int count = deleteContents(context.getCacheDir());
		count += deleteContents(new File(ImageUtils.imageCacheDir));
		Log.v("CacheCleaner", "deleted " + count + " files");
	}

	// Deletes every file below dir, sub-folders included, and returns how many were deleted.
	private static int deleteContents(File dir) {
		int count = 0;
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				count += deleteContents(files[i]);
				files[i].delete();
			} else if (files[i].delete()) {
				count++;
			}
		}
		return count;
	}
}
