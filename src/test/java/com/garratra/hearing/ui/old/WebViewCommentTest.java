/*
 * Registers and logs in a user on the test backend, then opens an article page by its /app/
 * address and sends a comment through the editor's send action. Finally it asks the backend for
 * that article's comment count. Register and login report through the same callback, so the
 * reference is cleared between them to make the second await wait for the login reply. The edit
 * box emptying is taken as the sign that the comment was sent, and a count of 1 for n2 shows that
 * it was filed under the id in the URL.
 */
package com.garratra.hearing.ui.old;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.old.activity.WebViewActivity;

import java.util.concurrent.atomic.AtomicReference;

import lorritro.library.common.retrofit.entity.SimpleResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment sent from an article opened by its /app/ address lands on that article. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCommentTest {

    @Test
    public void commentSentFromTheArticlePageCountsForThatArticle() throws Exception {
        Backend.start();
        AtomicReference<UserInfo> user = new AtomicReference<>();
        MultiCallback<UserInfo> keep = new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                user.set(data);
            }
        };
        UserRepository.getInstance().register("13800000077", "secret7", 1, "1960-05-01", "13800000077", keep);
        Backend.await(user);
        user.set(null);
        UserRepository.getInstance().login("13800000077", "secret7", keep);
        Backend.await(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", AppConfig.SERVER_URL + "/app/user/news_html?id=n2").putExtra("title", "新闻")
                .putExtra("content", "正文").putExtra("imageUrl", AppConfig.SERVER_URL + "/app/a.png").putExtra("share", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        EditText comment = page.findViewById(R.id.comment_edit);
        comment.setText("写得好");
        // onEditorAction with IME_ACTION_SEND runs the same handler as the keyboard's send key.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Backend.await(() -> comment.getText().length() == 0);

        // The count arrives in a callback, so it is held in an AtomicReference that await returns
        // once it is set.
        AtomicReference<Integer> count = new AtomicReference<>();
        CommunityRepository.getInstance().getNewsCommentNum("n2", new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                count.set(response.getIntValue());
            }
        });
        assertEquals(1, (int) Backend.await(count));
    }
}
