/*
 * Robolectric tests that build screens of the newer family from the intents their callers send,
 * plus the shop's back behaviour. screensOpenWithTheirCallersExtras logs in, stores a test record,
 * then sets up every listed activity with its extras, or with an empty intent when none are
 * listed, and fails naming the first screen that throws. logIn is shared with the other test
 * classes in this package: it registers a user, logs it in and loads its accounts, and each step
 * waits for its reply before the next begins.
 */
package com.garratra.hearing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garratra.hearing.Backend;
import com.garratra.hearing.WBShareActivity;
import com.garratra.hearing.activity.MyUpdatePasswordActivity;
import com.garratra.hearing.activity.NoramlActivity;
import com.garratra.hearing.activity.TabMoreActivity;
import com.garratra.hearing.activity.TabMyActivity;
import com.garratra.hearing.activity.VersionSelectedActivity;
import com.garratra.hearing.slidingmenu.PropertiesActivity;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each built screen of the newer family opens from the intent its callers send. */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    @Test
    public void screensOpenWithTheirCallersExtras() throws Exception {
        Backend.start();
        logIn("13800000101", "secret");
        // The record with id t1 is saved to Realm because the TEST_ID and RECORD_ID extras below
        // refer to it.
        TestRecord record = new TestRecord();
        record.setId("t1");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(record));
        // A LinkedHashMap keeps insertion order, so screens are set up in the listed order and a
        // failure always shows up at the same entry.
        Map<Class<? extends Activity>, Intent> screens = new LinkedHashMap<>();
        screens.put(AccountBindingActivity.class, null);
        screens.put(AccountDetailActivity.class, intent().putExtra("state", 1));
        screens.put(BluetoothDeviceListActivity.class, null);
        screens.put(EShopActivity.class, intent().putExtra("START_URL", "http://127.0.0.1:18089/tlyht/user/resources/index.html"));
        screens.put(ImageViewPagerActivity.class, intent()
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("http://127.0.0.1:18089/a.png")))
                .putExtra("position", 0));
        screens.put(MyAccountActivity.class, null);
        screens.put(MyAccountRechargeActivity.class, null);
        screens.put(MyFamilyAddActivity.class, null);
        screens.put(TestResultDetailActivity.class, intent().putExtra("TEST_ID", "t1").putExtra("FAMILY_ID", ""));
        screens.put(TestSettingActivity.class, null);
        screens.put(TheEventActivity.class, null);
        screens.put(UserBoundPhoneActivity.class, null);
        screens.put(UserForgetPasswordActivity.class, null);
        screens.put(WBShareActivity.class, null);
        screens.put(FuncHearingCircleActivity.class, null);
        screens.put(FunTreatmentRecordActivity.class, null);
        screens.put(HistoryCompareActivity.class, null);
        screens.put(ListeningTestStartActivity.class, null);
        screens.put(MainTabsActivity.class, null);
        screens.put(MineTestRecordActivity.class, intent().putExtra("FAMILY_ID", "").putExtra("FAMILY_NAME", ""));
        screens.put(MineTestResultActivity.class, intent().putExtra("RECORD_ID", "t1"));
        screens.put(MyFamilyInfoActivity.class, null);
        screens.put(MyTaskInfoActivity.class, null);
        screens.put(MyUserInfoActivity.class, null);
        // TestAdvancedActivity is given two arrays of seven null strings, one for the left side
        // and one for the right.
        screens.put(TestAdvancedActivity.class, intent().putExtra("left", new String[7]).putExtra("right", new String[7]));
        screens.put(UserLoginActivity.class, null);
        screens.put(UserRegisterActivity.class, null);
        screens.put(MyUpdatePasswordActivity.class, null);
        screens.put(NoramlActivity.class, null);
        screens.put(TabMoreActivity.class, null);
        screens.put(TabMyActivity.class, null);
        screens.put(VersionSelectedActivity.class, null);
        screens.put(PropertiesActivity.class, null);
        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens.entrySet()) {
            // A null value in the map stands for a caller that sends no extras, so a new empty
            // intent is used.
            Intent intent = screen.getValue() == null ? intent() : screen.getValue();
            try {
                // setClass points the intent at the screen being built; setup runs create, start
                // and resume, so any exception from those steps lands in the catch.
                Robolectric.buildActivity(screen.getKey(), intent.setClass(RuntimeEnvironment.getApplication(), screen.getKey())).setup();
            } catch (RuntimeException e) {
                // Wrapping the exception in an AssertionError with the screen's simple name shows
                // which screen failed and keeps the original exception as its cause.
                throw new AssertionError(screen.getKey().getSimpleName(), e);
            }
        }
    }

    @Test
    public void backLeavesTheShopOpenedOnAProductPage() throws Exception {
        Backend.start();
        // The start URL is a product detail page, the case in which back is checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EShopActivity.class)
                .putExtra("START_URL", "http://127.0.0.1:18089/app/user/resources/tmpl/product_detail.html?goods_id=1");
        EShopActivity shop = Robolectric.buildActivity(EShopActivity.class, intent).setup().get();
        shop.onBackPressed();
        // isFinishing being true shows that back closed the activity instead of being kept by the
        // shop.
        assertTrue(shop.isFinishing());
    }

    /** Registers and logs in a user and loads its accounts, as the screens' callers run after login. */
    static void logIn(String phone, String password) throws InterruptedException {
        // One reference and one callback serve both the registration and the login, so the
        // reference is cleared between them.
        AtomicReference<UserInfo> user = new AtomicReference<>();
        MultiCallback<UserInfo> done = new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                user.set(data);
            }
        };
        // The arguments after the password are passed as the app's register call takes them, here
        // with a fixed birth date and the phone number repeated.
        UserRepository.getInstance().register(phone, password, 1, "1960-05-01", phone, done);
        Backend.await(user);
        // Clearing the reference keeps the registration's result from ending the wait for the
        // login's reply.
        user.set(null);
        UserRepository.getInstance().login(phone, password, done);
        Backend.await(user);
        // The accounts are loaded last, and logIn returns only once a non-empty surplus id has
        // been stored in PreferenceStore.
        UserRepository.getInstance().fetchAccounts();
        Backend.await(() -> !TextUtils.isEmpty(PreferenceStore.getSurplusTingDouId()));
    }

    /**
     * A new Intent on each call keeps extras from being shared between entries of the map.
     */
    private static Intent intent() {
        return new Intent();
    }
}
