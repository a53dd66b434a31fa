/*
 * Resolves a named subdirectory of the app cache directory.
 */
package sdk.web.core.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public final class CacheDirs {
    public static final CacheDirs INSTANCE = new CacheDirs();

    public final String getCacheDirectory(Context context, String dirName) {
        File file = new File(context.getCacheDir(), dirName);
        // The mkdirs result is ignored, so the path is returned whether or not the directory
        // already existed or was created.
        file.mkdirs();
        return file.getAbsolutePath();
    }
}
