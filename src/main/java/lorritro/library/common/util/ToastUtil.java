/*
 * Shows short toasts on MyApplication's context, so no Activity is needed; the int form first
 * reads the resource's text.
 */
package lorritro.library.common.util;

import android.widget.Toast;

import com.garratra.hearing.base.MyApplication;

/** Short toasts on the application's context. */
public class ToastUtil {
    public static void show(CharSequence text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(MyApplication.getContext().getText(resId));
    }
}
