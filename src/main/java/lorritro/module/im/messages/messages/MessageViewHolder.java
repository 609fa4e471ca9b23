/*
 * Binds one chat message into a sent or received row. Image messages show the picture view and
 * hide the text view, while every other type shows the text. isSelf, imageLoader and
 * messageClickListener are inherited fields, and MsgListAdapter sets the last two after
 * construction, before the first bind.
 */
package lorritro.module.im.messages.messages;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.commons.models.IMessage;
import lorritro.module.im.R;

/** A sent or received message: its text (a voice shows its length) or its picture. */
public class MessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
    private final TextView messageText;
    private final ImageView messageImage;

    public MessageViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        messageText = itemView.findViewById(R.id.messageText);
        messageImage = itemView.findViewById(R.id.messageImage);
    }

    @Override
    public void bindMessage(MESSAGE message) {
        // Types are compared as ordinals of IMessage.MessageType, the same ints the adapter uses
        // as view types.
        boolean image = message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()
                || message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal();
        messageText.setVisibility(image ? View.GONE : View.VISIBLE);
        messageImage.setVisibility(image ? View.VISIBLE : View.GONE);
        // The text is set even for image rows, where the hidden text view simply keeps it.
        messageText.setText(message.getText());
        // Rows are recycled, so a row without a picture clears its drawable. Otherwise an earlier
        // message's picture would stay visible.
        if (image && !TextUtils.isEmpty(message.getMediaFilePath())) {
            imageLoader.loadImage(messageImage, message.getMediaFilePath());
        } else {
            messageImage.setImageDrawable(null);
        }
        // The listener is replaced on every bind, so a recycled row reports the message it now
        // shows.
        itemView.setOnClickListener(v -> messageClickListener.onMessageClick(message));
    }
}
