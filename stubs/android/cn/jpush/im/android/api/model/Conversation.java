// Stand-in for the JMessage IM SDK (served by no registry): messages stay in memory on this device, nothing is sent.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageDirect;

/** A single chat, its messages oldest first, kept for the process's life. */
public class Conversation {
    /**
     * Conversations and their messages live only in this static map for the life of the process,
     * whereas the SDK keeps them in its local database across restarts.
     */
    private static final Map<String, Conversation> SINGLE = new HashMap<>();
    private static int nextId = 1;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();

    private Conversation(String targetId) {
        this.targetId = targetId;
    }

    public static synchronized Conversation createSingleConversation(String userName) {
        Conversation c = SINGLE.get(userName);
        if (c == null) {
            c = new Conversation(userName);
            SINGLE.put(userName, c);
        }
        return c;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message createSendTextMessage(String text) {
        return add(new TextContent(text));
    }

    public Message createSendImageMessage(File file) throws FileNotFoundException {
        if (file == null || !file.exists()) throw new FileNotFoundException(String.valueOf(file));
        return add(new ImageContent(file));
    }

    public Message createSendVoiceMessage(File file, int duration) throws FileNotFoundException {
        if (file == null || !file.exists()) throw new FileNotFoundException(String.valueOf(file));
        return add(new VoiceContent(file, duration));
    }

    private synchronized Message add(MessageContent content) {
        Message m = new Message(nextId++, content, MessageDirect.send);
        messages.add(m);
        return m;
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> l = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && l.size() < limit; i--) l.add(messages.get(i));
        return l;
    }
}
