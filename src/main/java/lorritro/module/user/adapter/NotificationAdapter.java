/*
 * Backs a list of server messages. getCount and getItem read straight from the current list, and
 * getView reuses a recycled row or inflates user_notification_item, then fills in its text and
 * image. setData only swaps the list reference, so the caller must notify the adapter afterwards
 * for the list to redraw.
 */
package lorritro.module.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.hearing.model.entity.NotificationModel;

import java.util.List;

import lorritro.library.common.glide.GlideRequests;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.user.R;

/** The message list: each row shows the message's image (when it has one) and its text. */
public class NotificationAdapter extends BaseAdapter {
    private final Context context;
    private final GlideRequests glide;
    /**
     * Not final because setData replaces it; a null list makes getCount throw.
     */
    private List<NotificationModel> data;

    public NotificationAdapter(Context context, GlideRequests glide, List<NotificationModel> data) {
        this.context = context;
        this.glide = glide;
        this.data = data;
    }

    public void setData(List<NotificationModel> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NotificationModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a message across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.user_notification_item, parent, false);
        NotificationModel item = getItem(position);
        ((TextView) view.findViewById(R.id.notification_content)).setText(item.getContent());
        // A message without an inform object is treated the same as one with no image path.
        String image = item.getInform() == null ? null : item.getInform().getImgPath();
        ImageView imageView = view.findViewById(R.id.notification_image);
        if (image != null && !image.isEmpty()) {
            // The stored path is relative: it is prefixed with the image host, so a path "a/b.png"
            // is loaded from the host followed by "a/b.png".
            glide.load(ApiHostProvider.getImageHost() + image).into(imageView);
        } else {
            // Rows are recycled, so without clearing the drawable a reused row would keep showing
            // the previous message's picture.
            imageView.setImageDrawable(null);
        }
        return view;
    }
}
