/*
 * Binds posts in a RecyclerView feed through MultiTypeBaseAdapter, using view type 1 for a text
 * layout with at most one picture and type 2 for a picture layout with two or three pictures.
 * bindItem fills author, portrait, content, time and praise count, registers click ids, loads
 * pictures through Glide and builds the quick-reply text. The first time a post is bound, it asks
 * a ReplyRequestListener to fetch replies and flags the model so the request is not repeated.
 * Partial rebinds via payloads refresh only the praise count or the reply text.
 */
package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garratra.hearing.R;
import com.garratra.hearing.base.adapter.BaseViewHolder;
import com.garratra.hearing.base.adapter.MultiTypeBaseAdapter;
import com.garratra.hearing.model.entity.HearingCircleModel;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

/**
 * The data model must map each item to type 1 or 2. Those are the only layouts registered in the
 * constructor.
 */
public class HearingCircleAdapter extends MultiTypeBaseAdapter<HearingCircleModel, BaseViewHolder> {
    private RequestManager glide;
    private ReplyRequestListener replyListener;

    public HearingCircleAdapter(RequestManager glide, List<HearingCircleModel> data) {
        super(data);
        this.glide = glide;
        addItemType(1, R.layout.hearing_circle_item_word);
        addItemType(2, R.layout.hearing_circle_item_pic);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, HearingCircleModel item) {
        // The header portrait path is joined to the server URL under "/app/", with a placeholder
        // shown while it loads.
        holder.setText(R.id.circle_item_name, item.getUserInfo().getUsername());
        glide.load(AppConfig.SERVER_URL + "/app/" + item.getUserInfo().getPortrait())
                .placeholder(R.drawable.icon_portrait)
                .into((ImageView) holder.getView(R.id.circle_item_portrait));
        holder.setText(R.id.circle_item_content, item.getContent());
        holder.setText(R.id.circle_item_time, CommonUtils.formatTime(item.getCreateDate()));
        holder.setText(R.id.circle_item_praise, String.valueOf(item.getPraiseCount()));

        // Registering ids here lets the base adapter route taps on these views to its child click
        // handling. The picture ids are registered per layout below.
        holder.addOnClickListener(R.id.circle_item_comment_bt);
        holder.addOnClickListener(R.id.circle_item_reply);
        holder.addOnClickListener(R.id.circle_item_praise);
        holder.addOnClickListener(R.id.circle_item_pic_1);

        List<HearingCircleModel.CircleImg> images = item.getImages();

        ImageView pic1 = (ImageView) holder.getView(R.id.circle_item_pic_1);
        switch (holder.getItemViewType()) {
            case 1:
                if (images.isEmpty()) {
                    pic1.setVisibility(View.GONE);
                } else {
                    pic1.setVisibility(View.VISIBLE);
                    // In the text layout only the first image is used, and an empty list hides the
                    // picture view.
                    loadPictures(pic1, images.get(0).getBreviaryPath(), images.get(0).getPath());
                }
                break;
            case 2:
                holder.addOnClickListener(R.id.circle_item_pic_2);
                holder.addOnClickListener(R.id.circle_item_pic_3);
                ImageView pic2 = (ImageView) holder.getView(R.id.circle_item_pic_2);
                ImageView pic3 = (ImageView) holder.getView(R.id.circle_item_pic_3);
                // The picture layout reads indices 0 and 1 without a size check, so a type 2 item
                // must carry at least two images. A third image is optional.
                loadPictures(pic1, images.get(0).getBreviaryPath(), images.get(0).getPath());
                loadPictures(pic2, images.get(1).getBreviaryPath(), images.get(1).getPath());
                if (images.size()>2) {
                    pic3.setVisibility(View.VISIBLE);
                    loadPictures(pic3, images.get(2).getBreviaryPath(), images.get(2).getPath());
                }else{
                    pic3.setVisibility(View.GONE);
                }
                break;
        }
        // Null and empty reply lists both hide the reply view, so a recycled holder never keeps an
        // earlier post's replies.
        if (item.getEasyReply()==null||item.getEasyReply().isEmpty()) {
            holder.setVisible(R.id.circle_item_reply, false);
        } else {
            holder.setVisible(R.id.circle_item_reply, true);
            holder.setText(R.id.circle_item_reply, buildEasyReplyText(item));
        }

        // Fires once per model. The flag is set after the callback, and the position passed is
        // adapter data index, layout position minus header rows.
        if (!item.isGetReply()&&replyListener!=null){
            replyListener.onReplyRequested(item.getId(),holder.getLayoutPosition()-getHeaderLayoutCount());
            item.setGetReply(true);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position);
        } else {
            // The payload must be a Boolean. true refreshes only the praise count, false shows the
            // reply view and rebuilds its text, and an empty payload list falls back to a full
            // bind.
            if ((Boolean) payloads.get(0)){
                helper.setText(R.id.circle_item_praise, String.valueOf(getData().get(helper.getLayoutPosition()-getHeaderLayoutCount()).getPraiseCount()));
            }else {
                HearingCircleModel item=getData().get(helper.getLayoutPosition()-getHeaderLayoutCount());
                helper.setVisible(R.id.circle_item_reply, true);
                helper.setText(R.id.circle_item_reply, buildEasyReplyText(item));
            }
        }
    }
    /**
     * Joins replies as "name: content" lines, coloring each name and each content run separately.
     * For replies A:"hi" and B:"ok", the text is "A: hi\nB: ok", the name spans are 0-1 and 6-7,
     * and the content spans are 1-6 (including the newline) and 7-11.
     */
    private SpannableStringBuilder buildEasyReplyText(HearingCircleModel item) {
        SpannableStringBuilder replyContent = new SpannableStringBuilder();
        List<HearingCircleModel.EasyReply> easyReplyList = item.getEasyReply();
        for (int i = 0; i < easyReplyList.size(); i++) {
            HearingCircleModel.EasyReply easyReply = easyReplyList.get(i);
            int start = replyContent.length();
            replyContent.append(easyReply.getName());
            int end = replyContent.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#576b95"));
            replyContent.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = replyContent.length();
            replyContent.append(": ");
            replyContent.append(easyReply.getContent());
            // No newline after the last reply, so the text ends exactly on its final content.
            if (i < easyReplyList.size() - 1) {
                replyContent.append("\n");
            }
            end = replyContent.length();
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#454545"));
            replyContent.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return replyContent;
    }

    /**
     * Loads the full image with the small image as a thumbnail request shown first. Both are
     * cached on disk in every form, and a placeholder covers the wait.
     */
    private void loadPictures(ImageView v, String small, String full) {
        glide.load(AppConfig.SERVER_URL + "/app/" + full).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_tj)
                .thumbnail(glide.load(AppConfig.SERVER_URL + "/app/" + small).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(v);
    }

    public void setReplyListener(ReplyRequestListener replyListener) {
        this.replyListener = replyListener;
    }


    /**
     * Implemented by the host screen, which receives the post id and its data index to load
     * replies for that position.
     */
    public interface ReplyRequestListener{
        void onReplyRequested(String circleId,int position);
    }
}
