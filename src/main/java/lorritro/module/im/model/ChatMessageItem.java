/*
 * Wraps one JMessage Message as a chat list row and works out its row type, text and media path on
 * each call from the message's direction and content class, with nothing cached.
 */
package lorritro.module.im.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

/** A JMessage message as a row of the chat list. */
public class ChatMessageItem implements IMessage {
    private final Message message;

    public ChatMessageItem(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public int getType() {
        // The row type is the ordinal of the MessageType chosen by direction and content type. A
        // received voice message gives RECEIVE_VOICE.ordinal(), and any content other than text,
        // image or voice gives EVENT. Reordering MessageType changes every number returned here.
        boolean send = message.getDirect() == MessageDirect.send;
        switch (message.getContentType()) {
            case text:
                return (send ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT).ordinal();
            case image:
                return (send ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE).ordinal();
            case voice:
                return (send ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE).ordinal();
            default:
                return MessageType.EVENT.ordinal();
        }
    }

    /** A text message's text; a voice message's length in seconds, as 3". */
    @Override
    public String getText() {
        if (message.getContent() instanceof TextContent) {
            return ((TextContent) message.getContent()).getText();
        }
        if (message.getContent() instanceof VoiceContent) {
            return ((VoiceContent) message.getContent()).getDuration() + "\"";
        }
        // Image content and any other content have no text, so the row gets an empty string rather
        // than null.
        return "";
    }

    @Override
    public String getMediaFilePath() {
        if (message.getContent() instanceof ImageContent) {
            return ((ImageContent) message.getContent()).getLocalPath();
        }
        if (message.getContent() instanceof VoiceContent) {
            return ((VoiceContent) message.getContent()).getLocalPath();
        }
        // Text content and any other content have no local file, so callers must handle null.
        return null;
    }
}
