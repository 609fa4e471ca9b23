/*
 * Shows an event message in one RoundTextView whose text colour, line spacing, background, corner
 * radius, text size and padding come from a MessageListStyle.
 */
package lorritro.module.im.messages.messages;

import android.view.View;

import lorritro.module.im.R;
import lorritro.module.im.messages.view.RoundTextView;

import cn.jiguang.imui.commons.models.IMessage;

/**
 * 事件消息 ViewHolder
 *
 * @param <MESSAGE> 消息数据
 */
public class EventViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.MessageStyler {
    private RoundTextView messageText;

    public EventViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        messageText = itemView.findViewById(R.id.messageText);
    }

    /**
     * Styling and binding are separate. This sets only appearance from the style's event values,
     * and bindMessage replaces only the text, so rebinding a recycled holder keeps its style.
     */
    @Override
    public void applyStyle(MessageListStyle style) {
        messageText.setTextColor(style.getEventTextColor());
        // The style value is added as extra spacing with a multiplier of 1, so each line is its
        // normal height plus that amount.
        messageText.setLineSpacing(style.getEventLineSpacing(), 1f);
        messageText.setBgColor(style.getEventBgColor());
        messageText.setBgCornerRadius(style.getEventBgCornerRadius());
        messageText.setTextSize(style.getEventTextSize());
        messageText.setPadding(style.getEventPaddingLeft(), style.getEventPaddingTop(), style.getEventPaddingRight(), style.getEventPaddingBottom());
    }

    @Override
    public void bindMessage(MESSAGE message) {
        messageText.setText(message.getText());
    }

}
