package lorritro.module.im.presenter;

import com.galrafen.mvvm.presenter.BasePresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.BasicCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import lorritro.module.im.DtChatActivity;
import lorritro.module.im.model.ChatMessageItem;

/**
 * The chat with the user named by the screen's ENTER_ID: sends text, voice and image messages
 * through JMessage and pages the conversation's earlier messages in, newest first.
 */
public class DtChatPresenter extends BasePresenter<DtChatActivity> {
    /** JMessage's answer to a send while no user is logged in. */
    private static final int NOT_LOGGED_IN = 871300;
    private static final int PAGE_SIZE = 20;

    private final Conversation conversation;
    /** How many of the conversation's messages the list holds. */
    private int loaded;
    private boolean loginPrompted;

    public DtChatPresenter(DtChatActivity view) {
        String target = view.getIntent().getStringExtra("ENTER_ID");
        conversation = Conversation.createSingleConversation(target == null ? "" : target);
    }

    public void sendTextMessage(String text) {
        send(conversation.createSendTextMessage(text));
    }

    public void sendVoiceMessage(File file, int seconds) {
        try {
            send(conversation.createSendVoiceMessage(file, seconds));
        } catch (FileNotFoundException ignored) {
            // nothing recorded, nothing to send
        }
    }

    public void sendImageMessage(File file) {
        try {
            send(conversation.createSendImageMessage(file));
        } catch (FileNotFoundException ignored) {
            // the picked picture is gone
        }
    }

    /** Adds the next page of earlier messages to the list. */
    public void loadMoreMessages() {
        List<Message> page = conversation.getMessagesFromNewest(loaded, PAGE_SIZE);
        loaded += page.size();
        List<ChatMessageItem> items = new ArrayList<>();
        for (Message m : page) {
            items.add(new ChatMessageItem(m));
        }
        if (getView() != null) {
            getView().setMessages(items);
        }
    }

    private void send(Message message) {
        ChatMessageItem item = new ChatMessageItem(message);
        loaded++;
        getView().addMessage(item);
        getView().scrollToLatestMessage();
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                DtChatActivity view = getView();
                if (view == null) {
                    return;
                }
                view.updateMessage(item, false);
                if (responseCode == NOT_LOGGED_IN && !loginPrompted) {
                    loginPrompted = true;
                    view.showLoginPrompt();
                }
            }
        });
        JMessageClient.sendMessage(message);
    }
}
