package provider;

import android.content.Context;

/**
 * The authority of the app's FileProvider, through which captured photos are shared.
 */
public final class FileProviderUtil {
    private FileProviderUtil() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
