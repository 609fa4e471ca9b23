/*
 * Binds the testing module's list adapters and its countdown view inside a plain activity and
 * checks what their rows show. The two records in RECORDS feed the direct record list and, after
 * being stored in Realm, a Pager over a RealmPagingSource. The questionnaire adapter is checked
 * for when it returns collected answers, and AuditionView is stepped through its animation by
 * hand.
 */
package lorritro.module.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garratra.hearing.model.entity.PagerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import lorritro.api.testing.db.TestRecord;
import lorritro.library.common.retrofit.entity.RealmPagingSource;
import lorritro.module.testing.adapter.QuestionnaireListAdapter;
import lorritro.module.testing.adapter.TestRecordAdapter;
import lorritro.module.testing.adapter.TestRecordBAdapter;
import lorritro.module.testing.widget.AuditionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record lists, the questionnaire list and the countdown view, each in a screen. */
@RunWith(RobolectricTestRunner.class)
public class TestingListsTest {
    /**
     * Lenient JSON for Gson: record a is newer by createDate and carries hospital data with a
     * right score of 42, while record b is older, has no hospital and has noise 35.
     */
    private static final String RECORDS = "[{id:'a',createDate:1700000000000,localScoreL:10,localScoreR:42,personName:'Ann',hospitalState:1,"
            + "hospitalName:'H1',hospitalTestDate:1700000000000,planSign:1},{id:'b',createDate:1600000000000,localScoreL:30,localScoreR:30,noise:35}]";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Idles the looper, then measures and lays out the list at a fixed 480 by 1600, so rows exist
     * as children that can be read by index.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Uses the child index, which matches the adapter position only while the list has not
     * scrolled.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void recordListComparesEachTestWithTheOneBefore() {
        TestRecordAdapter adapter = new TestRecordAdapter();
        adapter.setList(new Gson().<List<TestRecord>>fromJson(RECORDS, new TypeToken<List<TestRecord>>() {}.getType()));
        RecyclerView list = show(adapter);
        assertEquals("1 . Ann", text(list, 0, R.id.tv_person_name));
        assertEquals("右耳 : 中度", text(list, 0, R.id.tv_result_right));
        assertEquals("医院：H1", text(list, 0, R.id.tv_test_info));
        // Record a's right score of 42, against 30 in the record after it, selects the up
        // comparison icon.
        assertEquals(R.drawable.ic_compare_up, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_compare_right)).getDrawable()).getCreatedFromResId());
        // Record b has no hospital, so its info line shows the noise level.
        assertEquals("环境噪声：35 dB", text(list, 1, R.id.tv_test_info));
    }

    @Test
    public void pagedRecordListShowsTheStoredTests() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        List<TestRecord> records = new Gson().fromJson(RECORDS, new TypeToken<List<TestRecord>>() {}.getType());
        // copyToRealmOrUpdate replaces records that share an id, so the two records are stored
        // once each.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(records));
        Pager<Integer, TestRecord> pager = new Pager<>(new PagingConfig(10), () -> new RealmPagingSource<>(realm.where(TestRecord.class)));
        // runBlocking takes the first PagingData from the pager's flow; submitData then loads it
        // under the lifecycle of a new AppCompatActivity.
        PagingData<TestRecord> data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(pager.getFlow(), c));
        TestRecordBAdapter adapter = new TestRecordBAdapter();
        // Marks record b, the second row, as the aid test, so only that row's aid test mark is
        // visible.
        adapter.setAidTestId("b");
        adapter.submitData(((androidx.lifecycle.LifecycleOwner) Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get()).getLifecycle(), data);
        RecyclerView list = show(adapter);
        com.garratra.hearing.Backend.await(() -> adapter.getItemCount() == 2);
        // A second layout is needed because the first one in show ran while the adapter was still
        // empty.
        list.layout(0, 0, 480, 1600);
        assertEquals("医院已检测", text(list, 0, R.id.lt_hospital_state_text));
        assertEquals("42 dB 中度", text(list, 0, R.id.lt_right_score));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lt_aid_test_mark).getVisibility());
    }

    @Test
    public void questionnaireAnswersAreCollectedOncePerQuestion() {
        QuestionnaireListAdapter adapter = new QuestionnaireListAdapter();
        adapter.setList(new Gson().<List<PagerModel>>fromJson("[{id:'q1',name:'A',options:[{id:'y',name:'Yes'},{id:'n',name:'No'}]},"
                + "{id:'q2',name:'B',options:[{id:'1',name:'1'},{id:'2',name:'2'},{id:'3',name:'3'}]}]", new TypeToken<List<PagerModel>>() {}.getType()));
        RecyclerView list = show(adapter);
        // The first question has only two options, so its third button is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rb_option_third).getVisibility());
        ((RadioButton) list.getChildAt(0).findViewById(R.id.rb_option_second)).setChecked(true);
        // buildAnswerInfo returns null while any question is unanswered; once the second is
        // answered it returns one entry per question, two in all.
        assertNull(adapter.buildAnswerInfo("p", "plan"));
        ((RadioButton) list.getChildAt(1).findViewById(R.id.rb_option_third)).setChecked(true);
        assertEquals(2, adapter.buildAnswerInfo("p", "plan").getUser2Questions().size());
    }

    @Test
    public void auditionCountsDownThenHides() {
        AuditionView audition = new AuditionView(activity);
        activity.setContentView(audition);
        audition.start();
        View label = audition.getChildAt(0);
        long t = 0;
        // Advances the label's animation 100 ms per frame for at most 80 frames (8 s), stopping
        // once no animation is set; the view is then expected to be gone.
        for (int frame = 0; frame < 80 && label.getAnimation() != null; frame++, t += 100) { // the label's animation, frame by frame
            label.getAnimation().getTransformation(t, new android.view.animation.Transformation());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, audition.getVisibility());
    }
}
