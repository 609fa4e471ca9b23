package com.garratra.hearing.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.garratra.hearing.model.entity.MediaModel;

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

    /** Whether the file named after the URL's hash, with the given extension, is here. */
    public boolean hasLocalFile(String url, String extension) {
        return new File(directory, url.hashCode() + extension).exists();
    }

    /** Copies a file into this folder under the given name. */
    public boolean copyFile(String source, String name) {
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Moves a file into this folder under the given name. */
    public boolean moveFile(String source, String name) {
        return copyFile(source, name) && new File(source).delete();
    }

    /** The media files of a folder, by name; null when the folder cannot be read. */
    public static List<MediaModel> listMediaFiles(String folder) {
        File[] files = new File(folder).listFiles();
        if (files == null) return null;
        List<MediaModel> list = new ArrayList<MediaModel>();
        for (File file : files) {
            if (file.isFile()) list.add(new MediaModel(file.getName(), file.getAbsolutePath()));
        }
        return list;
    }
}
