/*
 * Opens every older activity once as a parameterized Robolectric test, with the intent extras its
 * callers pass, and asserts that it is not finishing after setup. screens() pairs each activity
 * class with a Bundle built by extras(), or with null for a bare intent. Before each run the
 * backend is started, the HTTP client and cookies are cleared, and MusicService and NatureService
 * are bound to real binders. After each run, any loading dialog left by a pending request is
 * hidden.
 */
package com.garratra.hearing.ui.old;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garratra.hearing.AppConfig;
import com.garratra.hearing.Backend;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.service.NatureService;
import com.garratra.hearing.service.MusicService;
import com.garratra.hearing.ui.old.activity.*;
import com.garratra.hearing.util.ApiClient;
import com.garratra.hearing.util.JsonResponseParser;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Each older screen opens from the intent its callers send, with their extras. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * With name set to {0}, each run is labelled by its activity class, so a failing screen is
     * named in the report.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row is an activity class and its extras; null extras send an intent with no extras
        // at all. The HearingSearchActivity row passes a parsed reply whose second shop has empty
        // longitude and latitude strings.
        return Arrays.asList(new Object[][]{
                {MapBaseDemo.class, extras("x", 116.40, "y", 39.91)},
                {WelcomActivity.class, null},
                {DoctorSuggestActivity.class, extras("id", "t1")},
                {HearingAidMineActivity.class, null},
                {HearingMineActivity.class, null},
                {HearingNearlyActivity.class, null},
                {HearingSearchActivity.class, extras("list", JsonResponseParser.parse("{\"rspCode\":0,\"data\":[{\"id\":\"s1\","
                        + "\"name\":\"店\",\"address\":\"路1号\",\"phone\":\"010\",\"longitude\":\"116.4\",\"latitude\":\"39.9\"},"
                        + "{\"id\":\"s2\",\"name\":\"新店\",\"longitude\":\"\",\"latitude\":\"\"}]}"))}, // a shop saved without coordinates
                {HearingWriteActivity.class, null},
                {HelpAssociationActivity.class, null},
                {HelpAssociationInfoActivity.class, extras("position", 2)},
                {HelpHearingCommonActivity.class, null},
                {HelpTestActivity.class, null},
                {ListeningInterestActivity.class, null},
                {ListeningTestFragmentOld.class, null},
                {MoreAboutActivity.class, null},
                {MoreFeedbackActivity.class, null},
                {MoreNoiseActivity.class, null},
                {MoreNoiseActivity2.class, null},
                {MyFamilyPromptActivity.class, null},
                {NotificationDetailsActivity.class, extras("content", "内容", "time", "2026-12-16")},
                {TestResultSortActivity.class, null},
                {TreatmentEvaluatingResultActivity.class, extras("score1", 10, "score2", 20, "score3", 30)},
                {UserTermServiceActivity.class, null},
                {ColumnsActivity.class, extras("id", "1", "title", "专栏")},
                {FuncHearingAidActivity.class, null},
                {HearingPreferentialActivity.class, null},
                {HearingProductActivity.class, null},
                {HelpAudiogramActivity.class, null},
                {HelpFAQActivity.class, null},
                {MineMoreActivity.class, null},
                {MineNotificationActivity.class, null},
                {MineRecordRankActivity.class, extras("listenTestID", "t1", "left", "25", "right", "30")},
                {MoreHelpActivity.class, null},
                {TabHearingAidActivity.class, null},
                {TabHearingAidActivity2.class, null},
                {FunTreatment0210Activity.class, null},
                {FunTreatmentActivity.class, null},
                {ListeningQuestionnaireActivity.class, extras("title", "问卷调查", "position", 1, "canPass", true)},
                {ListeningQuestionnaireResultActivity.class, extras("testResult", "良好", "Fscore", "12.0", "Escore", "8",
                        "Cscore", "5", "position", 3, "isSkip", false)},
                {MineConsultReportActivity.class, extras("id", "t1")},
                {MoreSetActivity.class, null},
                {MyFamilySelectActivity.class, null},
                {TabListeningActivity.class, null},
                {TestBasicResultActivity.class, null},
                {TestEarSelectedActivity.class, null},
                {TestPrimaryActivity.class, extras("earSign", 0, "isMember", true)},
                {WebViewActivity.class, extras("url", AppConfig.SERVER_URL + "/app/user/news_html?id=n1", "title", "新闻",
                        "content", "正文", "imageUrl", AppConfig.SERVER_URL + "/app/a.png", "share", true)},
        });
    }

    /**
     * Turns alternating key and value arguments into a Bundle, choosing the put method from the
     * value's runtime type. Values of any other type, such as the result of
     * JsonResponseParser.parse, go through putSerializable, so they must be Serializable or the
     * cast throws ClassCastException. A null value also reaches putSerializable, and an odd number
     * of arguments throws ArrayIndexOutOfBoundsException when the last key is read.
     */
    private static Bundle extras(Object... pairs) {
        Bundle b = new Bundle();
        // Steps by two, with pairs[i] as the key and pairs[i + 1] as its value; for extras("x",
        // 116.40, "y", 39.91) the loop runs at i = 0 and i = 2 and stores two doubles.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            // A key that is not a String throws ClassCastException here.
            String k = (String) pairs[i];
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Double) b.putDouble(k, (Double) v);
            else if (v instanceof Boolean) b.putBoolean(k, (Boolean) v);
            else if (v instanceof String[]) b.putStringArray(k, (String[]) v);
            else b.putSerializable(k, (java.io.Serializable) v);
        }
        return b;
    }

    /**
     * The activity under test and its extras, set for each row through the constructor by the
     * parameterized runner.
     */
    private final Class<? extends Activity> screen;
    private final Bundle extras;

    public OldScreensTest(Class<? extends Activity> screen, Bundle extras) {
        this.screen = screen;
        this.extras = extras;
    }

    /** The screens open without a session (one left by an earlier test would change their replies). */
    @Before
    public void startBackendAndServices() throws Exception {
        Backend.start();
        // httpClient is a static field, so a value set in an earlier test would still be in place
        // unless it is reset here.
        HttpHelper.httpClient = null;
        ApiClient.getCookieStore().removeAll();
        Context context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // setupService creates each service, and its onBind result is registered so that a
        // bindService call with an intent for that class receives this binder.
        for (Class<? extends Service> service : List.of(MusicService.class, NatureService.class)) {
            app.setComponentNameAndServiceForBindServiceForIntent(new Intent(context, service),
                    new ComponentName(context, service), Robolectric.setupService(service).onBind(null));
        }
    }

    /** A reply still on its way belongs to this screen: its loading dialog goes with it. */
    @After
    public void closeLoading() {
        HttpHelper.hideLoading();
    }

    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        // setup drives the activity through create, start, post-create, resume and visible;
        // isFinishing stays false only if none of those steps called finish.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(activity.isFinishing());
    }
}
