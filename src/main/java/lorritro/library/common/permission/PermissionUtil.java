/*
 * Asks for runtime permissions through XXPermissions and reports the outcome to a
 * PermissionCallback. requestPermissions joins the permission groups into one list, may first show
 * a rationale dialog, and then ask sends the request and maps the library's answer onto onGranted
 * or onDenied. requestPermission and request are other names for the same call.
 */
package lorritro.library.common.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. When a rationale is given and something is still to be granted,
 * it is shown first; cancelling it answers onDenied.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** Camera (for capture) and image reading. */
    public static String[] getImagePermissions() {
        // On API 33 and later, image reading needs READ_MEDIA_IMAGES; earlier versions ask for
        // READ_EXTERNAL_STORAGE instead.
        return new String[]{Permission.CAMERA,
                Build.VERSION.SDK_INT >= 33 ? Permission.READ_MEDIA_IMAGES : Permission.READ_EXTERNAL_STORAGE};
    }

    public static void requestPermissions(Context context, String rationale, PermissionCallback callback, String[]... groups) {
        // Groups are joined in the order given. For example, getImagePermissions() plus a group
        // holding RECORD_AUDIO gives a list of three.
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        // With an empty rationale, or when the whole list is already granted, the request goes out
        // at once without a dialog.
        if (TextUtils.isEmpty(rationale) || XXPermissions.isGranted(context, permissions)) {
            ask(context, permissions, callback);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask(context, permissions, callback))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onDenied())
                    .show();
        }
    }

    public static void requestPermission(Context context, String rationale, PermissionCallback callback, String[]... groups) {
        requestPermissions(context, rationale, callback, groups);
    }

    public static void request(Context context, String rationale, PermissionCallback callback, String[]... groups) {
        requestPermissions(context, rationale, callback, groups);
    }

    private static void ask(Context context, List<String> permissions, PermissionCallback callback) {
        XXPermissions.with(context).permission(permissions.toArray(new String[0])).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // The library reports a partial grant with all false, so onGranted reaches the
                // callback only when every permission in the list was granted.
                if (all) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // Every denial is reported the same way, whatever the second flag says.
                callback.onDenied();
            }
        });
    }
}
