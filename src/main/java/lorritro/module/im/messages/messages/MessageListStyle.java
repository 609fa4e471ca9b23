/*
 * Supplies fixed style values for event rows; MsgListAdapter hands one instance to every row that
 * implements MessageStyler. Every getter returns a constant, so all lists share one look, and the
 * numbers are given without any unit conversion here.
 */
package lorritro.module.im.messages.messages;

import android.graphics.Color;

/** How the chat list draws its event (system) messages. */
public class MessageListStyle {
    public int getEventTextColor() {
        return Color.WHITE;
    }

    public int getEventLineSpacing() {
        return 4;
    }

    public int getEventBgColor() {
        // parseColor turns the hex string into an ARGB int and throws IllegalArgumentException for
        // a malformed string.
        return Color.parseColor("#CCCCCC");
    }

    public int getEventBgCornerRadius() {
        return 8;
    }

    public float getEventTextSize() {
        return 12;
    }

    public int getEventPaddingLeft() {
        return 12;
    }

    public int getEventPaddingTop() {
        return 4;
    }

    public int getEventPaddingRight() {
        return 12;
    }

    public int getEventPaddingBottom() {
        return 4;
    }
}
