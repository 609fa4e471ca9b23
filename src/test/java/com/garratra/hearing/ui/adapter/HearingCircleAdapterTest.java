/*
 * Builds two circle posts from JSON, feeds them to the adapter inside a measured RecyclerView and
 * checks what each row shows. The first post has one picture, and the second has three pictures
 * and one quick reply. The layout pass binds both rows, and binding is what calls the reply
 * listener once per post, so that list is filled before any click. A click on a child view of the
 * second row is then expected to reach the item-child listener with that row's position.
 */
package com.garratra.hearing.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.HearingCircleModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HearingCircleAdapterTest {

    @Test
    public void postsTakeTheirLayoutByPictureCountAndReportTapsWithTheirPosition() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected view type, picture visibility and reply text in each assertion follow from
        // this JSON: a single image with no easyReply, then three images with one reply.
        List<HearingCircleModel> posts = new Gson().fromJson(
                "[{\"id\":\"p1\",\"content\":\"一张图\",\"user\":{\"username\":\"李\"},\"images\":[{\"path\":\"a.jpg\",\"breviaryPath\":\"a_s.jpg\"}]},"
                        + "{\"id\":\"p2\",\"content\":\"三张图\",\"user\":{\"username\":\"王\"},\"easyReply\":[{\"name\":\"张\",\"content\":\"好\"}],"
                        + "\"images\":[{\"path\":\"b.jpg\"},{\"path\":\"c.jpg\"},{\"path\":\"d.jpg\"}]}]",
                new TypeToken<List<HearingCircleModel>>() {}.getType());
        HearingCircleAdapter adapter = new HearingCircleAdapter(Glide.with(context), posts);
        List<String> replyRequests = new ArrayList<>();
        adapter.setReplyListener((id, position) -> replyRequests.add(id + "@" + position));
        List<String> taps = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, v, position) -> taps.add(v.getId() + "@" + position));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Exact 1080 by 4000 specs leave room for both rows, so layout binds both and
        // findViewHolderForAdapterPosition returns a holder for positions 0 and 1 instead of null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        View word = list.findViewHolderForAdapterPosition(0).itemView;
        View pictures = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(HearingCircleModel.WORD, adapter.getItemViewType(0));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.circle_item_pic_3).getVisibility());
        // A post without replies keeps its reply view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, word.findViewById(R.id.circle_item_reply).getVisibility());
        // The reply line joins the replier's name and text with a colon and a space, so name 张 and
        // content 好 give 张: 好.
        assertEquals("张: 好", ((android.widget.TextView) pictures.findViewById(R.id.circle_item_reply)).getText().toString());
        // Binding alone produced these requests, one per bound post in position order, before any
        // tap.
        assertEquals(List.of("p1@0", "p2@1"), replyRequests);

        pictures.findViewById(R.id.circle_item_praise).performClick();
        assertEquals(List.of(R.id.circle_item_praise + "@1"), taps);
    }
}
