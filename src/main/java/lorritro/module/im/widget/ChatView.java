/*
 * Holds the chat list and the text input. bindViews looks up the child views and wires both
 * buttons, so it must run before setAdapter, which uses the list it finds. Clicks reach whatever
 * ChatInputListener is set when the click happens.
 */
package lorritro.module.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorritro.module.im.R;
import lorritro.module.im.chatinput.ChatInputEvent;
import lorritro.module.im.chatinput.ChatInputListener;
import lorritro.module.im.messages.messages.MsgListAdapter;

/**
 * The chat screen's body: the message list (latest at the bottom) above the input, whose send
 * button and picture button report to the input listener.
 */
public class ChatView extends LinearLayout {
    private RecyclerView messageList;
    private EditText input;
    private ChatInputListener listener;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViews() {
        messageList = findViewById(R.id.chat_message_list);
        input = findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Only the trimmed text is tested for emptiness, so a send made only of spaces does
            // nothing. Text that has content is sent as typed, with its surrounding spaces kept.
            // With no listener set, the click does nothing and the input keeps its text.
            if (listener != null && !TextUtils.isEmpty(text.trim())) {
                // The input is cleared before the listener runs, so the text the listener gets is
                // the local copy taken above.
                input.setText("");
                listener.onSendText(text, null);
            }
        });
        findViewById(R.id.chat_insert_image).setOnClickListener(v -> {
            if (listener != null) {
                // The picture button's drawable id is the feature key passed in the event.
                listener.onFeatureClick(new ChatInputEvent(R.drawable.chat_insert_image));
            }
        });
    }

    public void setChatInputListener(ChatInputListener listener) {
        this.listener = listener;
    }

    public void setAdapter(MsgListAdapter<?> adapter) {
        // Passing true reverses the layout, so position 0 is drawn at the bottom and the newest
        // message belongs at index 0. The same manager is handed to the adapter so both work with
        // one instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        messageList.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
    }
}
