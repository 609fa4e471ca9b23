/*
 * Runs presenters against the local Backend, with FakeView proxies as their views. register()
 * drives RegisterPresenter through a full sign-up and login, then reads the logged-in user from
 * Realm by the id in PreferenceStore. The other tests build on that user to reset a password, list
 * and add family members, load and delete test records, and page news by category. Results are
 * awaited by polling either for a view method name or on the very list a presenter handed to its
 * view.
 */
package com.garratra.hearing.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garratra.hearing.Backend;
import com.garratra.hearing.contract.FamilyContract;
import com.garratra.hearing.contract.NewsListContract;
import com.garratra.hearing.contract.RegisterContract;
import com.garratra.hearing.contract.TestHistoryContract;
import com.garratra.hearing.contract.ThirdPartyLoginContract;
import com.garratra.hearing.contract.UserInfoContract;
import com.garratra.hearing.model.CheckupRepository;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.FamilyPushInfo;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.TestPushInfo;
import com.garratra.hearing.model.entity.TestRecord;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.SimpleCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresenterServerTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /** Registers and logs in through RegisterPresenter, as the register screen does. */
    private UserInfo register(String phone) throws InterruptedException {
        FakeView view = new FakeView();
        RegisterPresenter presenter = new RegisterPresenter(FakeView.of(UserInfoContract.UserInfoView.class, view));
        // The screen passes the app name as "phone" (the username) and the number as "portrait".
        presenter.saveUserInfo("Hearing", "secret1", "secret1", 1, "1970-01-01", phone);
        Backend.await(() -> view.called("showSaveFailure")); // the slot the screen treats as logged in
        // Looked up by PreferenceStore's id, so this only works once the login has stored it.
        return Realm.getDefaultInstance().where(UserInfo.class).equalTo("id", PreferenceStore.getId()).findFirst();
    }

    /**
     * Wraps a repository call whose only outcome is a SimpleCallback, blocking until onSuccess
     * delivers a response.
     */
    private static void awaitSuccess(java.util.function.Consumer<SimpleCallback> call) throws InterruptedException {
        AtomicReference<SimpleResponse> done = new AtomicReference<>();
        call.accept(new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse data) {
                done.set(data);
            }
        });
        Backend.await(done);
    }

    @Test
    public void registerPresenterRegistersAndLogsIn() throws InterruptedException {
        UserInfo user = register("13800000031");

        assertEquals("13800000031", user.getPhone());
        assertEquals("Hearing", user.getUsername());
    }

    @Test
    public void passwordResetByCodeThenPasswordLogin() throws Exception {
        UserInfo user = register("13800000034");
        // Clearing the stored id logs the user out, so the final check shows that the password
        // login set it again.
        PreferenceStore.setId("");

        FakeView forget = new FakeView();
        PhoneVerifyPresenter reset = new PhoneVerifyPresenter(FakeView.of(RegisterContract.RegisterView.class, forget));
        reset.requestCode("13800000034");
        Backend.await(() -> forget.called("showLoading")); // the code was sent
        // Backend.start() is called again for its returned handle, whose authcode gives the code
        // issued by requestCode above, so the reset can be completed.
        reset.register("13800000034", "newpass1", "newpass1", Backend.start().authcode("13800000034"));
        Backend.await(() -> forget.called("showRegisterFailure")); // the slot for "password reset"

        FakeView login = new FakeView();
        new ThirdPartyLoginPresenter(FakeView.of(ThirdPartyLoginContract.ThirdPartyLoginView.class, login))
                .loginWithPassword("13800000034", "newpass1");
        Backend.await(() -> login.called("showFailure")); // the slot the login screen treats as logged in
        assertEquals(user.getId(), PreferenceStore.getId());
    }

    @Test
    public void familyPresenterListsServerMembersAndAddsOne() throws InterruptedException {
        UserInfo user = register("13800000032");
        FamilyPushInfo mum = new FamilyPushInfo();
        mum.setName("Mum");
        // Mum is created on the server first, so the presenter's list can only get her from a
        // server fetch.
        awaitSuccess(cb -> UserRepository.getInstance().updateFamily(mum, cb));

        FakeView view = new FakeView();
        FamilyPresenter presenter = new FamilyPresenter(FakeView.of(FamilyContract.FamilyView.class, view));
        presenter.start();
        @SuppressWarnings("unchecked")
        List<FamilyInfo> shown = (List<FamilyInfo>) view.last("showMembers")[0];
        Backend.await(() -> shown.size() == 1); // the list follows what fetchFamily stores
        assertEquals("Mum", shown.get(0).getName());

        FamilyInfo dad = new FamilyInfo();
        // After addMember, the view receives the Realm-managed copy of Dad, and the same shown
        // list grows from 1 to 2.
        dad.setId("local-dad");
        dad.setName("Dad");
        dad.setOrdinaryUser(user);
        presenter.addMember(dad);

        FamilyInfo stored = (FamilyInfo) view.last("showMember")[0];
        assertTrue(stored.isManaged());
        assertEquals(2, shown.size());
    }

    @Test
    public void testHistoryPresenterLoadsRecordsFromServerAndDeletes() throws InterruptedException {
        register("13800000033");
        TestPushInfo test = new TestPushInfo();
        test.setLeft1000hz(40);
        awaitSuccess(cb -> CheckupRepository.getInstance().submitListenTest(test, cb));
        Realm realm = Realm.getDefaultInstance();
        // Local records are wiped, so the single record expected below can only come from the
        // server.
        realm.executeTransaction(r -> r.where(TestRecord.class).findAll().deleteAllFromRealm());

        FakeView view = new FakeView();
        TestHistoryPresenter presenter =
                new TestHistoryPresenter(FakeView.of(TestHistoryContract.TestHistoryView.class, view), null);
        presenter.start();
        @SuppressWarnings("unchecked")
        List<TestRecord> shown = (List<TestRecord>) view.last("showRecords")[0];
        Backend.await(() -> shown.size() == 1);
        assertEquals(40, shown.get(0).getLeft1000hz());

        presenter.deleteRecord(shown.get(0));
        // Deleting removes the record from the same list object, so the wait is for that list to
        // become empty.
        Backend.await(shown::isEmpty);
    }

    /**
     * Collects the ids of the NewsItem list passed as a view method's first argument.
     */
    private static List<String> ids(Object[] args) {
        List<String> ids = new ArrayList<>();
        for (Object item : (List<?>) args[0]) ids.add(((NewsItem) item).getId());
        return ids;
    }

    @Test
    public void newsPresenterMapsCategoriesToCodes() throws InterruptedException {
        // Expected ids for category indexes 0 to 3; only category 0 has two items.
        List<List<String>> expected = Arrays.asList(Arrays.asList("n1", "n2"), Arrays.asList("n3"),
                Arrays.asList("n4"), Arrays.asList("n5"));
        for (int category = 0; category < 4; category++) {
            FakeView view = new FakeView();
            NewsPresenter presenter = new NewsPresenter(FakeView.of(NewsListContract.NewsListView.class, view), category);
            presenter.start();
            Backend.await(() -> view.called("appendNews"));
            assertEquals(expected.get(category), ids(view.last("appendNews")));

            // A short page was the last one: no further page is asked for.
            presenter.refreshNews();
            assertTrue(view.called("showEmpty"));
            // appendNews still has exactly one call, so the refresh fetched no further page.
            assertEquals(1, view.calls.get("appendNews").size());
        }

        FakeView view = new FakeView();
        // loadNews is called directly instead of start. Its items arrive through showNews, differ
        // from what start gave category 2, and appendNews is never called.
        new NewsPresenter(FakeView.of(NewsListContract.NewsListView.class, view), 2).loadNews();
        Backend.await(() -> view.called("showNews"));
        assertEquals(Arrays.asList("n6"), ids(view.last("showNews")));
        assertFalse(view.called("appendNews"));
    }
}
