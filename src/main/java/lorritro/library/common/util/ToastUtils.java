package lorritro.library.common.util;

/** The other name the lorritro screens give ToastUtil. */
public class ToastUtils extends ToastUtil {
    public static void showText(String text) {
        show(text);
    }
}
