package com.garratra.hearing.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A folder of the app's own cache for one kind of file (1: pictures to share), made on first use.
 */
public class AppDirectories {

    /** The app's folder on external storage (avatar photos), ending with a separator. */
    public static final String rootPath = android.os.Environment.getExternalStorageDirectory().getPath() + "/hearing/";
    public static final String IMAGE_DIR = rootPath;

    private final File directory;

    public AppDirectories(Context context, int type) {
        directory = new File(context.getCacheDir(), type == 1 ? "images" : "files" + type);
        directory.mkdirs();
    }

    /** The folder's path, ending with a separator. */
    public String getDirectoryPath() {
        return directory.getAbsolutePath() + File.separator;
    }

    /** Writes the bitmap as a JPEG under the given name; false when it cannot be written. */
    public boolean saveBitmap(String name, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
