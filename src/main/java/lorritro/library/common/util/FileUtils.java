/*
 * Converts a Uri to a File by delegating to UriUtils.toFile.
 */
package lorritro.library.common.util;

import android.net.Uri;

import java.io.File;

public class FileUtils {
    public static File uriToFile(Uri uri) {
        return UriUtils.toFile(uri);
    }
}
