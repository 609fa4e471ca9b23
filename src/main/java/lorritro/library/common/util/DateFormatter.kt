package lorritro.library.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateFormatter {
    /** A time in milliseconds in the given pattern; "" for none. */
    @JvmStatic
    fun format(time: Long?, pattern: String): String =
        if (time == null) "" else SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    /** A span of milliseconds as hours, minutes and seconds, e.g. 01:02:03. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
