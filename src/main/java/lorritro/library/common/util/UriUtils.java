package lorritro.library.common.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.garratra.hearing.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {
    /**
     * The file behind a Uri: a file: Uri is its path; a content: Uri is copied into the cache
     * folder. Null for none, or when the content can't be read.
     */
    public static File toFile(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new File(uri.getPath());
        File file = new File(MyApplication.getContext().getCacheDir(), "uri_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = MyApplication.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (Exception unreadable) {
            return null;
        }
    }
}
