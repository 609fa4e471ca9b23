package lorritro.library.common.util;

import com.garratra.hearing.util.Logger;

/** The lorritro names of the app's debug log (garratra's Logger). */
public class LogUtil {
    public static void d(String message) {
        Logger.debug(message);
    }

    public static void debug(String message) {
        Logger.debug(message);
    }

    public static void log(String message) {
        Logger.debug(message);
    }
}
