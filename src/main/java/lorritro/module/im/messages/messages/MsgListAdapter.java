/*
 * Keeps the chat messages in one list, newest at index 0, and draws each through a row that
 * MessageHolderFactory makes for its type. addMessage puts new messages at the front and addToEnd
 * puts older pages at the back. A scroll listener, added when the adapter attaches, asks for older
 * messages when the last row is visible, and loadRequestedAt keeps it to one request per list
 * size. That check reads the layout manager given to setLayoutManager, so without a
 * LinearLayoutManager there no scroll request is made.
 */
package lorritro.module.im.messages.messages;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.models.IMessage;
import lorritro.module.im.R;
import lorritro.module.im.messages.commons.MessageImageLoader;
import lorritro.module.im.messages.commons.ViewHolder;

/**
 * The chat list: messages newest first (position 0 is the latest, drawn at the bottom of a reversed
 * list). Reaching the oldest row asks the load-more listener for earlier messages.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder<MESSAGE>> {
    private final String senderId;
    private final MessageHolderFactory holderFactory;
    private final MessageImageLoader imageLoader;
    /**
     * One style instance is shared by every row that implements MessageStyler.
     */
    private final MessageListStyle style = new MessageListStyle();
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> messageClickListener;
    /**
     * Holds the list size at which the last load was requested. -1 can never equal a real size, so
     * the first check is always open.
     */
    private int loadRequestedAt = -1;

    public MsgListAdapter(String senderId, MessageHolderFactory holderFactory, MessageImageLoader imageLoader) {
        this.senderId = senderId;
        this.holderFactory = holderFactory;
        this.imageLoader = imageLoader;
    }

    /** Appends earlier messages (newest first) after the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        // Inserted positions start after the current last row. For example, with 20 rows shown and
        // 20 added, positions 20 to 39 are notified.
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** Adds the latest message. */
    public void addMessage(MESSAGE message) {
        // Inserting at 0 shifts every other position by one, and notifyItemInserted(0) tells the
        // list so.
        items.add(0, message);
        notifyItemInserted(0);
    }

    public void updateMessage(MESSAGE message, boolean isUpload) {
        // indexOf matches by equals, and a message not in the list is ignored. Only the row is
        // redrawn, from the object already stored at that index.
        int i = items.indexOf(message);
        if (i >= 0) {
            notifyItemChanged(i);
        }
    }

    public MESSAGE getMessage(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return items.get(position);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * This is not read from the RecyclerView; the scroll check uses this field, so it must be the
     * manager the list actually uses.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnMsgClickListener(OnMessageClickListener<MESSAGE> listener) {
        this.messageClickListener = listener;
    }

    /** Drops the listeners, so a late event reaches no screen. */
    public void release() {
        // Rows keep calling the adapter's forwarding lambda, which checks for null, so clicks
        // after release are dropped.
        messageClickListener = null;
        loadMoreListener = null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // an empty list asks for the latest messages at once: no scroll reports an empty list
        if (items.isEmpty() && loadMoreListener != null) {
            // Marks size 0 as requested, so the scroll listener does not ask again for the same
            // empty list. The request is page 1 with a count of 0.
            loadRequestedAt = 0;
            loadMoreListener.onLoadMore(1, 0);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // once per list size: when the oldest row shows, ask for the messages before it
                if (loadMoreListener != null && layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= items.size() - 1
                        && loadRequestedAt != items.size()) {
                    // For example, with 40 rows and the last visible position 39, a
                    // loadRequestedAt of 20 becomes 40 and the request is page 40/20+1 = 3 with
                    // count 40. Scrolling again at 40 rows asks nothing until the list grows, and
                    // a load that adds nothing leaves it there.
                    loadRequestedAt = items.size();
                    loadMoreListener.onLoadMore(items.size() / 20 + 1, items.size());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, so rows of different types are never recycled
        // into each other.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public ViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Fields are set on the new row before its first bindMessage. The click lambda reads the
        // adapter's listener at click time, so a later setOnMsgClickListener reaches rows that
        // already exist.
        BaseMessageViewHolder<MESSAGE> holder = holderFactory.create(parent, viewType);
        holder.context = parent.getContext();
        holder.imageLoader = imageLoader;
        holder.messageClickListener = message -> {
            if (messageClickListener != null) {
                messageClickListener.onMessageClick(message);
            }
        };
        // Only rows that implement MessageStyler receive the style.
        if (holder instanceof MessageStyler) {
            ((MessageStyler) holder).applyStyle(style);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<MESSAGE> holder, int position) {
        holder.bindMessage(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Makes the row of a message type: an event row, or a message row sent or received. */
    public static class MessageHolderFactory {
        <M extends IMessage> BaseMessageViewHolder<M> create(ViewGroup parent, int type) {
            // An EVENT type gets its own row layout, with false passed as isSelf.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (type == IMessage.MessageType.EVENT.ordinal()) {
                return new EventViewHolder<>(inflater.inflate(R.layout.chat_item_event, parent, false), false);
            }
            // The three send types make sender-side rows. Every other type, including an unknown
            // int, gets a receive row.
            boolean isSelf = type == IMessage.MessageType.SEND_TEXT.ordinal()
                    || type == IMessage.MessageType.SEND_IMAGE.ordinal()
                    || type == IMessage.MessageType.SEND_VOICE.ordinal();
            return new MessageViewHolder<>(inflater.inflate(isSelf ? R.layout.chat_item_send
                    : R.layout.chat_item_receive, parent, false), isSelf);
        }
    }

    /** A long-press menu entry of a message. */
    public static class MessageMenuItem {
    }

    public interface OnLoadMoreListener {
        /**
         * page is 1-based and derived from the number of messages held, at 20 per page. totalCount
         * is that number.
         */
        void onLoadMore(int page, int totalCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnStatusClickListener<MESSAGE extends IMessage> {
        void onStatusClick(MESSAGE message);
    }

    /** A row that takes the list's style. */
    public interface MessageStyler {
        void applyStyle(MessageListStyle style);
    }
}
