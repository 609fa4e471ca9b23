package app.common.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lorritro.library.common.util.ApiHostProvider;

/** The library's file helpers plus the server's base address and the gallery refresh. */
public class AppFileUtils extends lorritro.library.common.util.AppFileUtils {

    public static String getBaseUrl() {
        return ApiHostProvider.getBaseUrl();
    }

    /** Tells the media scanner about a saved picture so that the gallery shows it. */
    public static void refreshGallery(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
