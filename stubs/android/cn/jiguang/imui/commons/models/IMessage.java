// Stand-in for Aurora IMUI's message model (cn.jiguang.imui, served by no registry): the members the chat kit calls.
package cn.jiguang.imui.commons.models;

public interface IMessage {
    /** The kinds of chat message; getType() answers one's ordinal. */
    enum MessageType { EVENT, SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, RECEIVE_VOICE }

    int getType();

    String getText();

    /** The picture or voice file on this device, for those kinds. */
    String getMediaFilePath();
}
