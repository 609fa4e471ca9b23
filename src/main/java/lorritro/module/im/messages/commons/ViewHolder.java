package lorritro.module.im.messages.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A chat list row that shows one message. */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindMessage(DATA data);
}
