// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.BasicCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public class Message {
    private final int id;
    private final MessageContent content;
    private final MessageDirect direct;
    private final long createTime = System.currentTimeMillis();
    private MessageStatus status = MessageStatus.created;
    private BasicCallback sendCallback;

    Message(int id, MessageContent content, MessageDirect direct) {
        this.id = id;
        this.content = content;
        this.direct = direct;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.sendCallback = callback;
    }

    /** The stand-in's end of a send (JMessageClient.sendMessage): the status and the callback. */
    public void completeSend(int responseCode, String responseMessage) {
        status = responseCode == 0 ? MessageStatus.send_success : MessageStatus.send_fail;
        if (sendCallback != null) sendCallback.gotResult(responseCode, responseMessage);
    }
}
