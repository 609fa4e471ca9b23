/*
 * Abstract base for message-list view holders that gathers the state its subclasses share: display
 * settings, the adapter's menu and click callbacks, audio playback state and the image loader. The
 * constructor only passes the item view up and assigns none of these protected fields. Each one
 * stays null, zero or false until a subclass or the code that creates the holder sets it.
 */
package lorritro.module.im.messages.messages;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import lorritro.module.im.messages.commons.MessageImageLoader;
import lorritro.module.im.messages.commons.ViewHolder;

import java.util.List;

import cn.jiguang.imui.commons.models.IMessage;

/**
 * 消息 ViewHolder 基类
 *
 * @param <MESSAGE> 消息数据
 */
public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
    protected Context context;
    protected int bubbleMaxWidth;
    protected boolean isSelf;
    protected float density;
    protected List<MsgListAdapter.MessageMenuItem> menuItems;
    protected MsgListAdapter.OnMessageClickListener<MESSAGE> messageClickListener;
    protected MsgListAdapter.OnMessageLongClickListener<MESSAGE> messageLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> avatarClickListener;
    protected MsgListAdapter.OnStatusClickListener<MESSAGE> statusClickListener;
    protected MediaPlayer mediaPlayer;
    protected MessageImageLoader imageLoader;
    protected boolean isPlaying;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }
}
